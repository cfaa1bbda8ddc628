/*
 * Shows the goods of one box, identified by the "boxCode" intent extra, as a tab strip over a view
 * pager with one fragment per goods category. initView reads the box code and sets the title.
 * initData asks the presenter for the categories, and the presenter answers through
 * reqGoodsCategoryCallBack or onErrorCallBack. A non-empty list builds the tabs and fragments in
 * initTab. An empty list or an error shows a blank view whose reload button sends the request
 * again. A page listener and a tab listener keep the pager and the tab strip in step.
 */
package com.evberix.binbox.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MViewPager;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.GoodsCategoryEntity;
import com.evberix.binbox.goods.adapter.FragmentViewPagerAdapter;
import com.evberix.binbox.goods.contract.GoodsCategoryContract;
import com.evberix.binbox.goods.fragment.CommonGoodsFragment;
import com.evberix.binbox.goods.fragment.RecommendGoodsFragment;
import com.evberix.binbox.goods.presenter.GoodsCategoryPresenter;
import com.evberix.binbox.search.SearchPageActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseActivity<GoodsCategoryContract.presenter> implements GoodsCategoryContract.view {


    @BindView(R.id.titleview_recommend)
    CommonTitleView titleviewRecommend;
    @BindView(R.id.viewpager_goodsfrgament)
    MViewPager viewpagerGoodsfrgament;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_viewpager)
    LinearLayout llViewPager;


    /**
     * Holds the fragments in the same order as goodsCategoryEntities and the tabs, so tab index,
     * page index and category index all refer to the same category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter fragment_viewPager_adapter;
    /**
     * Sets the threshold for the tab mode. With 0, fixed mode is chosen only when there are no
     * categories, so any non-empty list gets scrollable tabs.
     */
    private int MOVABLE_COUNT = 0;
    /**
     * Holds the box code from the intent, which is passed on with the category request, to every
     * fragment and to the search screen.
     */
    private String boxCode = "";
    private long startTime;
    /**
     * Holds a copy of the last non-empty category list received; initTab iterates over it.
     */
    private List<GoodsCategoryEntity> goodsCategoryEntities = new ArrayList<>();
    /**
     * Holds the blank view currently shown over llViewPager, or null when none is shown. The null
     * checks in both callbacks keep repeated empty or failed loads from adding a second blank
     * view.
     */
    CommonBlankView commonBlankView;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public GoodsCategoryContract.presenter initPresenter() {
        return new GoodsCategoryPresenter(this);
    }


    @Override
    public void initData() {
        reqGoodsCategory();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void initView() {
        super.initView();
        // reqGoodsCategory, initTab and the search intent all pass boxCode on, so it has to be
        // read from the intent before any of them runs. A missing extra leaves it null, and the
        // title then shows "No.null".
        boxCode = getIntent().getStringExtra("boxCode");
        titleviewRecommend.setTitle(getResources().getString(R.string.box_goods, "No." + boxCode));
        titleviewRecommend.setTitleSpacing(0f);
        titleviewRecommend.setHideIcon(false, true);
        titleviewRecommend.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                GoodsListActivity.this.finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
    }


    @Override
    public void initEnv() {
        super.initEnv();
        viewpagerGoodsfrgament.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip. getTabAt expects a tab for every page, which
                // holds because initTab adds exactly one tab per fragment.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Builds one tab and one fragment per category, then attaches the pager adapter and the tab
     * listener. The tab text comes from a string resource named "category" plus the category name
     * with slashes removed: "Food/Drink" looks up R.string.categoryFoodDrink. If no such field
     * exists, getResId returns 0, getString(0) throws Resources.NotFoundException, and the catch
     * shows the raw category name instead.
     */
    private void initTab() {
        tabLayout.setTabMode(goodsCategoryEntities.size() <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < goodsCategoryEntities.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab_goodslist, tabLayout, false);
            try {
                String categoryCode = goodsCategoryEntities.get(i).getCategoryName();
                if (goodsCategoryEntities.get(i).getCategoryName().contains("/")) {
                    categoryCode = goodsCategoryEntities.get(i).getCategoryName().replace("/", "");
                }

                LogUtils.e("resoruceId:::" + categoryCode);
                int resoruceIds = getResId(String.format("%s%s", "category", categoryCode), R.string.class);
                LogUtils.e("resoruceIds:::" + resoruceIds);
                String resoruceId = getResources().getString(resoruceIds);
                LogUtils.e("resoruceId:::" + resoruceId);
                tabView.setText(resoruceId);
            } catch (Resources.NotFoundException e) {
                LogUtils.e("商品列表e：" + e.getMessage());
                tabView.setText(goodsCategoryEntities.get(i).getCategoryName());
            }
            // An id other than 0 or -1 marks a regular category, shown by a CommonGoodsFragment
            // with an unselected tab. An id of 0 or -1 gets a RecommendGoodsFragment and a tab
            // styled as selected. Styling happens here because the selection listener is only
            // attached after this loop.
            if (goodsCategoryEntities.get(i).getFirstClassificationId() != 0 && goodsCategoryEntities.get(i).getFirstClassificationId() != -1) {
                updateTabView(tabView, false);
                CommonGoodsFragment commonGoodsFragment = new CommonGoodsFragment();
                commonGoodsFragment.setFirstClassificationId(goodsCategoryEntities.get(i).getFirstClassificationId());
                commonGoodsFragment.setBoxCode(boxCode);
                fragmentList.add(commonGoodsFragment);
            } else {
                updateTabView(tabView, true);
                RecommendGoodsFragment recommendGoodsFragment = new RecommendGoodsFragment();
                recommendGoodsFragment.setBoxCode(boxCode);
                recommendGoodsFragment.setFirstClassificationId(goodsCategoryEntities.get(i).getFirstClassificationId());
                fragmentList.add(recommendGoodsFragment);
            }
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }


        LogUtils.e("fragmentList==" + fragmentList.size());
        fragment_viewPager_adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpagerGoodsfrgament.setAdapter(fragment_viewPager_adapter);
        // Keeps every category page alive once it is created, so switching tabs does not rebuild
        // fragments.
        viewpagerGoodsfrgament.setOffscreenPageLimit(goodsCategoryEntities.size());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation. The newly selected
                // tab is restyled next, and the previous one is restyled in onTabUnselected.
                viewpagerGoodsfrgament.setCurrentItem(tab.getPosition(), false);
                TextView mTab = (TextView) tab.getCustomView();
                updateTabView(mTab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mTab = (TextView) tab.getCustomView();
                updateTabView(mTab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Reads a static int field by name from a resource class such as R.string through reflection;
     * getInt ignores its argument for a static field. Any failure, including a missing field, is
     * printed and yields 0, which callers have to treat as "no resource".
     */
    public int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Records the search button id through AppUtils before opening the search screen.
        AppUtils.saveBtnID(PropertyUtils.BOX_SEARCH);
        Intent intent = new Intent(GoodsListActivity.this, SearchPageActivity.class);
        intent.putExtra("BoxCode", boxCode);
        // Opens the search screen for this one box only: it passes the box code together with a
        // box count of 1.
        intent.putExtra("BoxCount", 1);
        startActivity(intent);

    }


    /**
     * @param goodsCategory 商品分类
     */
    @Override
    public void reqGoodsCategoryCallBack(List<GoodsCategoryEntity> goodsCategory) {
        dismissProgressDialog();
        // A null list and an empty list both take the blank-view path below.
        if (null != goodsCategory && goodsCategory.size() > 0) {
            goodsCategoryEntities.clear();
            goodsCategoryEntities.addAll(goodsCategory);
            // Removes any blank view left by an earlier empty or failed load. Resetting the field
            // lets a later failure show a new one.
            hideBlank(llViewPager, commonBlankView);
            commonBlankView = null;
            initTab();
        } else {
            // Creates the blank view only once. A reload that comes back empty again keeps the
            // existing view and its reload listener.
            if (commonBlankView == null) {
                commonBlankView = showBlank(llViewPager, getResources().getString(R.string.goods_beihuo), R.mipmap.ic_goods_beihuo, 0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reqGoodsCategory();
                    }
                });
            }

        }
    }

    @Override
    public void onErrorCallBack(String message, int errorcode) {
        dismissProgressDialog();
        if (commonBlankView == null) {
            // Passes the error code to showBlank along with the message; the empty-list case
            // passes 0 instead.
            commonBlankView = showBlank(llViewPager, message, R.mipmap.ic_goods_beihuo, errorcode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reqGoodsCategory();
                }
            });
        }

    }


    /**
     * Shows the progress dialog and sends the box code as the only request parameter. Only the two
     * callbacks dismiss the dialog, so each request has to end in one of them.
     */
    private void reqGoodsCategory() {
        showProgressDialog();
        Map<String, Object> req = new HashMap<>();
        req.put("boxCode", boxCode);
        presenter.reqGoodsCategory(this, req);
    }


    /**
     * 改变字体大小和颜色
     *
     * @param mTab
     * @param select
     */
    private void updateTabView(TextView mTab, boolean select) {
        // Swaps both the text style and the typeface between the selected and unselected looks. It
        // is used for the initial tab styling and from the tab listener.
        mTab.setTextAppearance(getApplicationContext(), select ? R.style.GoodsListTabLayoutSelectedTextStyle : R.style.GoodsListTabLayoutTextStyle);
        FontsUtils.setTypeFace(getApplicationContext(), select, mTab);
    }


}
