/*
 * Lets a signed-in user view and edit their profile: avatar, nickname, sex and birthday, plus
 * binding WeChat and Alipay accounts. The UserEntity passed in the intent under "userInfo" is read
 * in init and drives every row drawn in initView. Each edit first updates that object or the row,
 * then hands the presenter a parameter map carrying the user's token. The presenter answers
 * through the view callbacks (completedPersonInfoSuccess, uploadImgSuccess, bindSuccess,
 * requestBackFail), which close the progress dialog and refresh the screen. The sex and date
 * pickers are built once in initView and reused on each click. Back, the title's left button and a
 * missing user all set RESULT_OK before finishing.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.CameraUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.CircleImageView;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.ChangePhotoPopwin;
import com.quaviro.widget.ItemEditUserInfoView;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.alipay.IAlipayBindListener;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.diaog.EditUserNickNameDialog;
import com.evberix.binbox.user.constract.EditUserInfoConstract;
import com.evberix.binbox.user.listener.EditUserNickNameListener;
import com.evberix.binbox.user.present.EditUserInfoPresenter;
import com.evberix.binbox.wxapi.IWXBindListener;
import com.evberix.binbox.wxapi.WXUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑用户基本信息
 */
public class EditUserInfoActivity extends BaseActivity<EditUserInfoConstract.present> implements EditUserInfoConstract.view, EditUserNickNameListener, IWXBindListener, IAlipayBindListener,View.OnClickListener {

    @BindView(R.id.bingoTitle)
    BingoTitleView bingoTitle;
    @BindView(R.id.tv_editIcon)
    TextView tvEditIcon;
    @BindView(R.id.iv_editIconNext)
    ImageView ivEditIconNext;
    @BindView(R.id.iv_userIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.view_editUserName)
    ItemEditUserInfoView viewEditUserName;
    @BindView(R.id.view_editUserSex)
    ItemEditUserInfoView viewEditUserSex;
    @BindView(R.id.view_editUserBirthday)
    ItemEditUserInfoView viewEditUserBirthday;
    @BindView(R.id.view_editUserPhone)
    ItemEditUserInfoView viewEditUserPhone;
    @BindView(R.id.view_bindWx)
    ItemEditUserInfoView viewBindWx;
    @BindView(R.id.view_bindAlipay)
    ItemEditUserInfoView viewBindAlipay;
    /**
     * 修改个人昵称弹出框
     */
    private EditUserNickNameDialog editUserNickNameDialog;
    /**
     * 存储用户信息
     */
    private UserEntity userEntity;

    /**
     * 1 --> 编辑生日
     * 2 --> 编辑性别
     */
    private int editInfoType;

    /**
     * 日期选择器
     */
    private TimePickerView pvTime;
    /**
     * 性别选择器
     */
    private OptionsPickerView pvSex;
    /**
     * Picker options in display order, filled in initView; the index selected in pvSex is looked
     * up in this list.
     */
    private ArrayList<String> operation = new ArrayList<>();

    /**
     * Rebuilt on every avatar tap by showPopWindow and hidden again in onClick.
     */
    private ChangePhotoPopwin changePhotoPopwin;

    /**
     * Creates the presenter that receives every request built by this screen's update and bind
     * methods; it is given this activity as its view.
     */
    @Override
    public EditUserInfoConstract.present initPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData() {

    }

    /**
     * Only reads the intent extra; initView then checks it for null, so a caller that omits
     * "userInfo" sees a toast and the screen closes.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        userEntity = (UserEntity) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK whether or not anything changed, so the caller cannot tell from the
        // result code whether a profile edit happened.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void initView() {
        super.initView();
        // Bail out before any field access: every row below and both pickers dereference
        // userEntity, so returning here also leaves pvSex and pvTime unbuilt.
        if (userEntity == null) {
            showToast(getResources().getString(R.string.userLoginno));
            setResult(RESULT_OK);
            this.finish();
            return;
        }
        // 当前国家不为0时隐藏支付宝、微信绑定
        if (LocationUtils.getInstance().getCurrentCountroy() != 0) {
            viewBindAlipay.setVisibility(View.GONE);
            viewBindWx.setVisibility(View.GONE);
        }
        // An empty nickname is shown as the placeholder "昵称", the same text saveNickName
        // substitutes for an empty entry.
        viewEditUserName.setDefault(getResources().getString(R.string.editNickname),
                TextUtils.isEmpty(userEntity.getNickName()) ? "昵称" : userEntity.getNickName(), true);
        // Sex is stored as a string code: empty or "0" shows not set, "1" male, "2" female; any
        // other value leaves the row as the layout drew it, because neither branch matches.
        if (TextUtils.isEmpty(userEntity.getSex()) || userEntity.getSex().equals("0")) {
            viewEditUserSex.setDefault(getResources().getString(R.string.gender),
                    getResources().getString(R.string.notset), false);
        } else {
            if (userEntity.getSex().equals("1")) {
                viewEditUserSex.setDefault(getResources().getString(R.string.gender),
                        getResources().getString(R.string.male), false);
            } else if (userEntity.getSex().equals("2")) {
                viewEditUserSex.setDefault(getResources().getString(R.string.gender),
                        getResources().getString(R.string.female), false);
            }
        }

        viewEditUserBirthday.setDefault(getResources().getString(R.string.DateofBirth),
                TextUtils.isEmpty(userEntity.getBirthday()) ? getResources().getString(R.string.notset)
                        : userEntity.getBirthday(), false);
        // The phone row is display only: it is not handled in clickView and its next arrow is
        // hidden.
        viewEditUserPhone.setDefault(getResources().getString(R.string.bindPhone), userEntity.getMobile(), true);
        viewEditUserPhone.showNext(false);

        // The default face is shown both while loading and when the head path fails to load.
        GlideApp.with(this).load(userEntity.getHeadPath()).placeholder(R.mipmap.ic_face_default)
                .error(R.mipmap.ic_face_default).into(ivUserIcon);
        // Order matters below: operation must hold male then female before initSex hands it to the
        // picker, since onOptionsSelect maps the selected index straight back into this list
        // (index 0 male, 1 female).
        refreshThirdInfo();
        operation.add(getResources().getString(R.string.male));
        operation.add(getResources().getString(R.string.female));
        // Registers this activity for bind results on the shared WXUtils and AlipayUtils
        // instances; onDestroy removes both registrations.
        WXUtils.getInstance().setIwxBindListener(this);
        AlipayUtils.getInstance().setAlipayBindListener(this);
        initDataTime();
        initSex();
        // The title's back button ends the screen the same way onBackPressed does.
        bingoTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                EditUserInfoActivity.this.finish();
            }
        });
    }


    /**
     * 此次页面show出来PopoWindow
     */
    private void showPopWindow() {
        // A new popup is built for each tap, with this activity as its click listener, so its
        // take-photo and album buttons arrive in onClick below.
        changePhotoPopwin = new ChangePhotoPopwin(EditUserInfoActivity.this, this);
        changePhotoPopwin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Derived from userEntity by refreshThirdInfo; clickView checks the two flags to refuse a
     * second bind of the same service.
     */
    private boolean weChatBind;
    private boolean aliPayBind;
    private String weChatName;
    private String aliPayName;

    /**
     * 刷新第三方绑定信息
     */
    private void refreshThirdInfo() {
        // Bind type 1 is WeChat and 2 is Alipay; entries of any other type are skipped, and an
        // empty or null list leaves both flags as they were.
        if (userEntity != null && userEntity.getThirdPartyBindList() != null
                && userEntity.getThirdPartyBindList().size() > 0) {
            for (int i = 0; i < userEntity.getThirdPartyBindList().size(); i++) {
                if (userEntity.getThirdPartyBindList().get(i).getType() == 1) {
                    weChatBind = true;
                    weChatName = userEntity.getThirdPartyBindList().get(i).getNickName();
                } else if (userEntity.getThirdPartyBindList().get(i).getType() == 2) {
                    aliPayBind = true;
                    aliPayName = userEntity.getThirdPartyBindList().get(i).getNickName();
                }
            }
        }
        // A bound service shows the account nickname from the bind list; an unbound one shows the
        // first-bind reward prompt.
        viewBindWx.setDefault(getResources().getString(R.string.bindWX), weChatBind ? weChatName
                : getResources().getString(R.string.firstBindSendBingoCoin), false);
        viewBindAlipay.setDefault(getResources().getString(R.string.bindAlipay), aliPayBind ? aliPayName
                : getResources().getString(R.string.firstBindSendBingoCoin), false);
    }

    /**
     * 显示用户姓名编辑框
     */
    private void showEditNickNameDialog() {
        // The dialog is built once with the entity's nickname. On later opens it is refilled from
        // the row text, which saveNickName updates before the server call, so it shows the last
        // accepted name while userEntity still holds the old one.
        if (editUserNickNameDialog == null) {
            editUserNickNameDialog = new EditUserNickNameDialog.Builder(EditUserInfoActivity.this)
                    .setNickName(userEntity.getNickName()).setEditUserNickNameListener(EditUserInfoActivity.this)
                    .setResStyle(R.style.dialog).build();
        } else {
            editUserNickNameDialog.setNickName(viewEditUserName.getDetail());
        }
        editUserNickNameDialog.show();
    }

    private void initDataTime() {
        // 时间选择器
        // 控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date currentData = new Date(System.currentTimeMillis());
        //获取现在日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentData);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        startDate.set(1960, 0, 1);
        endDate.set(endYear, endMonth, endDay);
        //时间选择器
        pvTime = new TimePickerView.Builder(EditUserInfoActivity.this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // editInfoType is set before updateUserInfo so the request tells the server which
                // field changed; the entity and the row both get the yyyy-MM-dd text, e.g. 5 March
                // 1990 becomes "1990-03-05".
                editInfoType = 1;
                userEntity.setBirthday(getTime(date));
                viewEditUserBirthday.setDetail(getTime(date));
                updateUserInfo();
            }
        })
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.ok))//确认按钮文字
                .setSubCalSize(ResourceUtils.px2dp(getApplicationContext(),getResources().getDimension(R.dimen.x56)))//确定和取消文字大小 56px
                .setCancelColor(Color.parseColor("#222222"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setContentSize(ResourceUtils.px2dp(getApplicationContext(),getResources().getDimension(R.dimen.x50)))//滚轮文字大小  50px
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel(getResources().getString(R.string.year), getResources().getString(R.string.month),
                        getResources().getString(R.string.day), "", "",
                        "")//年月日标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFFFFFFFF)//分割线的颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .setLineSpacingMultiplier(1.5f)// 设置两横线之间的间隔倍数
                .setTextColorOut(Color.parseColor("#aaaaaa"))//设置外部滚轮文字颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置内部滚轮文字颜色
                .build();
    }

    /**
     * 日期转换为字符串
     *
     * @param date 待转换字符串的日期对象
     * @return 转换之后的字符串, 格式为 yyyy-MM-dd
     */
    private String getTime(Date date) {
        // Builds a formatter on every call using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void initSex() {
        pvSex = new OptionsPickerView.Builder(EditUserInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = operation.get(options1);
                editInfoType = 2;
                if (tx.equals(getResources().getString(R.string.male))) {
                    userEntity.setSex("1");
                } else if (tx.equals(getResources().getString(R.string.female))) {
                    userEntity.setSex("2");
                }

                // The row shows the chosen label even when neither comparison matched and sex was
                // left unchanged.
                viewEditUserSex.setDetail(tx);
                updateUserInfo();
            }
        })
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.ok))//确认按钮文字
                .setSubCalSize(ResourceUtils.px2dp(getApplicationContext(),getResources().getDimension(R.dimen.x56)))//确定和取消文字大小  56px
                .setCancelColor(Color.parseColor("#222222"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setContentTextSize(ResourceUtils.px2dp(getApplicationContext(),getResources().getDimension(R.dimen.x50)))//滚轮文字大小 50px
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setDividerColor(0xFFFFFFFF)//分割线的颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDecorView(null)
                .build();

        pvSex.setPicker(operation);//添加数据源
    }

    @Override
    public void completedPersonInfoSuccess() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.editUserInfoSuccess));
    }

    /**
     * The server's entity replaces the local one, so later requests use its token and fields; the
     * new head image loads with no placeholder.
     */
    @Override
    public void uploadImgSuccess(UserEntity userEntity) {
        this.userEntity = userEntity;
        dismissProgressDialog();
        showToast(getResources().getString(R.string.reviseTheHeadImg));
        GlideApp.with(this).load(userEntity.getHeadPath()).into(ivUserIcon);
    }

    @Override
    public void requestBackFail(String MSG) {
        dismissProgressDialog();
        showToast(MSG);
    }

    /**
     * Second step of Alipay binding: the presenter answers getAlipaySign with a sign string, which
     * goes to AlipayUtils; success comes back through alipayBindSuccess.
     */
    @Override
    public void setAlipaySign(String sign) {
        AlipayUtils.getInstance().bindAlipay(sign, this);
    }

    @Override
    public void alipayBindSuccess(String userId) {
        // The Alipay user id is sent both as the third-party code and as aliPayUserId, with type
        // 2.
        insideBind(userId, userId, 2);
    }

    @Override
    public void bindSuccess(UserEntity userEntity) {
        // Replacing the entity and re-running refreshThirdInfo sets the bound flag and row text,
        // so a later tap on the same row only shows the already-bound toast.
        showToast(getResources().getString(R.string.BindingSuccess));
        this.userEntity = userEntity;
        refreshThirdInfo();
    }

    /**
     * Reads the token from the current entity, which uploadImgSuccess and bindSuccess may have
     * replaced.
     */
    @Override
    public String getToken() {
        return userEntity.getToken();
    }

    @Override
    public void onWxBindSuccess(String code) {
        // The WeChat auth code goes out as thirdPartyCode with an empty Alipay id and type 1; the
        // reply arrives in bindSuccess or requestBackFail.
        insideBind(code, "", 1);
    }

    @Override
    public void alipayBindError() {
    }

    @Override
    public void onWxBindCancel() {

    }

    @Override
    public void onWxBindFail() {

    }

    /**
     * 更新个人信息,性别或者生日
     */
    private void updateUserInfo() {
        // Birthday and sex are always sent together with the entity's current values; infoType
        // marks which one the user just changed. completedPersonInfoSuccess or requestBackFail
        // closes the progress dialog.
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", userEntity.getToken());
        map.put("infoType", editInfoType);
        map.put("birthday", userEntity.getBirthday());//yyyy-mm-dd
        map.put("sex", userEntity.getSex());//1男2女
        presenter.completedPersonalInfo(this, map);
    }

    /**
     * 更新用户名称
     */
    private void updateNickName(String nickName) {
        // Unlike updateUserInfo, no progress dialog is shown here, and userEntity's nickname is
        // left unchanged; only the row text holds the new name.
        Map<String, Object> map = new HashMap<>();
        map.put("token", userEntity.getToken());
        map.put("nickName", nickName);
        presenter.updateNickName(this, map);
    }

    /**
     * 更新用户头像
     */
    private void updateImageFile(File file) {
        // The file is passed to the presenter separately; the map only carries its name under
        // "file".
        Map<String, String> map = new HashMap<String, String>();
        map.put("file", file.getName());
        presenter.updateImageFile(this, file, map);
    }

    /**
     * 绑定第三方账号接口
     */
    private void insideBind(String auth_code, String aliPayUserId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", userEntity.getToken());
        map.put("thirdPartyCode", auth_code);
        map.put("type", type);
        map.put("aliPayUserId", aliPayUserId);
        presenter.insideBindThirdParty(this, map);
    }

    @Override
    public void saveNickName(String nickName) {
        // Empty input becomes "昵称". A name longer than 20 characters (String.length counts UTF-16
        // units, so 21 letters fail) shows a toast and leaves the dialog open for correction.
        // Otherwise the row is updated, the dialog closed and the request sent.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "昵称";
        }
        if (nickName.length() > 20) {
            showToast(getResources().getString(R.string.within20characters));
        } else {
            viewEditUserName.setDetail(nickName);
            editUserNickNameDialog.dismiss();
            updateNickName(nickName);
        }

    }

    @Override
    protected void onDestroy() {
        // Also closes any progress dialog still showing from a request that has not yet answered.
        super.onDestroy();
        dismissProgressDialog();
        AlipayUtils.getInstance().removeBindListener();//页面销毁时移除支付宝、微信绑定回调
        WXUtils.getInstance().removeBindListener();
    }

    @OnClick({R.id.iv_userIcon, R.id.view_editUserName,
            R.id.view_bindAlipay, R.id.view_bindWx, R.id.view_editUserSex, R.id.view_editUserBirthday})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_userIcon:
                this.showPopWindow();
                break;
            case R.id.view_editUserName:
                showEditNickNameDialog();
                break;
            case R.id.view_editUserSex:
                // pvSex and pvTime exist only once initView has passed its null check.
                pvSex.show(viewEditUserSex);
                break;
            case R.id.view_editUserBirthday:
                pvTime.show(viewEditUserBirthday);
                break;
            // Each bind row refuses when already bound, then checks that the app is installed;
            // WeChat binding starts directly, while Alipay first asks the presenter for a sign
            // that returns in setAlipaySign.
            case R.id.view_bindWx:
                //绑定微信
                if (weChatBind) {
                    showToast(getResources().getString(R.string.bindingsWeChat));
                } else {
                    if (WXUtils.getInstance().isWxInstalled(this)) {
                        WXUtils.getInstance().bindWX(true, this);
                    } else {
                        showToast(getResources().getString(R.string.noWeChatInstalled));
                    }
                }
                break;
            case R.id.view_bindAlipay:
                if (aliPayBind) {
                    showToast(getResources().getString(R.string.bindingsAlipay));
                } else {
                    if (AlipayUtils.getInstance().checkAliPayInstalled(this)) {
                        // No parameters are sent with the sign request.
                        presenter.getAlipaySign(this, new HashMap<String, Object>());
                    } else {
                        showToast(getResources().getString(R.string.noAlipayInstalled));
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request codes 1 (camera) and 2 (album) here must match the cases in
            // onActivityResult; both name the image user.jpg and go through the app's file
            // provider.
            case R.id.tv_change_takephoto:
                //拍照
                CameraUtils.takePicture(EditUserInfoActivity.this, 1, "user.jpg", "com.evberix.binbox.fileprovider", "files", false);

                break;
            case R.id.tv_change_picture:
                //从相册获取图片
                CameraUtils.takePicture(EditUserInfoActivity.this, 2, "user.jpg", "com.evberix.binbox.fileprovider", "files", false);
                break;
            default:
                break;
        }
        // The popup is hidden after any tap, including ids not handled above.
        changePhotoPopwin.hiddPop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CameraUtils' own permission request is forwarded to it.
        if (requestCode == CameraUtils.REQUEST_PERMISSION) {
            CameraUtils.onRequestPermisionRequestResult(this, requestCode, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1 receives the captured photo as a file from CameraUtils.getImageFile; case 2
        // resolves the album Uri to a path and compresses it into the cache. Both end in
        // updateImageFile, and a result other than RESULT_OK uploads nothing.
        switch (requestCode) {
            case 1:
                // 拍照返回
                if (resultCode == RESULT_OK) {
                    CameraUtils.getImageFile(EditUserInfoActivity.this, new CameraUtils.compressCallbackinterface() {
                        @Override
                        public void compressCallback(File file) {
                            updateImageFile(file);
                        }
                    });
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // 获得图片
                    String path = CameraUtils.uriConvertPath(EditUserInfoActivity.this, data.getData());
                    // The compressed copy is written to the app cache, leaving the original untouched.
                    String targetPath = new File(getCacheDir(), "user.jpg").getAbsolutePath();
                    CameraUtils.compressImage(EditUserInfoActivity.this, path, targetPath, 100, new CameraUtils.compressCallbackinterface() {
                        @Override
                        public void compressCallback(File file) {
                            updateImageFile(file);
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

}
