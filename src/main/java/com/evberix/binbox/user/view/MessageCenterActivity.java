package com.evberix.binbox.user.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.bingoUtils.CallPhoneUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.user.constract.MessageCenterContract;
import com.evberix.binbox.user.present.MessageCenterPresent;
import com.evberix.binbox.web.WebPageActivity;

/**
 * Message centre screen with three entries: notification list, customer-service call and FAQ page.
 * It also shows an unread-message dot.
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresent> implements View.OnClickListener, MessageCenterContract.view {

    private BingoTitleView mTitleView;
    private LinearLayout mLayoutMessage;
    private View mViewMessage;
    private LinearLayout mLayoutCustomer;
    private TextView mTvPhone;
    private LinearLayout mLayoutFaq;

    /**
     * Shared request code for the message list and the login screen. onActivityResult reloads the
     * status for any result with this code, whatever the resultCode.
     */
    private final int REQUEST_MSG_CHANGE = 200;
    @Override
    public MessageCenterPresent initPresenter() {
        return new MessageCenterPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.common_title);
        mLayoutMessage = findViewById(R.id.layout_message);
        mViewMessage = findViewById(R.id.view_message);
        mLayoutCustomer = findViewById(R.id.layout_customer);
        mTvPhone = findViewById(R.id.tv_phone);
        mLayoutFaq = findViewById(R.id.layout_faq);
        //电话
        if (LocationUtils.getInstance().getCurrentCountroy()== 1){
            mTvPhone.setText(getResources().getString(R.string.customer_tel_m));
        }else {
            mTvPhone.setText(getResources().getString(R.string.customer_tel));
        }
    }

    @Override
    public void initEnv() {
        super.initEnv();
        mLayoutMessage.setOnClickListener(this);
        mLayoutCustomer.setOnClickListener(this);
        mLayoutFaq.setOnClickListener(this);

        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A logged-out user sees neither the notification entry nor its dot. The unread status is
        // fetched only after login.
        if (UserUtils.isLogin()){//登录
            //获取消息列表未读消息
            presenter.getMessageStatus(this);
        }else {
            mLayoutMessage.setVisibility(View.GONE);
            mViewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_message://消息通知
                AppUtils.saveBtnID(PropertyUtils.MESSAGECENTER_NOTIFICATION);
                // The network is checked before login. Offline, only a toast appears, and neither
                // the login screen nor the list opens.
                if (NetUtils.isNetWorkAvalible(this)) {//有网络
                    if (UserUtils.isLogin()){//登录
                        startActivityForResult(new Intent(this, MessageListActivity.class),REQUEST_MSG_CHANGE);
                    }else {
                        // Login uses the same request code, so on return initData runs again and
                        // shows the entry if the user is now logged in.
                        startActivityForResult(new Intent(this, LoginDialogActivity.class),REQUEST_MSG_CHANGE);
                        overridePendingTransition(R.anim.dialog_enter,0);
                    }
                } else {
                    showToast(getString(R.string.no_net_tip));
                }
                break;
            case R.id.layout_customer://在线客服
                AppUtils.saveBtnID(PropertyUtils.MESSAGECENTER_SERVICE);
                TipNoTitleDialog tipNoTitleDialog = new TipNoTitleDialog();
                tipNoTitleDialog.setmTvComfir(getResources().getString(R.string.about_callphone));
                // The dialog shows the same text that callPhone later dials.
                tipNoTitleDialog.setTipContent(mTvPhone.getText().toString());
                tipNoTitleDialog.setOnResultCallBack(new OnDialogResultCallBack() {
                    @Override
                    public void onResult(Object result) {
                        requestPermission();
                    }
                });
                tipNoTitleDialog.show(getSupportFragmentManager(),"tipNoTitleDialog");
                break;
            case R.id.layout_faq://常见问题
                //有网络可以浏览常见问题界面，无网络弹出提醒
                if (NetUtils.isNetWorkAvalible(this)) {//有网络
                    // Unlike the other two entries, the FAQ click is recorded only when the device
                    // is online.
                    AppUtils.saveBtnID(PropertyUtils.MESSAGECENTER_FAQ);
                    Intent intent = new Intent(this, WebPageActivity.class);
                    intent.putExtra("Url", WebAppUrlConstants.getInstance().getCommonIssues());
                    intent.putExtra("Title", getString(R.string.faq));
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_net_tip));
                }
                break;
        }

    }

    /**
     * 6.0以上申请权限
     */
    private void requestPermission() {
        // Below API 23 there is no runtime prompt, so the dialler opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否已有打电话权限
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                //已有权限
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * 消息通知状态
     * @param mMsgStatusEntity
     */
    @Override
    public void showMessageStatus(MessageStatusEntity mMsgStatusEntity) {
        // Stored on the application even when null, so others reading it see the latest response.
        BingoApplication.mMsgStatusEntity = mMsgStatusEntity;
        if (mMsgStatusEntity != null && mMsgStatusEntity.getNoReadCount() > 0){//消息未读
            mViewMessage.setVisibility(View.VISIBLE);
        }else {
            mViewMessage.setVisibility(View.GONE);
        }
    }
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // Hyphens become spaces before the tel: URI is built, e.g. "400-123-4567" gives "tel:400
        // 123 4567".
        intent.setData(Uri.parse("tel:" + (mTvPhone.getText().toString().replace("-", " ")).toString()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MSG_CHANGE){
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) callPhone();
            return;
        }
        CallPhoneUtils.getInstance().onRequestPermisionRequestResult(this, 3000, grantResults);
    }
}
