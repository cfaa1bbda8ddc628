/*
 * Shows a payment exception message passed in the intent extra ExceptionContent and closes when
 * the user taps confirm or the title bar's left button. init reads the text, initView binds the
 * views, and initData fills in the message. initData therefore depends on both of the other steps
 * having run first.
 */
package com.google.zxing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class ScanOtherPayExceptionActivity extends BaseActivity {

    private MediumTextView mTvConfirm;
    private String mExceptionStr;
    private TextView mTvExceptionContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_exception_other_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mExceptionStr = getIntent().getStringExtra("ExceptionContent");
    }

    @Override
    public void initView() {
        super.initView();
        mTvConfirm = findViewById(R.id.tv_confirm);
        BingoTitleView commonTitle = findViewById(R.id.commonTitle);
        mTvExceptionContent = findViewById(R.id.tv_exception_content);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra shows an empty message instead of the text "null".
        mTvExceptionContent.setText(mExceptionStr == null ? "" : mExceptionStr);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
