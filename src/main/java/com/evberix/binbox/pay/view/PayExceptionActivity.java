/*
 * Shows the details of one payment exception notice and returns the user to the home screen on
 * failure or when the title's back control is pressed. initEnv reads the notice id from the
 * launching intent, and initData passes it to the presenter. The presenter answers through
 * refresUI with the entity or through fail with a message. initData relies on initEnv having run
 * first, or the id is null. Both fail and the back control ask ActivityManager to finish every
 * activity except HomePageActivity, then start HomePageActivity and finish this screen.
 */
package com.evberix.binbox.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.PayExceptionEntity;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.pay.constract.PayExceptionConstract;
import com.evberix.binbox.pay.present.PayExceptionPresenter;

public class PayExceptionActivity extends BaseActivity<PayExceptionConstract.present> implements PayExceptionConstract.view{
	@BindView(R.id.bingoTitle)
	BingoTitleView bingoTitle;
	@BindView(R.id.tv_payError_title)
	TextView tvPayErrorTitle;
	@BindView(R.id.tv_payError_time)
	TextView tvPayErrorTime;
	@BindView(R.id.iv_payError_bg)
	ImageView ivPayErrorBg;
	@BindView(R.id.tv_payError_des)
	TextView tvPayErrorDes;
	@BindView(R.id.tv_payError_1)
	TextView tvPayError1;
	@BindView(R.id.tv_payError_2)
	TextView tvPayError2;
	@BindView(R.id.tv_payError_3)
	TextView tvPayError3;
	/**
	 * Taken from the "noticeId" intent extra. It is null when the extra is absent and is handed to
	 * the presenter as is.
	 */
	private String noticeId;
	
	private boolean push;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_payexception;
	}
	
	@Override
	public void refresUI(PayExceptionEntity entity) {
		// The background image is loaded only when H5 info is present. The placeholder and error
		// image are the same bundled background, so a missing or failing URL still shows it.
		if(entity != null && entity.getH5PaymentExceptionInfo() != null){
			GlideApp.with(this)
			.load(entity.getH5PaymentExceptionInfo().getNoticeImageUrl())
			.placeholder(R.mipmap.bg_payexception)
			.error(R.mipmap.bg_payexception)
			.into((ivPayErrorBg));
		}
		// A null entity changes nothing, and every text keeps its layout default.
		if(entity != null){
			if(entity.getH5PaymentExceptionInfo() != null){
				// TextUtils.isEmpty covers both null and "", so each of these three texts shows
				// "-" in either case.
				tvPayErrorTitle.setText(TextUtils.isEmpty(entity.getH5PaymentExceptionInfo().getTemplateName())? "-" :entity.getH5PaymentExceptionInfo().getTemplateName());
				tvPayErrorTime.setText(TextUtils.isEmpty(entity.getH5PaymentExceptionInfo().getCreateTime())? "-" :entity.getH5PaymentExceptionInfo().getCreateTime());
				tvPayErrorDes.setText(TextUtils.isEmpty(entity.getH5PaymentExceptionInfo().getDescription())?  "-" : entity.getH5PaymentExceptionInfo().getDescription());
			}
			// Each row reads "label: value". If the app info object is missing, every row shows
			// "-" as its value.
			tvPayError1.setText(String.format("%s%s%s",getResources().getString(R.string.boxName),": ",entity.getAppPaymentExceptionInfo() != null? entity.getAppPaymentExceptionInfo().getBoxName(): "-"));
			tvPayError2.setText(String.format("%s%s%s",getResources().getString(R.string.OrderSerialNumber),": ",entity.getAppPaymentExceptionInfo() != null? entity.getAppPaymentExceptionInfo().getOrderCode(): "-"));
			tvPayError3.setText(String.format("%s%s%s",getResources().getString(R.string.playTime),": ",entity.getAppPaymentExceptionInfo() != null? entity.getAppPaymentExceptionInfo().getPayTime(): "-"));
			
		}
	}
	
	@Override
	public void fail(String message) {
		// Shows the message, then leaves the same way as the title's back control.
		showToast(message);
		ActivityManager.getInstance().finishAllActivityBut(HomePageActivity.class);
		Intent intent = new Intent(this,HomePageActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
	
	}

	@Override
	public PayExceptionConstract.present initPresenter() {
		// The presenter receives this activity as its view, so its results arrive in refresUI or
		// fail.
		return new PayExceptionPresenter(this);
	}

	/**
	 * 初始化环境的方法
	 */
	@Override
	public void initEnv() {
		super.initEnv();
		noticeId = getIntent().getStringExtra("noticeId");
	}

	/**
	 * 初始化数据的方法
	 */
	@Override
	public void initData() {
		presenter.getPayException(this,noticeId);
	}

	/**
	 * 初始化界面的方法
	 */
	@Override
	public void initView() {
		super.initView();
		bingoTitle.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Other activities are finished before HomePageActivity starts, so back from the
			    // home screen does not return to this screen.
			    ActivityManager.getInstance().finishAllActivityBut(HomePageActivity.class);
				Intent intent = new Intent(PayExceptionActivity.this,HomePageActivity.class);
				startActivity(intent);
				PayExceptionActivity.this.finish();
			}
		});
	}

	@Override
	public void gotoLogin() {
	
	}
	
	
}
