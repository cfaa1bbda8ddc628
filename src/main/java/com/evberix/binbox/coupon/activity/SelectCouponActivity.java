/*
 * Lets the user pick one coupon from a list passed in the launching intent and returns the choice
 * to the caller. The list comes from the couponListEntity serializable extra and fills a vertical
 * RecyclerView. Tapping a coupon whose availableInOrder value is 1 returns its position with index
 * 0, while the not-select button returns -1 for both. Either choice is sent with RESULT_OK and
 * closes the screen.
 */
package com.evberix.binbox.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.coupon.adapter.SelectCouponAdapter;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SelectCouponActivity extends BaseActivity {
    @BindView(R.id.select_coupon_title)
    CommonTitleView selectCouponTitle;
    @BindView(R.id.selectcoupon_recyclerview)
    RecyclerView selectcouponRecyclerview;
    @BindView(R.id.tv_notselect_coupon)
    TextView tvNotselectCoupon;

    /**
     * Null when the extra is absent; initData then leaves the adapter empty, so no row can be
     * tapped.
     */
    private List<CouponListEntity.ListBean> couponListEntity;

    private SelectCouponAdapter selectCouponAdapter;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        //优惠券列表
        couponListEntity = (List<CouponListEntity.ListBean>) getIntent().getSerializableExtra("couponListEntity");

        selectCouponTitle.setTitle(getResources().getString(R.string.select_coupon_title));
        selectCouponTitle.setHideIcon(false, true);
        selectCouponTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        selectcouponRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is created here and used by initEnv and initData, so this method must run
        // before both.
        selectCouponAdapter = new SelectCouponAdapter(this);
        selectcouponRecyclerview.setAdapter(selectCouponAdapter);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        selectCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取选择的优惠券的位置
                if (couponListEntity.get(position).getAvailableInOrder() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("selCouponPosition", position);
                    // selCouponIndex is 0 for a picked coupon and -1 when none is chosen.
                    intent.putExtra("selCouponIndex", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        if (this.couponListEntity != null) {
            // Replacing the data with the list loaded in initView fills the rows before the later
            // refresh call.
            selectCouponAdapter.replaceData(couponListEntity);
            selectCouponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller can tell
        // a back press from the not-select choice, which returns RESULT_OK with -1.
        finish();
    }

    @OnClick(R.id.tv_notselect_coupon)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("selCouponPosition", -1);
        intent.putExtra("selCouponIndex", -1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
