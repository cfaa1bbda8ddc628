/*
 * Shows a full-window login dialog where the user logs in with a phone number and SMS code, or
 * starts a WeChat or Alipay authorization that either logs in directly or switches the dialog into
 * a bind-phone mode. The two login item views report input changes and code requests back here,
 * and requests go through the presenter, which answers through view callbacks such as
 * loginSuccess, bindingStatus and fail. Third-party results arrive through singleton WXUtils and
 * AlipayUtils listeners that initView registers and onDestroy removes. A country-code picker is
 * filled off the main thread, and picking an entry sets interMobileCode. After login the activity
 * either returns a result to the caller or opens a banner target page, depending on the intent
 * extras read in initEnv.
 */
package com.evberix.binbox.login.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alibaba.sdk.android.push.CommonCallback;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.KeyBoardUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.push.MPushManager;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.widget.BingoLoginItemView;
import com.quaviro.widget.CharIndexView;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.alipay.IAlipayBindListener;
import com.evberix.binbox.data.entity.BindThirdPartyEntity;
import com.evberix.binbox.data.entity.Contact;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.login.adapter.SelCountryAdapter;
import com.evberix.binbox.login.adapter.StickyHeaderDecoration;
import com.evberix.binbox.login.cn.CNPinyin;
import com.evberix.binbox.login.cn.CNPinyinFactory;
import com.evberix.binbox.login.constract.LoginConstract;
import com.evberix.binbox.login.listener.FinishTimerListener;
import com.evberix.binbox.login.listener.GetVersionCodeListener;
import com.evberix.binbox.login.listener.LoginOperationListener;
import com.evberix.binbox.login.listener.LoginTextChangeListener;
import com.evberix.binbox.login.presenter.LoginPresenter;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.web.BGClickSpan;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.wxapi.IWXBindListener;
import com.evberix.binbox.wxapi.WXUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves as the view for LoginPresenter and as the listener for both login item views and both
 * third-party helpers, so every callback lands on this one instance and shares its fields.
 */
public class LoginDialogActivity extends BaseActivity<LoginConstract.present>
        implements LoginConstract.view, FinishTimerListener, LoginOperationListener,
        LoginTextChangeListener, GetVersionCodeListener, IWXBindListener,IAlipayBindListener {

    @BindView(R.id.rv_selCountry)
    RecyclerView rvSelCountry;
    @BindView(R.id.iv_loginCountry_close)
    ImageView ivLoginCountryClose;
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.tv_loginCountry_title)
    TextView tvLoginCountryTitle;
    @BindView(R.id.rl_selected_countryCode)
    RelativeLayout rlSelectedCountryCode;
    @BindView(R.id.rl_mainConten)
    RelativeLayout rlMainConten;
    @BindView(R.id.percentRl_content)
    PercentRelativeLayout percentRlContent;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.login_phone)
    BingoLoginItemView loginPhone;
    @BindView(R.id.login_versionCode)
    BingoLoginItemView loginVersionCode;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.side_view)
    CharIndexView sideView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_loginWx)
    ImageView ivLoginWx;
    @BindView(R.id.iv_loginAlipay)
    ImageView ivLoginAlipay;
    @BindView(R.id.ll_thirdParty)
    LinearLayout llThirdParty;
    @BindView(R.id.ll_login_third_bottom)
    LinearLayout llLoginThirdBottom;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;

    /**
     * Authorization code from the last WeChat or Alipay success callback; it is sent as
     * thirdPartyCode when binding a phone number.
     */
    private String thirdPartyCode;
    /**
     * Result of the last binding-status query. thirdPartyLogin reads the third-party customer info
     * from it, so bindingStatus must set it before a bind attempt.
     */
    private BindThirdPartyEntity thirdPartyEntity;
    /**
     * Set to 1 by the WeChat button and to 2 once Alipay passes its install check; it is sent as
     * type in both the binding-status and the bind requests.
     */
    private int thirdType;

    /**
     * Intent extra. A value of 1 makes a successful login open the banner target through
     * bannerGotoPage instead of only returning a result.
     */
    private int status;
    /**
     * 0 sends bannerGotoPage to a web page, 1 sends it to a class named in R.array.gotoClassName,
     * and any other value opens nothing.
     */
    private int bannerType;
    private String webUrl;
    private String webUrlTitle;
    /**
     * 1-based index into R.array.gotoClassName, used only when bannerType is 1; a value of 1
     * selects the first entry.
     */
    private int appRouteType;
    /**
     * When 1, a successful login with no activity info returns isNeedRequestBlack=true to the
     * caller.
     */
    private int comeType;
    /**
     * Returned to the caller as the gotoType extra when it is nonzero and comeType is not 1.
     */
    private int gotoType;


    private String userTermAndCondition;
    private String userLoginTip;
    LinearLayoutManager manager;
    /**
     * Passed to SelCountryAdapter and filled in place by getCountryList, after which onNext calls
     * notifyDataSetChanged. The side index and item clicks also look up positions in it.
     */
    private ArrayList<CNPinyin<Contact>> contactList = new ArrayList<>();
    private SelCountryAdapter selCountryAdapter;

    /**
     * Country calling code without the plus sign. It starts at 86, is replaced by the picker, and
     * is sent with both code and login requests.
     */
    private String interMobileCode = "86";

    /**
     * 1 means plain phone login. bindingStatus sets 2 when a third-party account has no bound
     * phone, and the login button then submits a bind request.
     */
    private int loginType = 1;

    private boolean isNeedRequestBlack;
    @Override
    public LoginConstract.present initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // Missing extras default to 0 for the ints and null for the strings, which means no banner
        // routing and no special result extra.
        status = getIntent().getIntExtra("status",0);
        bannerType=getIntent().getIntExtra("bannerType",0);
        webUrl = getIntent().getStringExtra("webUrl");
        webUrlTitle =  getIntent().getStringExtra("webUrlTitle");
        appRouteType = getIntent().getIntExtra("appRouteType",0);
        comeType = getIntent().getIntExtra("comeType",0);
        gotoType = getIntent().getIntExtra("gotoType",0);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Makes the window fill the screen instead of wrapping its content.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        SpannableStringBuilder style;
        userTermAndCondition = "《示例商店用户协议》";
        userLoginTip = getResources().getString(R.string.userLoginTip);

        // The tip text is built as tip + agreement title + a one-character joiner + privacy title,
        // and the spans below count from these lengths. With a 10-character tip, the 10-character
        // agreement title covers 10..20, the joiner sits at 20, and the privacy title starts at 21
        // and runs to the end.
        String tipStrings = String.format("%s%s和%s", userLoginTip, userTermAndCondition, "《示例商店用户隐私政策》");
        style = new SpannableStringBuilder(tipStrings);
        // Colors the tip text dark grey and both titles orange; the joiner character gets no color
        // span.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3239")), 0, userLoginTip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6127")), userLoginTip.length(),
                userLoginTip.length() + userTermAndCondition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6127")),
                userLoginTip.length() + userTermAndCondition.length() + 1, tipStrings.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Makes both titles tappable, passing 1 to BGClickSpan for the agreement and 2 for the
        // privacy title. The LinkMovementMethod set below is needed for the clicks to be
        // delivered.
        style.setSpan(new BGClickSpan(this, 1), userLoginTip.length(),
                userLoginTip.length() + userTermAndCondition.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new BGClickSpan(this, 2), userLoginTip.length() + userTermAndCondition.length() + 1, tipStrings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginTip.setText(style);
        tvLoginTip.setMovementMethod(LinkMovementMethod.getInstance());

        loginPhone.setFinishTimerListener(this);
        loginPhone.setLoginOperationListener(this);
        loginVersionCode.setGetVersionCodeListener(this);
        loginPhone.setLoginTextChangeListener(this);
        loginVersionCode.setLoginTextChangeListener(this);
        // Puts the phone item and the code item into modes 1 and 2. The listeners above follow the
        // same split: the timer and operation callbacks are on the phone item, and the code
        // request is on the code item.
        loginPhone.updateType(1);
        loginVersionCode.updateType(2);

        manager = new LinearLayoutManager(this);
        rvSelCountry.setLayoutManager(manager);

        // Registers this activity on process-wide singletons; onDestroy removes both listeners
        // again.
        WXUtils.getInstance().setIwxBindListener(this);
        AlipayUtils.getInstance().setAlipayBindListener(this);

        initSelCountry();

        // The third-party login buttons stay visible only when the location helper reports country
        // 0.
        if (LocationUtils.getInstance().getCurrentCountroy() != 0){
            llThirdParty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishTimer() {
        // Called when the phone item reports that its timer finished. The countdown itself belongs
        // to the code item, so that timer is the one reset.
        this.loginVersionCode.resetTimer();
    }

    @Override
    public void getVerificationCode() {
        tvError.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(loginPhone.getContaintText())) {
            tvError.setText(getResources().getString(R.string.a5003));
            tvError.setVisibility(View.VISIBLE);
            return;
        }

        if (!AppUtils.CheckPhone(loginPhone.getContaintText())) {
            tvError.setText(getResources().getString(R.string.a5002));
            tvError.setVisibility(View.VISIBLE);
            return;
        }

        // The countdown starts before the request is made; sendVersionCodeFail resets it if the
        // request fails.
        loginVersionCode.startCountTime();
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", 1);
        map.put("mobile", loginPhone.getContaintText());
        map.put("interMobileCode", interMobileCode);
        int type;
        // Sends type 1 for +86 or when no country is shown, and type 2 for any other country; the
        // map always carries interMobileCode as well.
        if (TextUtils.isEmpty(loginPhone.getCountryType()) || "+86".equals(loginPhone.getCountryType())) {
            type = 1;
        } else {
            type = 2;
        }
        presenter.getVersionCode(this, map, type);
    }

    @Override
    public void changeListener(String phone) {
        // Keeps the get-code text grey while the number has 0 to 6 characters and turns it orange
        // from 7 on. Any edit to the number also resets the countdown, so a new code can be
        // requested.
        if (phone.length() >= 0 && phone.length() < 7) {
            loginVersionCode.getTvGetVersion().setTextColor(Color.parseColor("#b3bdc2"));
        } else {
            loginVersionCode.getTvGetVersion().setTextColor(Color.parseColor("#ff6600"));
        }

        loginVersionCode.resetTimer();

    }

    @Override
    public void changeBtnStyleListener(String verificationCode) {
        tvError.setVisibility(View.INVISIBLE);
        // The button turns orange only when the phone number has at least 7 characters and the
        // code has exactly 4. This changes the style only; gotoLogin runs its own checks.
        if (!TextUtils.isEmpty(loginPhone.getContaintText()) && !TextUtils.isEmpty(loginVersionCode.getContaintText())
                && loginPhone.getContaintText().length() >= 7 && loginVersionCode.getContaintText().length() == 4) {
            btnLogin.setBackgroundResource(R.drawable.conner_144_ff6600);
        } else {
            btnLogin.setBackgroundResource(R.drawable.conner_100_b3bdc2);
        }
    }


    @Override
    public void gotoSelCountry() {
        // Shows the country picker overlay; the close button or picking an entry hides it again.
        rlSelectedCountryCode.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.btn_login, R.id.iv_loginCountry_close, R.id.iv_login_close, R.id.rl_mainConten, R.id.tv_login_tip, R.id.percentRl_content,R.id.iv_loginWx,R.id.iv_loginAlipay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Records a different button id for phone login than for phone binding.
                if (loginType == 1) {
                    AppUtils.saveBtnID("mobile_login");
                } else {
                    AppUtils.saveBtnID("Binding_mobile");
                }
                KeyBoardUtils.hideSoftInput(loginPhone.getEditText());
                gotoLogin();
                break;
            case R.id.iv_loginCountry_close:
                rlSelectedCountryCode.setVisibility(View.GONE);
                break;
            case R.id.iv_login_close:
                finishAfterTransition();
                break;
            case R.id.rl_mainConten:
            case R.id.tv_login_tip:
                // consume the click so it does not reach the outer area
                break;
            // Taps on the outer area close the dialog with its exit transition.
            case R.id.percentRl_content:
                finishAfterTransition();
                break;
            case R.id.iv_loginWx:
                AppUtils.saveBtnID("WeChat_login");
                // The progress dialog is shown before the install check, so the not-installed path
                // has to dismiss it again.
                showProgressDialog();
                if (!WXUtils.getInstance().isWxInstalled(context)){
                    dismissProgressDialog();
                    showToast(getResources().getString(R.string.noWeChatInstalled));
                    return;
                }
                // thirdType must be set before bindWX, because onWxBindSuccess queries the binding
                // status with it.
                thirdType = 1;
                WXUtils.getInstance().bindWX(false,getApplicationContext());
                break;
            case R.id.iv_loginAlipay:
                AppUtils.saveBtnID("Ali_login");
                showProgressDialog();
                // getAlipaySing does the install check and sets thirdType to 2 before it asks the
                // presenter for the signed order info.
                getAlipaySing();
                break;
        }
    }

    /**
     * Enables window content transitions and uses the slide transition for both enter and exit.
     * Android requires requestFeature to run before the content view is set, so this only works if
     * it is called that early.
     */
    public void loadStartAnimatin(){
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
        getWindow().setEnterTransition(transition);
        getWindow().setExitTransition(transition);
    }


    private void initSelCountry() {
        // The side index drives the picker. A changed letter scrolls to the first entry whose
        // first char matches it, and no match leaves the list where it is. A selected letter is
        // shown in tvIndex, which is hidden when the letter is null.
        sideView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {

            @Override
            public void onCharIndexChanged(char indexChar) {
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getFirstChar() == indexChar) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String indexChar) {
                if (indexChar == null) {
                    tvIndex.setVisibility(View.INVISIBLE);
                } else {
                    tvIndex.setVisibility(View.VISIBLE);
                    tvIndex.setText(indexChar);
                }
            }
        });

        selCountryAdapter = new SelCountryAdapter(contactList, this);
        rvSelCountry.setAdapter(selCountryAdapter);
        rvSelCountry.addItemDecoration(new StickyHeaderDecoration(selCountryAdapter));
        // Builds the list after a 100 ms delay on the main thread; getCountryList then moves the
        // work to an IO thread.
        AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                getCountryList();
            }
        }, 100);
        // The click listener is installed at once, but clicks can only happen after getCountryList
        // has filled the list.
        adapterClick();
    }

    /**
     * Builds one Contact for each entry of a string-array resource. i=1 selects the full country
     * list and i=2 the hot list, and a languageType of 1 or 2 picks the Chinese or the English
     * array.
     */
    private List<Contact> contactList(int i) {

        int i1 = 0;

        int language = SPUtils.getInt("languageType", 1);
        List<Contact> customerContactList = new ArrayList<>();
        String[] countryCode;
        Random random = new Random(System.currentTimeMillis());
        if (i == 1) {
            if (language == 1) {
                i1 = R.array.country_code_list_ch;
            } else if (language == 2) {
                i1 = R.array.country_code_list_en;
            }
        } else if (i == 2) {
            if (language == 1) {
                i1 = R.array.country_code_list_re_ch;
            } else if (language == 2) {
                i1 = R.array.country_code_list_re_en;
            }
        }

        countryCode = context.getResources().getStringArray(i1);

        for (int j = 0; j < countryCode.length; j++) {
            // Each array entry becomes the contact's name, with 0 as the second constructor
            // argument.
            Contact contact = new Contact(countryCode[j], 0);
            customerContactList.add(contact);
        }
        return customerContactList;
    }

    public void adapterClick() {
        selCountryAdapter.setOnItemClickListener(new SelCountryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Entry names carry the calling code after a '+'. Splitting on '+' and taking
                // element 1 yields it: a name ending in "+44" gives "44", which becomes
                // interMobileCode and the code shown on the phone item. The name must contain a
                // '+' for element 1 to exist.
                String interMobile = contactList.get(position).data.name;
                String[] mobile = interMobile.split("\\+");
                interMobileCode = mobile[1];
                loginPhone.setCountry(mobile[1]);
                rlSelectedCountryCode.setVisibility(View.GONE);
            }
        });
    }

    private void getCountryList() {
        // Labels the hot countries with this index character so they form their own section ahead
        // of the sorted list.
        final char[] firstChar = {'热'};
        // Runs on an IO thread. It converts and sorts the full list, then relabels the first three
        // hot entries and inserts them at positions 0 to 2, so the hot list needs at least three
        // entries.
        Observable.create(new ObservableOnSubscribe<List<CNPinyin<Contact>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CNPinyin<Contact>>> emitter) throws Exception {

                LogUtils.e("sub:::" + Thread.currentThread().getName());
                if (!emitter.isDisposed()) {
                    List<CNPinyin<Contact>> contactListEn = CNPinyinFactory.createCNPinyinList(contactList(1));
                    List<CNPinyin<Contact>> hotList = CNPinyinFactory.createCNPinyinList(contactList(2));
                    Collections.sort(contactListEn);// 排序
                    hotList.get(0).setFirstChar(firstChar[0]);
                    hotList.get(1).setFirstChar(firstChar[0]);
                    hotList.get(2).setFirstChar(firstChar[0]);
                    contactListEn.add(0, hotList.get(0));
                    contactListEn.add(1, hotList.get(1));
                    contactListEn.add(2, hotList.get(2));
                    // Appends to the field itself and then emits it; the emitter never calls
                    // onComplete.
                    contactList.addAll(contactListEn);
                    LogUtils.e("contactListSize::" + contactList.size());
                    emitter.onNext(contactList);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CNPinyin<Contact>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<CNPinyin<Contact>> cnPinyinList) {
                        LogUtils.e("contactListSize::" + contactList.size());
                        LogUtils.e("onNext:::" + Thread.currentThread().getName());
                        // Runs on the main thread and tells the adapter that the list it was given
                        // has changed.
                        selCountryAdapter.notifyDataSetChanged();
                    }

                    // Errors are ignored, and the picker then stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void loginSuccess(final UserEntity userEntity) {
        // When the user has a mobile number, a push alias is registered first: an MD5 over a fixed
        // prefix plus the number, upper-cased. Login continues in both callbacks, so a failed
        // alias registration does not block it. Without a number, login continues at once.
        if (!TextUtils.isEmpty(userEntity.getMobile())){
            String addAlias = Md5Util.toLong("ExampleShopApp" + userEntity.getMobile()).toUpperCase();
            MPushManager.cloudPushService.addAlias(addAlias, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("MPushManager addAlias success "+s);
                    loginSuccessOperation(userEntity);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    loginSuccessOperation(userEntity);
                }
            });
        }else{
            loginSuccessOperation(userEntity);
        }

    }

    /**
     * Saves the user and sets the home refresh flag, then picks where to go. Status 1 with
     * activity info opens the banner target with its package amount. Other activity info is
     * returned as packageAmount. With no info and a status other than 1, the result carries
     * isNeedRequestBlack, gotoType or nothing. Status 1 without info opens the banner target with
     * an empty amount.
     */
    private void loginSuccessOperation(UserEntity userEntity) {
        showToast(getResources().getString(R.string.loginSuccess));
        BingoApplication.isHomeNeedRefresh = true;
        dismissProgressDialog();
        UserUtils.saveUserInfo(userEntity);
        if (status == 1&&userEntity.getLeftActivityNumDTO()!=null) {
            bannerGotoPage(userEntity.getLeftActivityNumDTO().getPackageAmount());
            finishAfterTransition();
            return;
        }else if (userEntity.getLeftActivityNumDTO()!=null){
            Intent intent = new Intent();
            intent.putExtra("packageAmount", userEntity.getLeftActivityNumDTO().getPackageAmount());
            setResult(RESULT_OK, intent);
            finishAfterTransition();
            return;
        }else if (userEntity.getLeftActivityNumDTO()==null&&status!=1){
            // comeType 1 takes precedence over a nonzero gotoType.
            if (comeType==1){
                Intent intent = new Intent();
                intent.putExtra("isNeedRequestBlack", true);
                setResult(RESULT_OK, intent);
            }else if (gotoType!=0){
                Intent intent = new Intent();
                intent.putExtra("gotoType", gotoType);
                setResult(RESULT_OK, intent);
            }else {
                setResult(RESULT_OK);
            }
            finishAfterTransition();
        };
        // This condition holds only when status is 1 and there was no activity info, because both
        // cases that have info have already returned.
        if (status==1){
            bannerGotoPage("");
            finishAfterTransition();
            return;
        }
    }

    @Override
    public void bindingStatus(BindThirdPartyEntity entity) {
        thirdPartyEntity = entity;
        if (entity.isBindingStatus()) {
            loginSuccess(entity.getCustomerInfo());
        } else {
            dismissProgressDialog();
            loginPhone.getEditText().setText("");
            loginVersionCode.getEditText().setText("");
            loginVersionCode.resetTimer();
            loginType = 2;
            llThirdParty.setVisibility(View.GONE);
            tvLoginTitle.setText(getResources().getString(R.string.bindPhone));
        }
    }

    @Override
    public void fail(String errorResponse) {
        dismissProgressDialog();
        tvError.setText(errorResponse);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAlipaySing(String orderInfo) {
        // Hands the signed order info to the Alipay helper; its result comes back through
        // alipayBindSuccess or alipayBindError.
        AlipayUtils.getInstance().bindAlipay(orderInfo,this);
    }

    @Override
    public void sendVersionCodeFail(String value) {
        dismissProgressDialog();
        loginVersionCode.resetTimer();
        tvError.setText(value);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendVersionCodeSuccess(boolean value) {
        // value decides which toast is shown; the countdown keeps running in both cases.
        if (value) {
            showToast(getResources().getString(R.string.reSendSuccess));
        } else {
            showToast(getResources().getString(R.string.sendVersionCodeFail));
        }
    }

    /**
     * Does nothing, silently, unless the phone number is non-empty and passes CheckPhone and the
     * code has at least 4 characters. loginType then chooses between a plain phone login and a
     * bind request.
     */
    private void gotoLogin() {
        String phone = loginPhone.getContaintText();
        String verifyCode = loginVersionCode.getContaintText();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!AppUtils.CheckPhone(phone)) {
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }
        if (verifyCode.length() < 4) {
            return;
        }
        showProgressDialog();
        if (loginType == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("captcha", verifyCode);
            map.put("interMobileCode", interMobileCode);
            presenter.gotoLogin(this, map);
        }else {
            thirdPartyLogin(phone,verifyCode);
        }
    }

    /**
     * Builds the bind request from thirdPartyEntity, so bindingStatus must have run first. For
     * Alipay (thirdType 2), weChatUnionId is "ali". The third-party id comes from thirdPartyId for
     * customer type "1" or from alipayUserId for "2", and falls back to "ali" when empty. An empty
     * nick name falls back to "ali" or "wx", and headPath is sent only when present.
     */
    private void thirdPartyLogin(String phone,String verifyCode){
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", verifyCode);
        map.put("interMobileCode", interMobileCode);
        map.put("type",thirdType);
        map.put("weChatUnionId",String.valueOf(thirdType).equals("2")?"ali":thirdPartyEntity.getCustomerInfo().getWeChatUnionId());

        String thirdPartyId = "";
        if (thirdPartyEntity.getCustomerInfo().getType().equals("1")){
            thirdPartyId = thirdPartyEntity.getCustomerInfo().getThirdPartyId();
        }else if (thirdPartyEntity.getCustomerInfo().getType().equals("2")){
            thirdPartyId = thirdPartyEntity.getCustomerInfo().getAlipayUserId();
        }

        if (TextUtils.isEmpty(thirdPartyEntity.getCustomerInfo().getNickName())){
            map.put("nickName",String.valueOf(thirdType).equals("2")?"ali":"wx");
        }else{
            map.put("nickName",thirdPartyEntity.getCustomerInfo().getNickName());
        }

        if (!TextUtils.isEmpty(thirdPartyEntity.getCustomerInfo().getHeadPath())){
            map.put("headPath",thirdPartyEntity.getCustomerInfo().getHeadPath());
        }

        map.put("thirdPartyId",TextUtils.isEmpty(thirdPartyId)?"ali":thirdPartyId);
        // thirdPartyCode is the code from the last authorization callback.
        map.put("thirdPartyCode",thirdPartyCode);
        presenter.thirdPartyLogin(this, map);
    }

    /**
     * Asks whether the account behind this authorization code already has a phone bound; the
     * answer arrives in bindingStatus.
     */
    private void getBingingStatus(String code){
        Map<String, Object> map = new HashMap<>();
        map.put("type",thirdType);
        map.put("thirdPartyCode", code);
        presenter.getBindingStatus(this, map);
    }

    /**
     * If Alipay is missing, closes the progress dialog the click opened and shows a toast.
     * Otherwise it sets thirdType to 2 and sends an empty parameter map for the signed order info,
     * which arrives in setAlipaySing.
     */
    private void getAlipaySing(){
        boolean alifPayInstalled = AlipayUtils.getInstance().checkAliPayInstalled(getApplicationContext());
        if (!alifPayInstalled){
            dismissProgressDialog();
            showToast(getResources().getString(R.string.noAlipayInstalled));
            return;
        }
        thirdType =2;
        HashMap<String, Object> orderInfo = new HashMap<>();
        presenter.getAlipaySing(this, orderInfo);
    }

    @Override
    public void onWxBindSuccess(String code) {
        thirdPartyCode = code;
        getBingingStatus(code);
    }

    @Override
    public void onWxBindFail() {
        dismissProgressDialog();
    }
    @Override
    public void onWxBindCancel() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.cancelThirdLogin));
    }

    @Override
    public void alipayBindSuccess(String authCode) {
        thirdPartyCode = authCode;
        getBingingStatus(authCode);
    }

    @Override
    public void alipayBindError() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.cancelThirdLogin));
    }


    @Override
    protected void onDestroy() {
        // Unregisters the singleton listeners so that later helper callbacks no longer reach this
        // activity.
        super.onDestroy();
        LogUtils.e("onDestory....Login");
        dismissProgressDialog();
        AlipayUtils.getInstance().removeBindListener();
        WXUtils.getInstance().removeBindListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("onPause....Login");
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissProgressDialog();
    }

    /**
     * bannerType 0 opens WebPageActivity only when webUrl is non-empty. bannerType 1 starts the
     * class named at index appRouteType - 1 of R.array.gotoClassName, so appRouteType must be at
     * least 1; a value of 2 selects the second entry. Both paths pass packageAmount.
     */
    private void bannerGotoPage(String packageAmount) {
        String[] gotoClass = getResources().getStringArray(R.array.gotoClassName);
        if (bannerType == 0) {
            if (!TextUtils.isEmpty(webUrl)) {
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("Title",webUrlTitle);
                intent.putExtra("Url", webUrl);
                intent.putExtra("packageAmount",packageAmount);
                startActivity(intent);
            }
        } else if (bannerType == 1) {
            Intent intentC = new Intent();
            intentC.putExtra("packageAmount",packageAmount);
            intentC.setClassName(getApplicationContext(), gotoClass[appRouteType - 1]);
            startActivity(intentC);
        }
    }

    /**
     * On Android 6.0 and later, requests READ_PHONE_STATE with request code 300 if it is not
     * granted, and otherwise goes straight to the Alipay sign request. Below 6.0 it does nothing.
     */
    private void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                String[] permissons = {Manifest.permission.READ_PHONE_STATE};
                ActivityCompat.requestPermissions(activity, permissons, 300);
            } else {
                getAlipaySing();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 300 continues to the Alipay sign request whatever the grant results are.
        if (requestCode == 300){
            getAlipaySing();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.dialog_exit);
    }
}
