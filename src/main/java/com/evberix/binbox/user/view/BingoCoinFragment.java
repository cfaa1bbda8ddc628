/*
 * Shows one filtered list of coin flow records in a pager page, with pull-to-refresh and load-more
 * paging. Each time the page becomes visible, onFragmentVisibleChange resets to page 1 and
 * getBingoCoins sends the token, type and paging values to the presenter, which answers through
 * refreshUI or fail. refreshUI picks the normal or expired flow page by status, records the server
 * total and passes the list to refreshBingoCoinUI, which replaces or appends adapter rows.
 * pageNum, isRefresh, totalCount and allList are shared by these paths and decide whether to
 * replace, append, stop loading or show a blank view.
 */
package com.evberix.binbox.user.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.BingoCoinEntity;
import com.evberix.binbox.data.entity.BingoCoinFlowItemEntity;
import com.evberix.binbox.user.adapter.BingoCoinAdapter;
import com.evberix.binbox.user.constract.BingoCoinConstract;
import com.evberix.binbox.user.present.BingoCoinPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BingoCoinFragment extends ViewPagerFragment<BingoCoinConstract.present> implements BingoCoinConstract.view, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private CommonBlankView commonBlankView;
    private BingoCoinAdapter bingoCoinAdapter;
    /**
     * Pages are 1-based and fixed at 20 rows per request.
     */
    private int pageNum = 1, pageSize = 20;
    private boolean isRefresh;
    private int totalCount;
    private int status;//-1全部 0收入 1支出 2已过期
    /**
     * Running copy of every row loaded so far; its size is compared with totalCount to decide
     * whether another page exists.
     */
    private List<BingoCoinFlowItemEntity> allList = new ArrayList<>();
    private BingoCoinActivity activity;
    private boolean isFirstTime = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        activity = (BingoCoinActivity) mActivity;
    }

    @Override
    public BingoCoinConstract.present initPresenter() {
        return new BingoCoinPresenter(this);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The status argument selects the filter, and the adapter receives it too.
        status = getArguments().getInt("status");
        bingoCoinAdapter = new BingoCoinAdapter(null, status);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(bingoCoinAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEnv() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed at once; the reset below makes the next response replace the rows
        // instead of appending.
        refreshLayout.finishRefresh();
        pageNum = 1;
        isRefresh = true;
        allList.clear();
        getBingoCoins();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // With a total of 45, pages 1 and 2 give 40 rows, so page 3 is requested; after it 45 rows
        // are held and loading stops.
        if (totalCount <= allList.size()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            isRefresh = false;
            pageNum++;
            getBingoCoins();
        }
    }

    @Override
    public void refreshUI(BingoCoinEntity bingoCoinEntity) {
        pbLoading.setVisibility(View.GONE);
        if (bingoCoinEntity != null) {
            // The parent activity's header is filled from the first response that arrives while it
            // still reports no header data.
            if (!activity.isHaveHeadData) {
                activity.setData(bingoCoinEntity.getPointHomePageVO());
            }
            // Statuses -1, 0 and 1 read the normal flow page; any other status, such as 2, reads
            // the expired flow page.
            if (status == -1 || status == 0 || status == 1) {//全部 获取收入流水 支出流水
                if (bingoCoinEntity.getPointFlowPage() != null) {
                    totalCount = bingoCoinEntity.getPointFlowPage().getTotal();
                }
                refreshBingoCoinUI(bingoCoinEntity.getPointFlowPage());
            } else {
                if (bingoCoinEntity.getPointExpireFlowPage() != null) {
                    totalCount = bingoCoinEntity.getPointExpireFlowPage().getTotal();
                }
                refreshBingoCoinUI(bingoCoinEntity.getPointExpireFlowPage());
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            noBingoCoin(0);
        }
    }

    /**
     * The empty message is chosen by status; an unknown status leaves it empty.
     */
    private void noBingoCoin(int url) {
        recyclerView.setVisibility(View.GONE);
        String msg = "";
        if (status == -1) {
            msg = getResources().getString(R.string.noBingoCoin);
        } else if (status == 0) {
            msg = getResources().getString(R.string.noInBingoCoin);
        } else if (status == 1) {
            msg = getResources().getString(R.string.noOutBingoCoin);
        } else if (status == 2) {
            msg = getResources().getString(R.string.noExBingoCoin);
        }
        commonBlankView = showBlank(rlContainer, commonBlankView, msg, R.mipmap.ic_banner_nodata, url);
    }

    @Override
    public void fail(String msg, int url) {
        pbLoading.setVisibility(View.GONE);
        isFirstTime = false;
        // With nothing loaded yet, or during a refresh, the failure replaces the list with a blank
        // view. Otherwise pageNum is stepped back so the next load-more asks for the same page
        // again.
        if (totalCount == 0 || isRefresh) {
            refreshLayout.finishRefresh();
            recyclerView.setVisibility(View.GONE);
            showBlank(msg, url);
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }

    private void showBlank(String msg, int url) {
        pbLoading.setVisibility(View.GONE);
        if (commonBlankView != null) {
            commonBlankView.setDefault(msg, R.mipmap.ic_banner_nodata, url);
            commonBlankView.setVisibility(View.VISIBLE);
        } else {
            // A new blank view is created only on first use; later calls reuse and re-show it.
            commonBlankView = showBlank(rlContainer, commonBlankView, msg, R.mipmap.ic_no_orderlist, url);
        }
        // this error code offers a reload button
        if (url == 144) {
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 1;
                    isRefresh = true;
                    allList.clear();
                    getBingoCoins();
                }
            });
        }
    }

    private void getBingoCoins() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        // Status -1 sends a null type, so no type filter is applied; other statuses are sent as
        // the type.
        map.put("pointType", status == -1 ? null : status);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getBingoCoinList(mActivity, map, status);
    }

    private void refreshBingoCoinUI(BingoCoinEntity.FlowPageEntity flowPageEntity) {
        isFirstTime = false;
        // A null or empty page leaves the shown rows untouched unless nothing has ever been
        // loaded.
        if (flowPageEntity != null && flowPageEntity.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (commonBlankView != null) {
                commonBlankView.setVisibility(View.GONE);
            }
            if (isRefresh) {
                // On a refresh, old rows are dropped from both the adapter and allList before the
                // first page is added.
                if (bingoCoinAdapter.getData() != null) {
                    allList.clear();
                    bingoCoinAdapter.getData().clear();
                }
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            bingoCoinAdapter.addData(flowPageEntity.getList());
            allList.addAll(flowPageEntity.getList());
            // Load-more is re-enabled only while the server total exceeds the rows held.
            if (totalCount > allList.size()) {//还有更多数据
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (allList.size() == 0 && totalCount == 0) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                noBingoCoin( 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_commont_refresh;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            pbLoading.setVisibility(View.VISIBLE);
            // Each time the page becomes visible, status is read again and the first page is
            // reloaded with the loading bar shown.
            status = getArguments().getInt("status");
            pageNum = 1;
            isRefresh = true;
            allList.clear();
            getBingoCoins();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pbLoading.setVisibility(View.GONE);
        if (bingoCoinAdapter != null) {
            // Only allList is emptied here; the adapter rows are cleared when the next refresh
            // response arrives.
            allList.clear();
        }
    }

}
