/*
 * Shows the About screen: a title bar, the installed version label, and phone, email and web rows
 * the user can tap. initView fills the labels, and when LocationUtils reports a current country
 * value of 1 it replaces the phone, email, web and title text. initEnv wires the title bar's back
 * action. Taps on the three rows reach onViewClicked through the view binding, which dials through
 * CallPhoneUtils, copies the email to the clipboard, or opens WebPageActivity. Permission results
 * are handed back to the same CallPhoneUtils instance used for dialling.
 */
package com.evberix.binbox.user.view;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.bingoUtils.CallPhoneUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.web.WebPageActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.about_title)
    CommonTitleView aboutTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_web)
    TextView tvWeb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this screen runs without a presenter and does all its work in the view
        // callbacks below.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        aboutTitle.setTitle(getResources().getString(R.string.aboutBingoBox));
        aboutTitle.setHideIcon(false, true);
        // When the country value is 1, the layout's contact texts and the title set just above are
        // overwritten. Any other value keeps the layout text and the resource title.
        if (LocationUtils.getInstance().getCurrentCountroy() == 1) {
            tvPhone.setText("0123456789");
            tvEmail.setText("support@shop.example");
            tvWeb.setText("www.shop.example");
            aboutTitle.setTitle("About Sample Shop");
        }
        // Starts empty, so the label still shows just "V" if the package lookup fails. For a
        // versionName of 1.4.2 it shows V1.4.2.
        String versionName = "";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            LogUtils.e("TAG", "当前版本名称：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("V" + versionName);

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {


    }

    @Override
    public void initEnv() {
        super.initEnv();
        aboutTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results, this activity and a fixed 3000 argument to the
        // CallPhoneUtils singleton that the phone row uses for dialling.
        CallPhoneUtils.getInstance().onRequestPermisionRequestResult(this, 3000, grantResults);
    }

    /**
     * 复制内容到剪切板
     */
    private boolean copyContent(String copyStr) {
        boolean flag = true;
        int cmdLength = copyStr.length();
        // Returns false only for an empty string, which onViewClicked turns into the copy-failed
        // toast. Any non-empty text is written to the system clipboard and the method returns
        // true.
        if (cmdLength > 0) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(copyStr);
            } catch (NoClassDefFoundError ignored) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(copyStr);
            }
        } else {
            flag = false;
        }
        return flag;
    }


    @OnClick({R.id.rl_phone, R.id.rl_email, R.id.rl_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                // Hyphens in the shown number become spaces before dialling, so 012-345-6789 is
                // passed as 012 345 6789.
                CallPhoneUtils.getInstance().CallPhone(AboutActivity.this, getSupportFragmentManager(), tvPhone.getText().toString().replace("-", " "));
                break;
            case R.id.rl_email:
                if (copyContent(tvEmail.getText().toString())) {
                    showToast(getResources().getString(R.string.copy_success));
                } else {
                    showToast(getResources().getString(R.string.copy_fail));
                }
                break;
            case R.id.rl_web:
                Intent intent = new Intent(AboutActivity.this, WebPageActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.about_web));
                // The web row always opens the URL from WebAppUrlConstants, not the text shown in
                // tvWeb, so the region override in initView changes only the label.
                intent.putExtra("Url", WebAppUrlConstants.getInstance().getBingoBoxUrl());
                startActivity(intent);
                break;
        }
    }
}
