/*
 * Builds a goods page with three parts: a banner carousel, a two-tab promotion grid, and a "like"
 * list that grows as the user loads more. On the first visible change, or on refresh or retry, it
 * resets the page counters and asks the presenter for goods and banners. The presenter's callbacks
 * store the goods response in mgoodsListEntity, and all later tab switches, "change" clicks and
 * load-more calls slice that stored response locally without a new request. A background loop
 * advances the banner every two seconds. Visibility changes and lifecycle callbacks pause it, and
 * onDestroy stops it.
 */
package com.evberix.binbox.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.BannerEntity;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.goods.adapter.BannerAdapter;
import com.evberix.binbox.goods.adapter.RecommendGoodsAdapter;
import com.evberix.binbox.goods.contract.GoodsListContract;
import com.evberix.binbox.goods.presenter.GoodsListPresenter;
import com.evberix.binbox.goods.views.CustomLinearLayoutManager;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.map.adapter.GoodsAdapter;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.web.WebPageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the goods-list view for the presenter, listens to the banner ViewPager for dot updates,
 * and handles the refresh layout's pull-to-refresh and load-more.
 */
public class RecommendGoodsFragment extends ViewPagerFragment<GoodsListContract.presenter> implements GoodsListContract.view,
        ViewPager.OnPageChangeListener,OnRefreshLoadMoreListener {
    @BindView(R.id.viewpager_banner)
    ViewPager viewpagerBanner;
    /**
     * Holds one inflated page view per banner. Its size drives the modulo in onPageSelected and
     * the at-least-two check in lunbo.
     */
    private List<View> bannerImagviewList = new ArrayList<>(); //Banner列表
    private BannerAdapter BannerAdapter;
    @BindView(R.id.ll_point_container)
    LinearLayout llPointContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * Index of the indicator dot that is currently enabled. initBannerData resets it to 0 on every
     * rebuild so it never points past the new dot count.
     */
    private int previousSelectedPosition = 0;
    /**
     * Only the first visible change sends requests. Later ones only resume the carousel.
     */
    private boolean isFirstLoad = true;//是否首次加载
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Promotion paging is 1-based over the stored list with pageSize items per page. For example,
     * page 2 covers indices 6 to 11.
     */
    private int PrompageNum = 1;//推荐分页
    private int SalePageNum = 1;//今日热卖分页
    private int pageSize = 6;//每页显示6个
    private int nationId;//国家
    @BindView(R.id.ll_noallData)
    LinearLayout llNoAllData;
    CommonBlankView commonBlankView;
    private GoodsAdapter goodsAdapter;
    /**
     * True only while onLoadMore is delivering a page, so initLickGoods appends. Every reset path
     * sets it false so the list is replaced.
     */
    private boolean isMore = false;//是否是加载更多
    /**
     * 1-based page into the like list, perPageCount items each. Page 3 covers indices 20 to 29.
     */
    private int LikePageNum = 1;//猜你喜欢分页
    private int perPageCount = 10;//猜你喜欢每页的数量
    @BindView(R.id.tv_like)
    MediumTextView tvLike;
    private String boxCode;
    private int firstClassificationId;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.layout_promotion)
    LinearLayout layoutPromotion;    //促销信息
    @BindView(R.id.tv_recommend_tab)
    TextView tvRecommendTab; //选择tab
    @BindView(R.id.tv_hot_tab)
    TextView tvHotTab;
    /**
     * Selects which list getPerPageData slices and which counter the "change" button advances. It
     * also decides which tab updatePromTab highlights.
     */
    private int curPageType = 0; //0=推荐，1=今日热卖
    @BindView(R.id.rl_cuxiao)
    RelativeLayout rlCuxiao;    //促销信息
    @BindView(R.id.ll_goodslayout)
    LinearLayout llGoodsLayout;    //列表布局
    @BindView(R.id.tv_promotion_content)
    TextView tvPromotionContent;        //促销信息
    @BindView(R.id.recylcerView_recommendgoods)
    RecyclerView recylcerViewRecommendgoods;
    @BindView(R.id.recyclerview_lickgoods)
    RecyclerView recyclerviewLickgoods;
    private RecommendGoodsAdapter homeGoodsAdapter;
    /**
     * Last non-null goods response. A null response leaves it unchanged, so later slicing still
     * works on the earlier data.
     */
    private GoodsListEntity mgoodsListEntity;
    Unbinder unbinder;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    /**
     * lunbo creates the runnable and its carrier thread once. After that it only resumes the same
     * runnable and never starts a second thread.
     */
    private Thread lunboThread ;
    MyThread myThread ;
    @Override
    protected int getLayoutId() {
        return R.layout.recommend_goods_layout;
    }

    /**
     * Sent as a request parameter by reqGoodsList, so it must be set before the first load.
     */
    public void setFirstClassificationId(int firstClassificationId) {
        this.firstClassificationId = firstClassificationId;
    }

    /**
     * Sent as the boxCode request parameter in reqGoodsList.
     */
    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    public GoodsListContract.presenter initPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEnv() {
        viewpagerBanner.addOnPageChangeListener(this);//广告
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // Copies the response's nationId into the tapped item before building the detail dialog,
        // so the dialog gets the country with the goods.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//猜你喜欢
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((GoodsEntity) goodsAdapter.getData().get(position)).setNationId(nationId);
                GoodsDetailDialog goodsDetailDialog = GoodsDetailDialog.newInstance((GoodsEntity) goodsAdapter.getData().get(position));
                if (null != goodsDetailDialog) {
                    goodsDetailDialog.show(getChildFragmentManager(),"GoodsDetailDialog");
                }
            }
        });
        // The dialog is built from curShowGoodsList at the tapped position. That list is what
        // getPerPageData last produced and handed to the grid adapter, so positions line up.
        homeGoodsAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {//推荐 今日热卖
            @Override
            public void onItemClick(View view, int positon) {
                ((GoodsEntity) homeGoodsAdapter.getItem(positon)).setNationId(nationId);
                GoodsDetailDialog goodsDetailDialog = GoodsDetailDialog.newInstance(curShowGoodsList.get(positon));
                if (null != goodsDetailDialog) {
                    goodsDetailDialog.show(getChildFragmentManager(),"GoodsDetailDialog");
                }
            }
        });
    }
    @Override
    public void initView() {
        // curPageType starts at 0, so passing a non-zero recommend size styles the recommend tab
        // as selected before any data arrives.
        updatePromTab(1,0);
        //猜你喜欢
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        customLinearLayoutManager.setScrollEnabled_ver(false);
        recyclerviewLickgoods.setLayoutManager(customLinearLayoutManager);
        recyclerviewLickgoods.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x33),
                (int) getResources().getDimension(R.dimen.x75), (int)
                getResources().getDimension(R.dimen.x44), 0));
        goodsAdapter = new GoodsAdapter();
        recyclerviewLickgoods.setAdapter(goodsAdapter);
        recyclerviewLickgoods.setNestedScrollingEnabled(false);
        recyclerviewLickgoods.setHasFixedSize(true);
        recyclerviewLickgoods.setFocusable(false);
        refreshlayout.setNestedScrollingEnabled(true);//false 没有滑动  true  滑动
        //推荐 今日热卖
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recylcerViewRecommendgoods.setLayoutManager(manager);
        homeGoodsAdapter = new RecommendGoodsAdapter(getActivity());
        recylcerViewRecommendgoods.setAdapter(homeGoodsAdapter);
    }

    /**
     * 初始化
     */
    private void initBannerData(BannerListEntity bannerList) {
        if (bannerList == null || bannerList.getInnerlist() == null || bannerList.getInnerlist().size() == 0) {
            rlBanner.setVisibility(View.GONE);
            return;
        } else {
            rlBanner.setVisibility(View.VISIBLE);
        }
        //先清除数据源
        bannerImagviewList.clear();
        llPointContainer.removeAllViews();
        for (int i = 0; i < bannerList.getInnerlist().size(); i++) {
            // Pages are inflated with no parent, so explicit match-parent layout params are set
            // next.
            View contentView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.item_goodslist_banner, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bannerImagviewList.add(contentView);
            View point = new View(getActivity());
            point.setBackgroundResource(R.drawable.point_selector);
            //点的单位宽，高
            int pointWidth = (int) (getResources().getDisplayMetrics().heightPixels * 0.033);
            int pointHeight = (int) (pointWidth * 0.25);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pointWidth, pointHeight);
            if (i != 0) {
                lp.leftMargin = (int) (pointHeight * 1.5);
            }
            // Every dot starts disabled. Only the dot for the current page is enabled, and the
            // selector background shows that state.
            point.setEnabled(false);
            llPointContainer.addView(point, lp);
        }
        previousSelectedPosition = 0;
        // The list is known to be non-empty here, so dot 0 exists.
        llPointContainer.getChildAt(previousSelectedPosition).setEnabled(true);
        // The adapter is rebuilt on every call with bannerImagviewList and the current banners.
        // Later calls refill that same list object instead of replacing it.
        BannerAdapter = new BannerAdapter(getActivity(), bannerImagviewList, bannerList.getInnerlist());
        viewpagerBanner.setAdapter(BannerAdapter);
        BannerAdapter.setmOnClickListener(new BannerAdapter.onClickListener() {
            @Override
            public void onClickCallBack(BannerEntity bannerEntity) {
                gotoWebOrActivity(bannerEntity);
            }
        });

    }

    /**
     * Auto-advance is pointless with zero or one banner. The first call starts the loop and later
     * calls only clear its pause flag. MyThread's run executes on lunboThread, not on its own
     * Thread identity.
     */
    private void lunbo() {
        if(bannerImagviewList.size() <= 1){
            return;
        }
        if(myThread == null){
            myThread = new MyThread();
             lunboThread = new Thread(myThread);
             lunboThread.start();
        }else {
            myThread.resumeThread();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    List<View> viewList = new ArrayList<>();

    /**
     * 初始化热门商品
     */
    private void initHotGoods(List<GoodsEntity> list) {
        if (list != null) {
            homeGoodsAdapter.setNationId(nationId);
            homeGoodsAdapter.setData(list);
        }
    }

    /**
     * 初始化猜你喜欢商品
     */
    private void initLickGoods(List<GoodsEntity> list) {
        if (list != null) {
            tvLike.setVisibility(View.VISIBLE);
            goodsAdapter.setNationId(nationId);
            if (isMore) {//是否是加载更多
                goodsAdapter.getData().addAll(list);
            } else {
                goodsAdapter.replaceData(list);
            }
            goodsAdapter.notifyDataSetChanged();
        }else{
            tvLike.setVisibility(View.GONE);
        }
    }


    /**
     * 页面滚动事件
     *
     * @param i
     * @param v
     * @param i1
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }


    List<GoodsEntity> curShowGoodsList = new ArrayList<>();

    /**
     * 选中页卡事件
     *
     * @param i
     */
    @Override
    public void onPageSelected(int i) {
        // The carousel keeps increasing the current item, so positions are reduced modulo the
        // banner count. With 3 banners, page 7 lights dot 1.
        int index = i % bannerImagviewList.size();
        llPointContainer.getChildAt(previousSelectedPosition).setEnabled(false);
        llPointContainer.getChildAt(index).setEnabled(true);
        previousSelectedPosition = index;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.e("RecommendGoodsFragment:onFragmentVisibleChange=" + isVisible);
        // Fresh load: every page counter returns to 1, the recommend tab becomes current, and the
        // spinner shows until a callback hides it.
        if (isVisible) {//当前fragment可见
            LogUtils.e("RecommendGoodsFragment:isFirstLoad=" + isFirstLoad);
            if (isFirstLoad) {//首次加载
                PrompageNum = 1;
                SalePageNum = 1;
                LikePageNum = 1;
                isMore = false;
                curPageType = 0;
                pbLoading.setVisibility(View.VISIBLE);
                reqGoodsList();
                reqBannerList();
                isFirstLoad = false;
            } else {
                lunbo();
            }
        } else {
            // Hiding the fragment only pauses the loop. It resumes on the next visible change or
            // in onResume.
            if(null!= myThread){
                myThread.pauseThread();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null!= myThread){
            myThread.stopThread();
        }
    }

    /**
     * Timing loop for the banner carousel. The fragment pauses and resumes it through flags, and a
     * lock wakes it from a paused wait.
     */
    private class MyThread extends Thread {

        private boolean pause = false;

        /**
         * Read by the loop thread and written from the UI thread. The volatile keeps the write
         * visible so the loop exits.
         */
        private volatile boolean stop = false;

        /**
         * Monitor for the paused wait and for resumeThread's wake-up.
         */
        private final Object lock = new Object();

        MyThread() {
            super();
        }

        void pauseThread() {
            this.pause = true;
        }

        /**
         * The flag is cleared before notifyAll, so a loop woken here re-checks pause and keeps
         * running.
         */
        void resumeThread() {
            this.pause = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        void stopThread() {
            // Setting stop first and then resuming ensures a loop blocked in onPause wakes, sees
            // stop, and leaves the while.
            this.stop = true;
            resumeThread();
        }

        void onPause() {
            synchronized (lock) {
                try {
                    // The flags are re-checked while holding the lock. A resume that lands after
                    // the loop's own pause check therefore skips the wait instead of sleeping
                    // until the next resume.
                    if (pause && !stop) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {

                // The loop ends after stopThread. Pausing only blocks it in onPause until
                // resumeThread.
                while (!stop) {
                    if (pause) {
                        onPause();
                        continue;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    AsyncTaskUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("广告轮播====");
                            // The binding may already be released when this runs on the UI thread,
                            // so a null view simply skips the step.
                            if (null != viewpagerBanner) {
                                int id = viewpagerBanner.getCurrentItem();
                                viewpagerBanner.setCurrentItem(id + 1);
                            }
                        }
                    });
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != myThread){
            myThread.pauseThread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lunbo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        PrompageNum = 1;
        SalePageNum = 1;
        LikePageNum = 1;
        isMore = false;
        curPageType = 0;
        reqGoodsList();
        reqBannerList();
    }

    @OnClick({R.id.ll_change, R.id.tv_recommend_tab, R.id.tv_hot_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend_tab://推荐
                curPageType = 0;
                updatePromTab(1, 0);
                initHotGoods(getPerPageData());
                break;
            case R.id.tv_hot_tab://今日热卖
                curPageType = 1;
                updatePromTab(0, 1);
                initHotGoods(getPerPageData());
                break;
            case R.id.ll_change://更换
                AppUtils.saveBtnID(curPageType == 0 ? PropertyUtils.BOX_PROMOTIONGOODS : PropertyUtils.BOX_SELLINGGOODS_);
                startAnimation();
                if (curPageType == 0) {
                    // Uses the stored response, so this branch assumes a goods response has
                    // already arrived.
                    if (mgoodsListEntity.getPromProductList().size() - PrompageNum * pageSize > 0) {
                        PrompageNum++;
                    } else {
                        PrompageNum = 1;
                    }
                } else {
                    if (mgoodsListEntity.getSaleProductList().size() - SalePageNum * pageSize > 0) {
                        SalePageNum++;
                    } else {
                        SalePageNum = 1;
                    }
                }
                initHotGoods(getPerPageData());
                // The spin started above is cleared after one second. The null check covers the
                // view being unbound by then.
                AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ivRefresh!= null){
                            ivRefresh.clearAnimation();
                        }
                    }
                },1000);
                break;
        }
    }

    private void startAnimation() {
        // Turns the icon about its centre, one full turn per second with a linear rate. It repeats
        // until the delayed clearAnimation runs.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //设置动画时间
        rotateAnimation.setDuration(1000);
        //设置 永远旋转
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 当上一个播放完后停止在最后一针
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        ivRefresh.setAnimation(rotateAnimation);
        ivRefresh.startAnimation(rotateAnimation);
    }


    /**
     * 促销商品信息回调
     * 1，有推荐或今日热卖推荐 直接显示；
     * 2，如果其中一个没有，砍掉tab，并识别哪一个有，然后把切换顺序和界面显示成那个；
     * 3，都没有热推品，则都不显示；
     *
     * @param mgoodsListEntity
     */
    @Override
    public void reqGoodsListCallBack(GoodsListEntity mgoodsListEntity) {
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();//停止刷新
        if (mgoodsListEntity != null) {
            nationId = mgoodsListEntity.getNationId();
            this.mgoodsListEntity = mgoodsListEntity;
            List<GoodsListEntity.LadderListBean> ladderList = mgoodsListEntity.getLadderList();
            if (ladderList == null || ladderList.size() == 0) {
                layoutPromotion.setVisibility(View.GONE);
            } else {//阶梯满减
                // Builds a single line: a prefix, then each tier formatted with its order amount
                // and discount price. Tiers are separated by a space and a comma. A calculation
                // type of 1 picks the alternate tier format.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < ladderList.size(); i++) {
                    if (i == 0) {
                        buffer.append(getResources().getString(R.string.goods_cuxiao_tishi));
                    }
                    buffer.append(" ");
                    buffer.append(getResources().getString(mgoodsListEntity.getCalculationType() == 1 ? R.string.goods_manjian2 : R.string.goods_manjian,
                            ladderList.get(i).getOrderAmount(), ladderList.get(i).getDiscountPrice()));
                    if (i != ladderList.size() - 1) {
                        buffer.append(",");
                    }
                }
                tvPromotionContent.setText(buffer.toString());
                layoutPromotion.setVisibility(View.VISIBLE);
            }
            int promSize = 0;//推荐里面商品数量
            if (mgoodsListEntity.getPromProductList() != null && mgoodsListEntity.getPromProductList().size() > 0) {
                promSize = mgoodsListEntity.getPromProductList().size();
            }
            int saleSize = 0;//今日热卖商品数量
            if (mgoodsListEntity.getSaleProductList() != null && mgoodsListEntity.getSaleProductList().size() > 0) {
                saleSize = mgoodsListEntity.getSaleProductList().size();
            }
            if (promSize == 0 && saleSize == 0) {
                pbLoading.setVisibility(View.GONE);
                refreshlayout.finishRefresh();//停止刷新
                rlCuxiao.setVisibility(View.GONE);
            } else {
                // Exactly one list has goods. Its tab stays visible, the other is hidden, and
                // curPageType is forced to the non-empty list before rendering.
                if (promSize == 0 || saleSize == 0) {
                    if (promSize > 0) {//显示推荐
                        tvRecommendTab.setVisibility(View.VISIBLE);
                        curPageType = 0;
                        initHotGoods(getPerPageData());
                    } else {
                        tvRecommendTab.setVisibility(View.GONE);
                    }
                    if (saleSize > 0) {//今日热卖
                        tvHotTab.setVisibility(View.VISIBLE);
                        curPageType = 1;
                        initHotGoods(getPerPageData());
                    } else {
                        tvHotTab.setVisibility(View.GONE);
                    }
                    rlCuxiao.setVisibility(View.VISIBLE);
                } else {
                    curPageType = 0;
                    rlCuxiao.setVisibility(View.VISIBLE);
                    tvRecommendTab.setVisibility(View.VISIBLE);
                    tvHotTab.setVisibility(View.VISIBLE);
                    initHotGoods(getPerPageData());
                }
            }
            // Styles the tabs from the real sizes, so a lone sale list is highlighted even if
            // curPageType is still 0.
            updatePromTab(promSize, saleSize);
            // The page counts as empty only when promotions, sales and the like list are all
            // missing. The blank view is created at most once while commonBlankView is non-null,
            // and never during load-more.
            if (promSize == 0 && saleSize == 0 && (mgoodsListEntity.getLikeProductList() == null || mgoodsListEntity.getLikeProductList().size() == 0)) {
                if (!isMore && commonBlankView == null) {
                    llGoodsLayout.setVisibility(View.GONE);
                    commonBlankView = showBlank(llNoAllData, commonBlankView, getResources().getString(R.string.goods_list_nodata), R.mipmap.ic_banner_nodata, 0);
                    commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrompageNum = 1;
                            SalePageNum = 1;
                            LikePageNum = 1;
                            isMore = false;
                            curPageType = 0;
                            reqGoodsList();
                            reqBannerList();
                        }
                    });
                }
            } else {
                // There is content, so any blank view is removed and its reference cleared, which
                // lets a later empty response show it again.
                NestedScrollView.setVisibility(View.VISIBLE);
                hideBlank(llNoAllData, commonBlankView);
                commonBlankView = null;
                llGoodsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            pbLoading.setVisibility(View.GONE);
            refreshlayout.finishRefresh();//停止刷新
            // A null response hides the scroll content. mgoodsListEntity is not touched, so the
            // like list below still comes from any earlier response.
            NestedScrollView.setVisibility(View.GONE);
            if (!isMore && commonBlankView == null) {
                llGoodsLayout.setVisibility(View.GONE);
                commonBlankView = showBlank(llNoAllData, commonBlankView, getResources().getString(R.string.goods_list_nodata), R.mipmap.ic_banner_nodata, 0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrompageNum = 1;
                        SalePageNum = 1;
                        LikePageNum = 1;
                        isMore = false;
                        curPageType = 0;
                        reqGoodsList();
                        reqBannerList();
                    }
                });
            }
        }
        // Runs on both branches. getLikeListPerPageData returns null when nothing is stored, which
        // hides the like heading.
        initLickGoods(getLikeListPerPageData());//猜你喜欢
    }

    @Override
    public void reqBannerListCallBack(BannerListEntity bannerList) {
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();//停止刷新
        if (bannerList != null) {
            initBannerData(bannerList);
            lunbo();
        }
    }

    @Override
    public void onErrorCallBack(String errorMsg, int errorCode) {
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();//停止刷新
        if (commonBlankView == null) {
            llGoodsLayout.setVisibility(View.GONE);
            commonBlankView = showBlank(llNoAllData, commonBlankView, errorMsg, R.mipmap.ic_banner_nodata, errorCode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrompageNum = 1;
                    SalePageNum = 1;
                    LikePageNum = 1;
                    isMore = false;
                    curPageType = 0;
                    reqGoodsList();
                    reqBannerList();
                }
            });
        }
    }

    @Override
    public void onBannerErrorCallBack(String errorMsg, int errorCode) {
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();//停止刷新
    }

    /**
     * 商品信息
     */
    private void reqGoodsList() {
        // Always asks for page 1 of size 10. Paging through promotions and likes happens locally
        // by slicing the returned lists.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("firstClassificationId", firstClassificationId);
        paramMap.put("boxCode", boxCode);
        paramMap.put("pageNum", 1);
        paramMap.put("pageSize", 10);
        presenter.reqGoodsList(getActivity(), paramMap);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No request is made here, so the load-more indicator is finished at once. With 25 liked
        // items, calls show indices 10 to 19, then 20 to 24. The next call sees 25 ≤ 30 and marks
        // no more data.
        refreshLayout.finishLoadMore();
        if (mgoodsListEntity == null) {
            return;
        }
        List<GoodsEntity> list = mgoodsListEntity.getLikeProductList();
        if (list == null || list.size() <= LikePageNum * perPageCount) {
            isMore = false;
            refreshlayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
            return;
        }
        isMore = true;
        LikePageNum++;
        initLickGoods(getLikeListPerPageData());
    }


    /**
     * 获取某一页推荐 或 今天热卖 的数据(6个)
     *
     * @return
     */
    private List<GoodsEntity> getPerPageData() {
        curShowGoodsList.clear();
        List<GoodsEntity> list = null;
        int curPageNum = 1;
        if (curPageType == 0) {
            list = mgoodsListEntity.getPromProductList();
            curPageNum = PrompageNum;
        } else {
            list = mgoodsListEntity.getSaleProductList();
            curPageNum = SalePageNum;
        }
        if (list == null) {
            return null;
        }
        int count = Math.min(pageSize, list.size() - pageSize * (curPageNum - 1));
        for (int i = pageSize * (curPageNum - 1); i < pageSize * (curPageNum - 1) + count; i++) {
            curShowGoodsList.add(list.get(i));
        }
        if (curPageNum > 1 && count < pageSize) {//从头上重新取若干个对象
            for (int i = 0; i < pageSize - count; i++) {
                curShowGoodsList.add(list.get(i));
            }
        }
        return curShowGoodsList;
    }

    /**
     * 获取某一页 猜你喜欢 的数据(10个)
     *
     * @return
     */
    private List<GoodsEntity> getLikeListPerPageData() {
        if (mgoodsListEntity == null) {
            return null;
        }
        List<GoodsEntity> list = mgoodsListEntity.getLikeProductList();
        if (list == null) {
            return null;
        }
        List<GoodsEntity> mList = new ArrayList<>();
        int count = Math.min(perPageCount, list.size() - perPageCount * (LikePageNum - 1));
        for (int i = perPageCount * (LikePageNum - 1); i < perPageCount * (LikePageNum - 1) + count; i++) {
            mList.add(list.get(i));
        }
        return mList;
    }

    /**
     * 请求广告列表
     */
    private void reqBannerList() {
        // Banners are requested only when the location helper reports country 0. Otherwise the
        // banner area keeps whatever it last showed.
        if (LocationUtils.getInstance().getCurrentCountroy() == 0) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("cityName", LocationUtils.getInstance().getCity());
            //广告类型
            paramMap.put("advertisingType", 2);
            presenter.reqBannerList(getActivity(), paramMap);
        }
    }

    /**
     * Skip type 0 opens the web page, which needs a URL and a title when login is not required.
     * Skip type 1 opens an app screen named in a string array indexed by route type minus 1, so
     * route 3 uses entry 2. Routes 4 and 8 bypass the login check, and route 4 also needs a
     * boxCode.
     */
    public void gotoWebOrActivity(BannerEntity bannerEntity) {
        if(bannerEntity.getSkipType() == 0){//跳转到h5页面
            if(bannerEntity.getNeedLogin() == 0){//不需要登录
                if(TextUtils.isEmpty(bannerEntity.getSkipUrl()) || TextUtils.isEmpty(bannerEntity.getBannerName())){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("Url",bannerEntity.getSkipUrl());
                intent.putExtra("Title",bannerEntity.getBannerName());
                getActivity().startActivity(intent);
            }else {//需要登录
                if(!UserUtils.isLogin()){//还未登录去拦截界面
                    gotoLogin(bannerEntity);
                }else {//已经登录直接到目标页面
                    Intent intent = new Intent(getActivity(), WebPageActivity.class);
                    intent.putExtra("Url",bannerEntity.getSkipUrl());
                    intent.putExtra("Title",bannerEntity.getBannerName());
                    getActivity().startActivity(intent);
                }
            }
        }else if(bannerEntity.getSkipType() == 1){//跳转到app的界面
            String[] gotoActivityClassName = getActivity().getResources().getStringArray(R.array.gotoClassName);
            if(!UserUtils.isLogin() && bannerEntity.getAppRouteType() != 4 && bannerEntity.getAppRouteType() != 8){
                gotoLogin(bannerEntity);
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.getContext(),gotoActivityClassName[(bannerEntity.getAppRouteType() - 1)]);
            if(bannerEntity.getAppRouteType() == 4){//点击进入某一个商品频道
                if(TextUtils.isEmpty(bannerEntity.getBoxCode())){
                    return;
                }
                intent.putExtra("boxCode",bannerEntity.getBoxCode());
            }
            getActivity().startActivity(intent);
        }
    }

    private void gotoLogin(BannerEntity bannerEntity) {
        // Passes the banner's skip type, URL, title and route type to the login screen, and plays
        // the enter animation for it.
        Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
        intent.putExtra("status",1);
        intent.putExtra("bannerType", bannerEntity.getSkipType());
        intent.putExtra("webUrl",bannerEntity.getSkipUrl());
        intent.putExtra("webUrlTitle",bannerEntity.getBannerName());
        intent.putExtra("appRouteType",bannerEntity.getAppRouteType());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
    }

    /**
     * 切换推荐|今日热卖
     *
     * @param recommendSize
     * @param saleSize
     */
    private void updatePromTab(int recommendSize, int saleSize) {
        if (curPageType == 0) {
            if (recommendSize > 0) {//推荐选中
                tvRecommendTab.setTextAppearance(getActivity(), R.style.goods_promtab_size63_3c4350);
                tvHotTab.setTextAppearance(getActivity(), R.style.goods_promtab_size51_696d6f);
                FontsUtils.setTypeFace(getActivity(), true, tvRecommendTab);
                FontsUtils.setTypeFace(getActivity(), false, tvHotTab);
            } else if (saleSize > 0) {//今日热卖选中
                tvRecommendTab.setTextAppearance(getActivity(), R.style.goods_promtab_size51_696d6f);
                tvHotTab.setTextAppearance(getActivity(), R.style.goods_promtab_size63_3c4350);
                FontsUtils.setTypeFace(getActivity(), true, tvHotTab);
                FontsUtils.setTypeFace(getActivity(), false, tvRecommendTab);
            }
        } else {
            if (saleSize > 0) {//今日热卖选中
                tvRecommendTab.setTextAppearance(getActivity(), R.style.goods_promtab_size51_696d6f);
                tvHotTab.setTextAppearance(getActivity(), R.style.goods_promtab_size63_3c4350);
                FontsUtils.setTypeFace(getActivity(), true, tvHotTab);
                FontsUtils.setTypeFace(getActivity(), false, tvRecommendTab);
            }
        }
    }
    @Override
    public void onStop() {
        // Stops any spin still running on the refresh icon when the fragment leaves the screen.
        super.onStop();
        LogUtils.e("销毁动画====");
        if(ivRefresh != null){
            ivRefresh.clearAnimation();
        }
    }
}
