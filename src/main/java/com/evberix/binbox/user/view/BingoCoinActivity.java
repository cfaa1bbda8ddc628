/*
 * Shows the user's point balance above four tabbed lists of point records, each a
 * BingoCoinFragment created with its own status argument. initView builds the titles and fragments
 * in matching order, attaches them to the ViewPager and TabLayout, then replaces each tab with a
 * custom label whose size follows selection through changeTabStatus. setData fills in the balance,
 * and the information link opens the points rules page when a network is available. A non-empty
 * packageAmount extra in the launch intent raises FirstCouponDialog, whose result opens the coupon
 * list.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.widget.DINMediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.PointHomePageVOEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.order.adapter.OrderListFragmentViewAdapter;
import com.evberix.binbox.user.constract.BingoCoinConstract;
import com.evberix.binbox.web.WebPageActivity;

import java.util.ArrayList;

public class BingoCoinActivity extends BaseActivity {

    /**
     * Set to true by every setData call, including one with a null entity.
     */
    public boolean isHaveHeadData;
    @BindView(R.id.tv_bingoCoin_information)
    TextView tvBingoCoinInformation;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bingoCoin_Number)
    DINMediumTextView tvBingoCoinNumber;
    @BindView(R.id.iv_icBingoCoin)
    ImageView ivIcBingoCoin;
    @BindView(R.id.ll_bingoCoin_Name)
    LinearLayout llBingoCoinName;
    @BindView(R.id.tv_bingoCoin_willPastDue)
    TextView tvBingoCoinWillPastDue;
    @BindView(R.id.tab_bingoCoin)
    TabLayout tabBingoCoin;
    @BindView(R.id.viewPage_BingoCoin)
    ViewPager viewPageBingoCoin;
    /**
     * Titles and fragments are kept as parallel lists: index i of one belongs with index i of the
     * other, and getView reads titles by tab position.
     */
    ArrayList<String> titleList = new ArrayList<>();
    ArrayList<ViewPagerFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bingocoin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public BingoCoinConstract.present initPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        setBarTextLightStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // A langType of 1 gets fixed, equally wide tabs. Any other value lets the four tabs
        // scroll.
        if (langType == 1) {
            tabBingoCoin.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabBingoCoin.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        titleList.add(getResources().getString(R.string.orderListAll));
        titleList.add(getResources().getString(R.string.pointsEarned));
        titleList.add((getResources().getString(R.string.PointsIssued)));
        titleList.add(getResources().getString(R.string.bingoCoinPastDue));

        // The status is one below the tab index: tab 0 (all) gets -1, tab 1 gets 0, tab 2 gets 1
        // and tab 3 gets 2. Each fragment receives its value as the "status" argument.
        fragmentList.add(initFragment(-1));
        fragmentList.add(initFragment(0));
        fragmentList.add(initFragment(1));
        fragmentList.add(initFragment(2));

        TabLayout.TabLayoutOnPageChangeListener tabLayoutViewPagerOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabBingoCoin);
        OrderListFragmentViewAdapter orderListFragmentViewAdapter = new OrderListFragmentViewAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPageBingoCoin.addOnPageChangeListener(tabLayoutViewPagerOnPageChangeListener);
        viewPageBingoCoin.setAdapter(orderListFragmentViewAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call or they would be discarded.
        tabBingoCoin.setupWithViewPager(viewPageBingoCoin);
        // With four pages, a limit of 4 keeps every fragment alive, because no page is more than
        // three positions from the current one.
        viewPageBingoCoin.setOffscreenPageLimit(4);
        // getTabAt returns null for an index beyond the adapter's count, so these four calls
        // depend on the four titles and fragments added above.
        tabBingoCoin.getTabAt(0).setCustomView(getView(0));
        tabBingoCoin.getTabAt(1).setCustomView(getView(1));
        tabBingoCoin.getTabAt(2).setCustomView(getView(2));
        tabBingoCoin.getTabAt(3).setCustomView(getView(3));
        tabBingoCoin.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Only a non-empty packageAmount extra shows the first-coupon dialog. A missing or empty
        // extra skips it.
        String packageAmount = getIntent().getStringExtra("packageAmount");
        if (!TextUtils.isEmpty(packageAmount)) {
            showFirstCouponDialog(packageAmount);
        }
    }

    /**
     * 初始化Fragment
     */
    private ViewPagerFragment<BingoCoinConstract.present> initFragment(int status) {
        BingoCoinFragment fragment = new BingoCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public View getView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_bingocoin_indicator, null);
        TextView textView = view.findViewById(R.id.tv_bingoCoin_name);
        textView.setText(titleList.get(position));
        // Position 0 starts at the larger y46 size because the pager opens on the first tab. The
        // selection listener is added after setup, so it never reports that first selection.
        if (position == 0) {
            FontsUtils.setTypeFace(this.getApplicationContext(), true, textView);
            textView.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y46)));
        } else {
            FontsUtils.setTypeFace(this.getApplicationContext(), true, textView);
            textView.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y40)));
        }
        // Tapping the label moves the pager to this position, which selects the tab and so runs
        // changeTabStatus through the listener in initView.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPageBingoCoin.setCurrentItem(position);
            }
        });
        return view;
    }

    /**
     * TAb 切换 和 选中状态
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelect) {
        // Expects every tab to carry the custom view from getView; for a tab without one,
        // getCustomView would return null here.
        TextView textView = tab.getCustomView().findViewById(R.id.tv_bingoCoin_name);
        textView.setSelected(isSelect);
        // Selected labels use the y46 dimension and unselected ones y40, both converted from
        // pixels to sp. The typeface call is the same in both branches.
        if (isSelect) {
            FontsUtils.setTypeFace(this.getApplicationContext(), true, textView);
            textView.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y46)));
        } else {
            FontsUtils.setTypeFace(this.getApplicationContext(), true, textView);
            textView.setTextSize(ResourceUtils.px2sp(this, getResources().getDimension(R.dimen.y40)));
        }
    }

    public void setData(PointHomePageVOEntity pointHomePageVO) {
        isHaveHeadData = true;
        // A null entity shows a balance of 0. Otherwise the entity's usable points are shown as
        // given.
        if (pointHomePageVO == null) {
            tvBingoCoinNumber.setText("0");
        } else {
            tvBingoCoinNumber.setText(pointHomePageVO.getUsablePoints());
        }
    }


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_bingoCoin_information)
    void gotoWeb() {
        // Without a network, the rules page is not opened and a no-network toast is shown instead.
        if (NetUtils.isNetWorkAvalible(this)) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("Title", getResources().getString(R.string.pointsRegulation));
            intent.putExtra("Url", WebAppUrlConstants.getInstance().getCREDITS_RULES());
            startActivity(intent);
        } else {
            showToast(getString(R.string.no_net_tip));
        }
    }

    /***
     * 显示首次优惠卷弹框
     */
    private void showFirstCouponDialog(String packageAmount) {
        FirstCouponDialog firstCouponDialog = FirstCouponDialog.newInstance(packageAmount);
        firstCouponDialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object result) {
                //查看优惠卷
                Intent intent = new Intent(BingoCoinActivity.this, CouponListActivity.class);
                // Opens the coupon list with request code 0, whatever result the dialog passes.
                startActivityForResult(intent, 0);
            }
        });
        firstCouponDialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }
}
