/*
 * Shows the user's coupons as tab pages. A string array supplies the tab labels, and each label
 * gets a CouponFragment, told its index through setPageType, placed in a view pager linked to a
 * fixed-mode TabLayout. Each tab has an inflated custom view: a selection listener switches its
 * label colour, size, typeface and underline, and a click on it moves the pager. When the
 * launching intent carries a non-empty packageAmount extra, a first-coupon dialog is shown on top.
 * A text link opens the coupon rules in a web page, but only when the network is reachable.
 */
package com.evberix.binbox.coupon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MViewPager;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.fragment.CouponFragment;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.goods.adapter.FragmentViewPagerAdapter;
import com.evberix.binbox.web.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity {
    @BindView(R.id.couponlist_title)
    CommonTitleView couponlistTitle;
    @BindView(R.id.tv_userguize)
    TextView tvUserguize;
    @BindView(R.id.couponlist_viewpager)
    MViewPager couponlistViewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    /**
     * Tab labels from the coupon_tab array. Its length sets how many fragments are built and the
     * offscreen page limit, and label i belongs to the fragment built with page type i.
     */
    private String[] tabhostData;         //分类数据

    private FragmentViewPagerAdapter fragmentViewPagerAdapter;

    /**
     * Fragments kept in tab order and handed to the pager adapter; initTabHost appends one per
     * label each time it runs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    private String packageAmount;

    /**
     * Loads tabhostData, which initTabHost reads later, so this must run before initData.
     */
    @Override
    public void initView() {
        super.initView();
        tabhostData = getResources().getStringArray(R.array.coupon_tab);
        couponlistTitle.setTitle(getResources().getString(R.string.coupon_title));
        couponlistTitle.setHideIcon(false, true);

        packageAmount = getIntent().getStringExtra("packageAmount");

        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so ordinary
        // launches skip the dialog.
        if (!TextUtils.isEmpty(packageAmount)) {
            showFirstCouponDialog(packageAmount);
        }
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // The left title icon closes the screen; the right one does nothing.
        couponlistTitle.setMclicklistener(new CommonTitleView.ClickListener() {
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
    public void initData() {
        initTabHost();
    }


    @OnClick(R.id.tv_userguize)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_userguize:
                // Without a network connection only a toast is shown and no page is opened.
                if (NetUtils.isNetWorkAvalible(CouponListActivity.this)) {
                    Intent intent = new Intent(CouponListActivity.this, WebPageActivity.class);
                    // The web page title reuses the link's own visible text.
                    intent.putExtra("Title", tvUserguize.getText().toString());
                    intent.putExtra("Url", WebAppUrlConstants.getInstance().getCOUPON_RULES());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_net_tip));
                }
                break;
        }
    }

    private void initTabHost() {
        //设置TabLayout为固定模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // One fragment per label; for example, three labels give page types 0, 1 and 2.
        for (int i = 0; i < tabhostData.length; i++) {
            CouponFragment discountFragment = new CouponFragment();
            discountFragment.setPageType(i);
            fragmentList.add(discountFragment);
        }
        fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        couponlistViewpager.setAdapter(fragmentViewPagerAdapter);
        // A limit equal to the tab count keeps every page's fragment attached, so switching tabs
        // does not rebuild them.
        couponlistViewpager.setOffscreenPageLimit(tabhostData.length);

        // This creates one tab per adapter page and selects page 0 before the listener below is
        // added, so that first selection is never reported; getView styles position 0 as selected
        // itself instead.
        tabLayout.setupWithViewPager(couponlistViewpager);
        // Custom views are set only for tabs 0 to 2, so the label array is expected to hold three
        // entries; with fewer, getTabAt returns null here. changeTabStatus also relies on each tab
        // having one of these custom views.
        tabLayout.getTabAt(0).setCustomView(getView(0, false));
        tabLayout.getTabAt(1).setCustomView(getView(1, false));
        tabLayout.getTabAt(2).setCustomView(getView(2, false));
        // A tab change reports both the old and the new tab, so exactly one tab keeps the selected
        // style.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reads back the views inflated by getView, so the tab must have a custom view. Selected uses
     * the y46 size, a visible underline and true for FontsUtils.setTypeFace. Unselected uses y40,
     * false, and INVISIBLE rather than GONE, so the underline still takes space and the tab height
     * stays the same.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        ImageView iv_warning = view.findViewById(R.id.iv_warning);
        TextView tv_name = view.findViewById(R.id.tv_name);
        View view_line = view.findViewById(R.id.view_line);
        tv_name.setSelected(selected);
        if (selected) {
            tv_name.setTextColor(Color.parseColor("#3c4350"));
            // getDimension returns pixels while setTextSize(float) expects sp, hence the px2sp
            // conversion.
            tv_name.setTextSize(ResourceUtils.px2sp(CouponListActivity.this, getResources().getDimension(R.dimen.y46)));
            view_line.setVisibility(View.VISIBLE);
            FontsUtils.setTypeFace(CouponListActivity.this, true, tv_name);
        } else {
            tv_name.setTextColor(Color.parseColor("#696d6f"));
            tv_name.setTextSize(ResourceUtils.px2sp(CouponListActivity.this, getResources().getDimension(R.dimen.y40)));
            view_line.setVisibility(View.INVISIBLE);
            FontsUtils.setTypeFace(CouponListActivity.this, false, tv_name);
        }
    }

    /**
     * 创建tab的自定义布局
     */
    public View getView(final int position, boolean isNewUser) {
        // Inflated with no parent; the TabLayout attaches the view itself when it is set as the
        // custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_coupon_tab, null);
        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv_warning = view.findViewById(R.id.iv_warning);
        View view_line = view.findViewById(R.id.view_line);
        // The warning icon keeps its layout's default visibility unless isNewUser is true.
        if (isNewUser) {
            iv_warning.setVisibility(View.VISIBLE);
        }
        tv_name.setText(tabhostData[position]);
        // Position 0 matches the pager's starting page, so it gets the selected colour, size and
        // underline from the start.
        if (position == 0) {
            tv_name.setTextColor(Color.parseColor("#3c4350"));
            tv_name.setTextSize(ResourceUtils.px2sp(CouponListActivity.this, getResources().getDimension(R.dimen.y46)));
            view_line.setVisibility(View.VISIBLE);
        }
        // 这里需要先测量TextView才能获得宽度
        tv_name.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The background gets twice the measured text width; for example, a 60 px label gives a
        // 120 px background.
        rl_bg.setLayoutParams(getTextViewLayoutParams(position, tv_name.getMeasuredWidth()));

        //代理tablayout  tab的点击事件
        (view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the pager page makes the linked TabLayout select the matching tab,
                // which runs the selection listener and restyles both tabs.
                couponlistViewpager.setCurrentItem(position, false);//false 代表点击切换，无动画，true有动画效果
            }
        });

        return view;
    }

    /**
     * 根据文字宽度设置父布局宽度
     */
    private RelativeLayout.LayoutParams getTextViewLayoutParams(int position, int width) {
        // Height stays wrap_content while width is overwritten. Positions 0, 1 and 2 align left,
        // centre and right, and any other position gets no horizontal rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) (width * 2.00);
        if (position == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (position == 1) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        return layoutParams;
    }

    /**
     * 设置下划线的布局参数
     */
    private RelativeLayout.LayoutParams getViewLineLayoutParams(int position, int id) {
        // The underline is x176 by y6 pixels and aligned like the text background. Position 2 also
        // gets an x20 right margin. It sits below the view whose id is passed, with a y37 top
        // margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.x176)), (int) (getResources().getDimension(R.dimen.y6)));
        if (position == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (position == 1) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.x20));
        }

        layoutParams.addRule(RelativeLayout.BELOW, id);
        layoutParams.topMargin = (int) (getResources().getDimension(R.dimen.y37));
        return layoutParams;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen runs without a presenter.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * 显示首次优惠券弹框
     *
     * @param packageAmount
     */
    private void showFirstCouponDialog(String packageAmount) {
        // The amount is handed to the dialog through its factory method.
        FirstCouponDialog dialog = FirstCouponDialog.newInstance(packageAmount);
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object o) {
                // Any dialog result starts another CouponListActivity for result with request code
                // 0. That intent has no packageAmount extra, so the new screen does not show this
                // dialog again.
                Intent intent = new Intent(CouponListActivity.this, CouponListActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        // The tag names the dialog within the support fragment manager.
        dialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }
}
