/*
 * Shows the two language rows with the current one checked. A new choice is saved under
 * "languageType" and applied through LanguageUtils, and the app's screens are then restarted from
 * HomePageActivity. Choosing the language already saved only closes this screen.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evberix.binbox.R;
import com.evberix.binbox.home_1.HomePageActivity;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.CommonTitleView;

/**
 * 多语言：选中文或英文，存 SP "languageType"（1 中文，2 英文），换好语言后从首页重新打开界面
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this screen only reads and writes the saved setting.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        CommonTitleView title = findViewById(R.id.language_title);
        title.setTitle(getString(R.string.language_title));
        title.setHideIcon(false, true);
        title.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {
            }
        });
        findViewById(R.id.rl_chinese).setOnClickListener(this);
        findViewById(R.id.rl_english).setOnClickListener(this);
        // langType 1 checks Chinese; any other value checks English.
        findViewById(langType == 1 ? R.id.iv_chinese : R.id.iv_english).setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any click not on the Chinese row counts as English (2).
        int type = v.getId() == R.id.rl_chinese ? 1 : 2;
        // When nothing is saved, the default -1 never matches, so a first choice is always saved
        // and applied.
        if (type == SPUtils.getInt("languageType", -1)) {
            finish();
            return;
        }
        SPUtils.saveInt("languageType", type);
        LanguageUtils.changeLanguage(this, type);
        // 已打开的界面还是旧语言，全部关掉后从首页重新打开
        ActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(this, HomePageActivity.class);
        // NEW_TASK with CLEAR_TASK starts the home screen as the root of a fresh task, clearing
        // any activity still left in the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
