/*
 * One pager page that lists coupons of the kind set by setPageType: 0 asks for unused, 1 for used,
 * 2 for overdue unused. The first request goes out the first time the page becomes visible;
 * pull-to-refresh restarts from page 1 and load-more derives the next page from how many items are
 * already held. Every presenter callback stops the refresh and load-more indicators. It then shows
 * a blank view with a retry button, or replaces or appends the list according to isMore and
 * rebinds the adapter. setPageType must be called before the page first becomes visible, since
 * reqCouponList reads pageType.
 */
package com.evberix.binbox.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.evberix.binbox.R;
import com.evberix.binbox.coupon.adapter.CouponListAdapter;
import com.evberix.binbox.coupon.contract.CouponListContract;
import com.evberix.binbox.coupon.presenter.CouponListPresenter;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponFragment extends ViewPagerFragment<CouponListContract.presenter> implements CouponListContract.view, OnRefreshLoadMoreListener {
    /**
     * Null while no blank view is shown. The null checks below keep a second one from being
     * stacked on top.
     */
    CommonBlankView commonBlankView;
    @BindView(R.id.couponlist_recyclerview)
    RecyclerView couponlistRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl_couponlistbg)
    LinearLayout rlCouponlistbg;
    private CouponListAdapter couponListAdapter;
    /**
     * 1-based page index sent with each request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Server-reported total, used by onLoadMore to decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * When true, the next successful response is appended; when false it replaces the list.
     */
    private boolean isMore = false;
    private List<CouponListEntity.ListBean> couponListEntity = new ArrayList<>();
    private int pageType = 0;
    /**
     * Ensures the automatic first load runs only once, however often visibility changes.
     */
    private boolean isFirstLoad=true;
    public void setPageType(int index) {
        this.pageType = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_couponlist;
    }

    @Override
    public CouponListContract.presenter initPresenter() {
        return new CouponListPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        couponlistRecyclerview.setLayoutManager(layoutManager);
        couponListAdapter = new CouponListAdapter(mActivity);
        couponlistRecyclerview.setAdapter(couponListAdapter);
    }

    @Override
    public void initEnv() {
        refreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        isMore = false;
        reqCouponList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e("couponListEntity.size()=" + couponListEntity.size());
        // Next page comes from items already held. With pageSize 10 and 20 items, pageNum becomes
        // 20/10+1 = 3. A short list of 25 also gives 3, which asks for page 3 again.
        if (totalCount > couponListEntity.size()) {
            isMore = true;
            pageNum = couponListEntity.size() / pageSize + 1;
            reqCouponList();
        } else {
            isMore = false;
            refreshlayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void initCoupon() {
        // The adapter receives the fragment's own list, which is cleared and refilled as pages
        // arrive.
        couponListAdapter.replaceData(couponListEntity);
        couponListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Later visibility changes do nothing; new data then comes only from refresh, load-more or
        // the retry button.
        if (isVisible&&isFirstLoad) {
            isFirstLoad=false;
            showProgressDialog();
            pageNum = 1;
            isMore = false;
            reqCouponList();
        }
    }

    @Override
    public void reqUsedCouponListCallBack(CouponListEntity data) {
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Null data or an empty list shows the no-coupon blank view. Its retry button repeats the
        // first-page load with a progress dialog.
        if (data == null || data.getList().size() <= 0) {
            if (commonBlankView == null) {
                commonBlankView = showBlank(rlCouponlistbg, commonBlankView, getResources().getString(R.string.coupon_nodata), R.mipmap.ic_no_coupon,0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        pageNum = 1;
                        isMore = false;
                        reqCouponList();
                    }
                });
            }
        } else {
            totalCount = data.getTotal();
            // A refresh or first load clears the old items before adding; a load-more keeps them.
            if (!isMore) {
                couponListEntity.clear();
            }
            couponListEntity.addAll(data.getList());
            initCoupon();
            // Removes a blank view left by an earlier empty or failed response once real data
            // arrives.
            if (commonBlankView != null) {
                hideBlank(rlCouponlistbg, commonBlankView);
                commonBlankView = null;
            }
        }
    }

    @Override
    public void reqUnUsedCouponListCallBack(CouponListEntity data) {
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (data == null || data.getList().size() <= 0) {
            if (commonBlankView == null) {
                commonBlankView = showBlank(rlCouponlistbg, commonBlankView, getResources().getString(R.string.coupon_nodata), R.mipmap.ic_no_coupon,0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        pageNum = 1;
                        isMore = false;
                        reqCouponList();
                    }
                });
            }
        } else {
            totalCount = data.getTotal();
            if (!isMore) {
                couponListEntity.clear();
            }
            couponListEntity.addAll(data.getList());
            initCoupon();
            if (commonBlankView != null) {
                hideBlank(rlCouponlistbg, commonBlankView);
                commonBlankView = null;
            }
        }
    }

    @Override
    public void reqOverdueUnUsedCouponListCallBack(CouponListEntity data) {
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (data == null || data.getList().size() <= 0) {
            if (commonBlankView == null) {
                commonBlankView = showBlank(rlCouponlistbg, commonBlankView, getResources().getString(R.string.coupon_nodata), R.mipmap.ic_no_coupon,0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        pageNum = 1;
                        isMore = false;
                        reqCouponList();
                    }
                });
            }
        } else {
            totalCount = data.getTotal();
            // Each overdue item is given useStatus 3 before it is stored and shown.
            for (int i = 0; i < data.getList().size(); i++) {
                data.getList().get(i).setUseStatus(3);
            }
            if (!isMore) {
                couponListEntity.clear();
            }
            couponListEntity.addAll(data.getList());
            initCoupon();
            if (commonBlankView != null) {
                hideBlank(rlCouponlistbg, commonBlankView);
                commonBlankView = null;
            }
        }
    }

    @Override
    public void onErrorCallBack(String errorMsg, int errorCode) {
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (commonBlankView == null) {
            // Unlike the empty case, the blank view shows the server's message and passes on its
            // error code.
            commonBlankView = showBlank(rlCouponlistbg, commonBlankView, errorMsg, R.mipmap.ic_no_coupon,errorCode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    pageNum = 1;
                    isMore = false;
                    reqCouponList();
                }
            });
        }
    }

    private void reqCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Any pageType other than 0, 1 or 2 sends no request, so the progress dialog and
        // indicators started earlier are never dismissed.
        switch (pageType) {
            case 0:
                presenter.reqUnUsedCouponList(getActivity(), map);
                break;
            case 1:
                presenter.reqUsedCouponList(getActivity(), map);
                break;
            case 2:
                presenter.reqOverdueUnUsedCouponList(getActivity(), map);
                break;
        }
    }
}
