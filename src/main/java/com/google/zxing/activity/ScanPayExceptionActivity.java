/*
 * Shows a result panel chosen by the integer intent extra PayStatus. init reads the status,
 * initView binds the views, initEnv attaches close handlers, and initData reveals the matching
 * panel. Each of the title's left button, the confirm text and the open-door panel only finishes
 * the activity.
 */
package com.google.zxing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class ScanPayExceptionActivity extends BaseActivity {

    private BingoTitleView mTitleView;
    private TextView mTvExceptionContent;
    private MediumTextView mTvKnow;
    private int mPayStatus;
    private ImageView ivBg;
    private RelativeLayout rlPayBg, rlOpenDoorSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_exception_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra defaults to 2, so the screen then shows the R.string.scan_order_has_paid
        // message.
        mPayStatus = getIntent().getIntExtra("PayStatus", 2);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.common_title);
        mTvExceptionContent = findViewById(R.id.tv_exception_content);
        mTvKnow = findViewById(R.id.tv_confirm);
        ivBg = findViewById(R.id.iv_bg);
        rlPayBg = findViewById(R.id.rl_payImage);
        rlOpenDoorSuccess = findViewById(R.id.rl_openDoorSuccess);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // The title's left listener is set again here with the same close action bound in
        // initView.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Statuses 2 and 4 share the pay panel and background and differ only in text. Status 100
        // shows the other panel. Any other value leaves both panels as the layout defines them.
        if (mPayStatus == 2) {
            rlPayBg.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.mipmap.bg_scan_exception_pay);
            mTvExceptionContent.setText(R.string.scan_order_has_paid);
        } else if (mPayStatus == 4) {
            rlPayBg.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.mipmap.bg_scan_exception_pay);
            mTvExceptionContent.setText(R.string.scan_order_has_canceled);
        } else if (mPayStatus == 100) {
            rlOpenDoorSuccess.setVisibility(View.VISIBLE);
            rlOpenDoorSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // For status 100 the screen closes itself after 2000 ms unless a tap has already
            // closed it.
            AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
