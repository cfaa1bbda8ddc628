/*
 * Shows the order list as three pages in a ViewPager, each a CommonOrderListFragment whose
 * arguments carry status 0, 1 or 2, tied to a TabLayout whose tabs use custom views built by
 * getView. initView reads the intent, then initViewPager fills titleList and fragmentList in the
 * same index order, which the adapter, the tab views and the fragment lookups all rely on. Tab
 * selection callbacks restyle the tab views through changeTabStatus. A page listener keeps
 * checkoutPosition on the shown page, so activity results with request code 20 and new intents
 * reach that page's fragment. setRedIcon lets other code toggle the warning dot on the second tab.
 */
package com.evberix.binbox.order.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.invoice.activity.OpenInvoiceActivity;
import com.evberix.binbox.order.adapter.OrderListFragmentViewAdapter;
import com.evberix.binbox.order.constract.OrderListConstract;
import com.evberix.binbox.order.view.fragment.CommonOrderListFragment;

import java.util.ArrayList;

/**
 * 订单列表界面
 */

public class OrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_orderSort)
    TabLayout tabOrderSort;
    @BindView(R.id.vp_orderList)
    ViewPager vpOrderList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_makeInvoice)
    TextView tvMakeInvoice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Tab titles; index i matches fragmentList index i and the status argument i given to that
     * fragment.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Holds the pages in display order; every entry is built by initFragment as a
     * CommonOrderListFragment, which the casts in onActivityResult and onNewIntent rely on.
     */
    private ArrayList<ViewPagerFragment> fragmentList = new ArrayList<>();
    /**
     * Read from the launching intent; only whether it is above zero matters, deciding the second
     * tab's warning dot.
     */
    private int leaveOutOrderCount = 0;
    /**
     * Index of the page currently shown; it starts at 0, matching the first page the pager shows,
     * and is updated only by the page listener added in initViewPager.
     */
    private int checkoutPosition;//当前选中位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra gives 0, so no dot is shown.
        leaveOutOrderCount = intent.getIntExtra("leaveOutOrderCount", 0);//如果有缺货订单，显示红点
        initViewPager();
        //当前国家不为0时隐藏开票入口
        if (LocationUtils.getInstance().getCurrentCountroy() != 0) {
            tvMakeInvoice.setVisibility(View.GONE);
        }
        // A missing languageType preference counts as 1, so the spacing is applied by default.
        if (SPUtils.getInt("languageType", 1) == 1) { //设置字间隔
            tvTitle.setLetterSpacing(0.2f);
        }
    }

    @Override
    public OrderListConstract.present initPresenter() {
        return null;
    }


    /**
     * The binding class below installs these clicks through a debouncing listener; back closes the
     * screen, and the invoice text opens OpenInvoiceActivity.
     */
    @OnClick({R.id.iv_back, R.id.tv_makeInvoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //订单开票
            case R.id.tv_makeInvoice:
                startActivity(new Intent(this, OpenInvoiceActivity.class));
                break;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //设置标题
        titleList.add(getResources().getString(R.string.orderListAll));
        titleList.add(getResources().getString(R.string.orderListUnfinished));
        titleList.add(getResources().getString(R.string.orderListFinished));

        // The argument becomes the fragment's status, matching the titles added above in the same
        // order.
        fragmentList.add(initFragment(0));
        fragmentList.add(initFragment(1));
        fragmentList.add(initFragment(2));

        //初始化ViewPager的适配器
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabOrderSort);
        OrderListFragmentViewAdapter adapter = new OrderListFragmentViewAdapter(getSupportFragmentManager(), fragmentList, titleList);

        //将ViewPager和TabLayout绑定
        vpOrderList.addOnPageChangeListener(listener);
        // The adapter is set first, then setupWithViewPager rebuilds the tabs from the adapter's
        // titles; only after that do tabs 0 to 2 exist for the custom views below.
        vpOrderList.setAdapter(adapter);
        tabOrderSort.setupWithViewPager(vpOrderList);

        // The custom views replace the default tab content. The first is built in its selected
        // style because tab 0 is already selected and the selection listener is added further
        // down, so it gets no callback for that initial state.
        tabOrderSort.getTabAt(0).setCustomView(getView(0, false));
        tabOrderSort.getTabAt(1).setCustomView(getView(1, (leaveOutOrderCount > 0) ? true : false));
        tabOrderSort.getTabAt(2).setCustomView(getView(2, false));


        // With three pages, a limit of 3 keeps all of them alive, so no page is destroyed on
        // switching and each fragment keeps its loaded list.
        vpOrderList.setOffscreenPageLimit(3);
        vpOrderList.addOnPageChangeListener(OrderListActivity.this);
        // Restyles the custom tab views on each change; reselecting the current tab changes
        // nothing.
        tabOrderSort.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        vpOrderList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps checkoutPosition in step with swipes and tab clicks, so result and refresh
                // calls go to the visible list.
                checkoutPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Each page gets its own fragment whose arguments carry only the status index.
     */
    private CommonOrderListFragment initFragment(int status) {
        CommonOrderListFragment fragment = new CommonOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 自定义tabLayout
     *
     * @param position
     */
    public View getView(final int position, boolean isOrderUnsure) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_orderlist_tab, null);
        final TextView tvName = v.findViewById(R.id.tv_name);
        ImageView ivWarning = v.findViewById(R.id.iv_warning);
        View viewLine = v.findViewById(R.id.view_line);

        if (isOrderUnsure) {//第二个存在确认订单，显示红点
            ivWarning.setVisibility(View.VISIBLE);
        }
        // position must be 0, 1 or 2; it indexes titleList and chooses the layout params below.
        tvName.setText(titleList.get(position));

        // Same styling as changeTabStatus with selected true or false, so the initial and later
        // looks match.
        if (position == 0) {//第一个tab默认选中状态
            FontsUtils.setTypeFace(getApplicationContext(), true, tvName);
            tvName.setTextColor(Color.parseColor("#3c4350"));
            tvName.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y46)));
            viewLine.setVisibility(View.VISIBLE);
        } else {
            FontsUtils.setTypeFace(getApplicationContext(), false, tvName);
            tvName.setTextColor(Color.parseColor("#696d6f"));
            tvName.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y40)));
        }

        // Measuring after the typeface and size are set gives the text's natural width, which
        // sizes the underline. For example, a 100px title with x26 at 13px gives a 126px line for
        // the first two tabs.
        tvName.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams layoutParams = getViewLineLayoutParams(position, tvName.getMeasuredWidth());
        viewLine.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = getTextViewLayoutParams(position);
        tvName.setLayoutParams(layoutParams1);

        // Tapping anywhere on the custom view switches the page; the page listener then updates
        // checkoutPosition and the tab listener restyles.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpOrderList.setCurrentItem(position);
            }
        });

        return v;
    }

    /**
     * 切换状态
     *
     * @param tab
     * @param selected
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean selected) {
        // Expects the custom view made by getView, which holds the tv_name, iv_warning and
        // view_line children looked up here.
        View view = tab.getCustomView();
        ImageView ivWarning = view.findViewById(R.id.iv_warning);
        TextView tvName = view.findViewById(R.id.tv_name);
        View viewLine = view.findViewById(R.id.view_line);

        tvName.setSelected(selected);


        if (selected) {
            FontsUtils.setTypeFace(getApplicationContext(), true, tvName);
            tvName.setTextColor(Color.parseColor("#3c4350"));
            tvName.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y46)));
            viewLine.setVisibility(View.VISIBLE);
        } else {
            FontsUtils.setTypeFace(getApplicationContext(), false, tvName);
            tvName.setTextColor(Color.parseColor("#696d6f"));
            tvName.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y40)));
            // INVISIBLE keeps the underline's space, so the tab's layout does not shift between
            // states.
            viewLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * tab文字的布局参数
     *
     * @param position
     * @return
     */
    private RelativeLayout.LayoutParams getTextViewLayoutParams(int position) {
        // The first title sits at the left with an x46 margin, the second is centered, and the
        // third sits at the right with an x46 margin; any other position gets no rule.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);

        if (position == 0) {
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x46);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (position == 1) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == 2) {
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x46);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        return layoutParams;
    }

    /**
     * 带文字的viewline
     *
     * @param position
     * @return
     */
    private RelativeLayout.LayoutParams getViewLineLayoutParams(int position, int imgWidth) {
        RelativeLayout.LayoutParams layoutParams = null;

        // The underline is the measured text width plus x26 on each side and y6 tall, and the
        // third tab also adds y10 to the width. position must be 0, 1 or 2, or layoutParams stays
        // null when addRule is called at the end.
        if (position == 0) {
            layoutParams = new RelativeLayout.LayoutParams((int) (imgWidth + 2 * getResources().getDimension(R.dimen.x26)), (int) getResources().getDimension(R.dimen.y6));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x20);
        } else if (position == 1) {
            layoutParams = new RelativeLayout.LayoutParams((int) (imgWidth + 2 * getResources().getDimension(R.dimen.x26)), (int) getResources().getDimension(R.dimen.y6));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == 2) {
            layoutParams = new RelativeLayout.LayoutParams((int) (imgWidth + getResources().getDimension(R.dimen.y10) + 2 * getResources().getDimension(R.dimen.x26)), (int) getResources().getDimension(R.dimen.y6));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x20);
        }
        // Every underline sits at the bottom of its tab view.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return layoutParams;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 请求码为20时交给当前页的订单列表处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 is forwarded, and only to the fragment at checkoutPosition; the
        // other pages never see it.
        if (requestCode == 20) {
            ((CommonOrderListFragment) (fragmentList.get(checkoutPosition))).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 设置第二个tab是否显示红点
     *
     * @param isShow
     */
    public void setRedIcon(boolean isShow) {
        // Needs initViewPager to have run, so the second tab exists with a custom view. GONE,
        // unlike the INVISIBLE used in changeTabStatus, frees the dot's space.
        View v = tabOrderSort.getTabAt(1).getCustomView();
        ImageView ivWarning = v.findViewById(R.id.iv_warning);
        ivWarning.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the visible page reloads; extras on the new intent, such as leaveOutOrderCount, are
        // not read again.
        super.onNewIntent(intent);
        //刷新订单列表数据
        ((CommonOrderListFragment) (fragmentList.get(checkoutPosition))).refreshGetData();
    }
}
