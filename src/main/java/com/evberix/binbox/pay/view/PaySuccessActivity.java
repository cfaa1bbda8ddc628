/*
 * Shows the outcome of a successful payment, either from extras of an in-app launch or from a
 * Boost callback link opened with ACTION_VIEW. initEnv reads the extras. initData first runs
 * comeByBoostPay and fills the amount and points from the extras only when that returns false. The
 * two buttons lead home or to the paid order's detail, and back goes to the order list or home
 * depending on isOrder. Every path that finishes this screen resets the preference key typeStatus
 * to 0.
 */
package com.evberix.binbox.pay.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;

public class PaySuccessActivity extends BaseActivity {
	
	
	@BindView(R.id.commontTitle)
	BingoTitleView commontTitle;
	@BindView(R.id.tv_getBingoCoins)
	TextView tvGetBingoCoins;
	@BindView(R.id.btn_back)
	Button btnBack;
	@BindView(R.id.btn_orderDetail)
	Button btnOrderDetail;
	@BindView(R.id.tv_paySuccess_money)
	MediumTextView tvPaySuccessMoney;
	
	private String payMoney;

	private String orderInfoId;
	private String payMethode;
	/**
	 * A value of 1 sends back to the order list, and any other value goes home. comeByBoostPay
	 * overwrites the extra's value with the stored typeStatus on every initData, including normal
	 * launches.
	 */
	private int isOrder;
	private int getPoints;
	/**
	 * This defaults to true when the "canGetPoint" extra is absent, so points then depend only on
	 * getPoints being positive.
	 */
	private boolean isGetPoint;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_paysuccess;
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	/**
	 * 初始化环境的方法
	 */
	@Override
	public void initEnv() {
		super.initEnv();
		orderInfoId = getIntent().getStringExtra("orderInfoId");
        payMethode = getIntent().getStringExtra("payMethod");
		payMoney = getIntent().getStringExtra("payMoney");
		isGetPoint = getIntent().getBooleanExtra("canGetPoint",true);
		getPoints = getIntent().getIntExtra("getPoints",0);
		isOrder = getIntent().getIntExtra("isOrder",0);
	}

	/**
	 * 初始化数据的方法
	 */
	@Override
	public void initData() {
		// A true result means the link path has already filled the views or closed the screen, so
		// the extras must not overwrite them.
		if(comeByBoostPay()){
			return;
		}
		// For example, payMethod "Card" and payMoney "10.00" give "Card " + pay text + "¥10.00".
		tvPaySuccessMoney.setText(payMethode + " " + getResources().getString(R.string.pay)+"\u00A5"+payMoney);
		// The points line is shown only when points are allowed and the count is above 0.
		// Otherwise it is hidden.
		if(isGetPoint && getPoints>0){
			tvGetBingoCoins.setText(getResources().getString(R.string.getBingoCoins,getPoints));
		}else{
			tvGetBingoCoins.setText(getResources().getString(R.string.paySuccessDetail));
			tvGetBingoCoins.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {

	}

	/**
	 * 初始化界面的方法
	 */
	@Override
	public void initView() {
		super.initView();
		commontTitle.setTitle(getResources().getString(R.string.vip_pay_success));
		commontTitle.hidLeftImg();
	}
	
	@OnClick({R.id.btn_back, R.id.btn_orderDetail})
	void viewClick(View v){
		switch (v.getId()){
			case R.id.btn_back:
				AppUtils.saveBtnID(PropertyUtils.SUCCESS_BACKHOMEPAGE);
				startActivity(new Intent(this,HomePageActivity.class));
				SPUtils.saveInt("typeStatus",0);
				finish();
				break;
			case R.id.btn_orderDetail:
                AppUtils.saveBtnID(PropertyUtils.SUCCESS_VIEWORDER);
				// This button does not finish the screen, so pressing back in the order detail
				// comes back here.
				Intent intent = new Intent(this,OrderPaidActivity.class);
				intent.putExtra("orderInfoId",orderInfoId);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Both branches reset typeStatus before finishing, so a later launch does not pick up a
		// stale isOrder.
		if(isOrder == 1){
			startActivity(new Intent(this,OrderListActivity.class));
			SPUtils.saveInt("typeStatus",0);
			finish();
		}else{
			ActivityManager.getInstance().finishAllActivityBut(HomePageActivity.class);
			startActivity(new Intent(this,HomePageActivity.class));
			SPUtils.saveInt("typeStatus",0);
			finish();
		}

	}
	
	/**
	 * Handles the Boost payment callback link: token/orderInfoId/amount/points
	 */
	private boolean comeByBoostPay(){
		// The stored value is read before the action check, so isOrder comes from the preference
		// even when this method returns false.
		isOrder = SPUtils.getInt("typeStatus",0);
		Intent intent =getIntent();
		String action = intent.getAction();
		if(Intent.ACTION_VIEW.equals(action)){
			Uri uri= intent.getData();
			if(uri != null) {
				 String orderInfo = uri.toString();
				 String[] array1 = orderInfo.split("bingoboxapp://");
				String[] infos = array1.length > 1 ? array1[1].split("\\/") : new String[0];
				// With fewer than three segments the screen closes. The method returns true so
				// initData does not fall back to the extras.
				if(infos.length < 3){
					finish();
					SPUtils.saveInt("typeStatus",0);
					return true;
				}
				String token = infos[0];
				String token1 =  SPUtils.getString(Constants.SP_KEY_TOKEN,"");
				// The link's first segment must equal the stored login token, with "" as the
				// default when no token is stored. A mismatch closes the screen just like a short
				// link.
				if(!token1.equals(token)){
					finish();
					SPUtils.saveInt("typeStatus",0);
					return true;
				}
				orderInfoId = infos[1];
				// The third segment is shown verbatim as an RM amount, and it also replaces
				// nothing from the extras.
				tvPaySuccessMoney.setText("Boost " + getResources().getString(R.string.pay)+"RM"+infos[2]);
				// The integer part of the amount is used, so "12.50" gives "12". A segment with no
				// dot is used whole.
				String[] boostfit = infos[2].split("\\.");
				tvGetBingoCoins.setVisibility(View.GONE);
				if(infos.length > 3 && !TextUtils.isEmpty(infos[3]) && boostfit.length > 0){
					try {
						// With amount "12.50" and fourth segment "2", the result is 12 × 2 = 24
						// points. A non-numeric part throws NumberFormatException, and the points
						// line then stays hidden.
						int points = Integer.parseInt(boostfit[0])*Integer.parseInt(infos[3]);
						if(points > 0){
							tvGetBingoCoins.setText(getResources().getString(R.string.getBingoCoins,points));
							tvGetBingoCoins.setVisibility(View.VISIBLE);
						}
					} catch (NumberFormatException e) {
						// points are not shown for this payment
					}
				}
				// The method returns true whenever a VIEW intent carried a URI, so the extras path
				// is skipped. A launch without ACTION_VIEW or without data returns false.
				return true;
			}
		}
		return false;
	}

}
