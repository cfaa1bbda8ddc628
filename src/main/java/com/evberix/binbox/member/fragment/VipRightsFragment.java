/*
 * Shows the membership benefits as a ViewPager page with four tappable benefit sections. initView
 * looks up the sections, and initEnv, which needs those fields set first, attaches this fragment
 * as their listener. A tap opens a rules web page in WebPageActivity when the network is
 * available.
 */
package com.evberix.binbox.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.web.WebPageActivity;

/**
 * 会员权益
 */
public class VipRightsFragment extends ViewPagerFragment implements View.OnClickListener {

    private LinearLayout mLayoutCoupon;
    private LinearLayout mLayoutDiscount;
    private LinearLayout mLayoutCoin;
    private LinearLayout mLayoutService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_rights;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLayoutCoupon = rootview.findViewById(R.id.layout_coupon);
        mLayoutDiscount = rootview.findViewById(R.id.layout_discount);
        mLayoutCoin = rootview.findViewById(R.id.layout_coin);
        mLayoutService = rootview.findViewById(R.id.layout_service);
    }

    @Override
    public void initEnv() {
        mLayoutCoupon.setOnClickListener(this);
        mLayoutDiscount.setOnClickListener(this);
        mLayoutCoin.setOnClickListener(this);
        mLayoutService.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the page has no data to load.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not inspected, so all four sections lead to the same URL; without a
        // network a short toast is shown instead of opening the page.
        if (NetUtils.isNetWorkAvalible(mActivity)) {
            Intent intent = new Intent(mActivity, WebPageActivity.class);
            intent.putExtra("Title", getString(R.string.vip_rights));
            intent.putExtra("Url", WebAppUrlConstants.getInstance().getYOUHUIQUANGUIZE());
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), mActivity.getString(R.string.no_net_tip), Toast.LENGTH_SHORT).show();
        }
    }
}
