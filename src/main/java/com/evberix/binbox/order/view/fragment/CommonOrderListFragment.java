/*
 * Shows one list of orders inside a pager, picked by the integer "status" argument, with
 * pull-to-refresh and paged load-more. Every fetch goes through getOrderList, which sends a token
 * and page request to the presenter. Results return through refreshUI or fail, and refreshUI
 * appends each page to both allList and the adapter's data so the two stay aligned by position.
 * Every refresh path sets pageNum to 1, clears allList and sets isRefresh before fetching, so
 * refreshUI knows to replace the rows rather than append. Taps open a detail screen chosen by
 * order type and pay status, and the adapter's countdowns are stopped on pause and before reloads.
 */
package com.evberix.binbox.order.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.OrderListEntity;
import com.evberix.binbox.data.entity.OrderListItemEntity;
import com.evberix.binbox.order.adapter.OrderListAdapter;
import com.evberix.binbox.order.constract.OrderListConstract;
import com.evberix.binbox.order.presenter.OrderListPresenter;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.order.view.activity.ObligationOrderActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host must be an OrderListActivity, because initView casts mActivity to it and several paths
 * call its setRedIcon.
 */
public class CommonOrderListFragment extends ViewPagerFragment<OrderListConstract.present> implements OrderListConstract.view, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    Unbinder unbinder1;
    private LinearLayoutManager manager;
    private OrderListAdapter orderListAdapter;

    /**
     * Holds the same rows as the adapter. The tap and removal handlers index into it by adapter
     * position, so it must keep the same order and length as orderListAdapter's data.
     */
    private List<OrderListItemEntity> allList = new ArrayList<>();

    /**
     * This is the 1-based page to request. Load-more increments it, every refresh path resets it
     * to 1, and fail steps it back after a failed load-more.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * True when the pending request replaces the list, so refreshUI clears the adapter and fail
     * shows the error view. False for a load-more append.
     */
    private boolean isRefresh = false;
    private CommonBlankView commonBlankView;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private OrderListActivity orderListActivity;
    /**
     * Set from the "status" argument in initEnv. It is sent with each request and selects both the
     * red icon rule and the empty-list tip.
     */
    private int status;
    /**
     * The server total from the last response. onLoadMore compares it with allList.size() to
     * decide whether another page exists.
     */
    private int totalCount;

    @Override
    public OrderListConstract.present initPresenter() {
        return new OrderListPresenter(this);
    }



    @Override
    public void initView() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        orderListActivity = (OrderListActivity) mActivity;
        manager = new LinearLayoutManager(mActivity);
        // The adapter starts with no data; rows arrive only through addData in refreshUI.
        orderListAdapter = new OrderListAdapter(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderListAdapter);
        initAdapterClick();
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void gotoLogin() {

    }

    @Override
    public void initEnv() {
        // getInt returns 0 when the key is absent from the bundle, so such a page behaves as
        // status 0.
        Bundle arguments = getArguments();
        status = arguments.getInt("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_commont_refresh;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed at once; the reload itself runs afterwards through getOrderList.
        refreshLayout.finishRefresh();
        recyclerView.scrollTo(0, 0);
        isRefresh = true;
        pageNum = 1;
        allList.clear();
        // Stops the countdowns of the old rows before they are replaced.
        stopTimer();
        getOrderList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // When every row is loaded, no request is made and the footer shows no more data. For
        // example, with totalCount 20 and 20 rows held, this branch runs.
        if (totalCount <= allList.size()) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            isRefresh = false;
            pageNum++;
            getOrderList();
        }

    }

    private void initAdapterClick() {
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (allList.size() > 0) {
                    Intent intent = null;
                /*0: 普通订单  1: 回收订单*/
                    int orderType = allList.get(position).getOrderType();
                    if (orderType == 0) {
                        // A normal order with payStatus 3 opens ObligationOrderActivity, unless
                        // its scan is stale; any other payStatus opens the paid detail screen.
                        if (allList.get(position).getPayStatus() == 3) {
                            intent = new Intent(getActivity(), ObligationOrderActivity.class);
                            intent.putExtra("status", 1);
                            /*扫码超过5分钟的订单不再打开，直接刷新列表*/
                            long currentTimeMillis = System.currentTimeMillis();
                            // The limit is 5 * 60 * 1000 = 300000 ms. A scan 6 minutes old gives
                            // 360000, so the list reloads instead of opening the order. If the
                            // scan time cannot be parsed, getOrderTime returns 0, the difference
                            // is the whole epoch time, and the list also reloads.
                            if (currentTimeMillis - getOrderTime(allList.get(position).getScanTime()) >= 5 * 60 * 1000) {
                                getData();
                                return;
                            }
                        } else {
                            intent = new Intent(getActivity(), OrderPaidActivity.class);
                        }
                        intent.putExtra("orderInfoId", allList.get(position).getOrderInfoId());
                    } else if (orderType == 1 && allList.get(position).getPayStatus() != 2) {
                        intent = new Intent(getActivity(), LeaveOutOrderActivity.class);
                        intent.putExtra("recoverRecordId", allList.get(position).getRecoverRecordId());
                        intent.putExtra("status", 1);
                        intent.putExtra("orderInfoId", allList.get(position).getOrderInfoId());
                    } else if (orderType == 1 && allList.get(position).getPayStatus() == 2) {
                        intent = new Intent(getActivity(), OrderPaidActivity.class);
                        intent.putExtra("orderInfoId", allList.get(position).getOrderInfoId());
                    }
                    if (mActivity != null) {
                        // Request code 20 matches the check in onActivityResult, which reloads
                        // from page 1 on RESULT_OK.
                        mActivity.startActivityForResult(intent, 20);
                    }
                }
            }
        });
        orderListAdapter.setUpdateOrderList(new OrderListAdapter.UpdateOrderList() {
            @Override
            public void updateList(int positon) {
                // The removal runs on the main thread after a 100 ms delay.
                AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allList.size() > 0 && orderListAdapter != null) {
                            // The position is checked again because allList may have changed
                            // during the delay. Both lists lose the same index so they stay
                            // aligned.
                            if (positon < allList.size()) {
                                allList.remove(positon);
                                orderListAdapter.getData().remove(positon);
                                orderListAdapter.notifyDataSetChanged();
                                // Removing the last row swaps the list for the empty-list tip and
                                // closes the load-more footer.
                                if (allList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    showNoOrderListTip(0);
                                }
                            }
                        }

                        // The red icon follows the first remaining row. It is on when that row's
                        // payStatus is not 2, and off when it is 2 or the list is empty.
                        if (allList.size() == 0) {
                            orderListActivity.setRedIcon(false);
                        } else if (allList.get(0).getPayStatus() != 2) {
                            orderListActivity.setRedIcon(true);
                        }else {
                            orderListActivity.setRedIcon(false);
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds. It
     * returns 0 when parsing throws ParseException.
     */
    private long getOrderTime(String scanTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(scanTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void refreshUI(OrderListEntity orderListEntity) {
        dismissProgressDialog();
        // A null entity only closes the progress dialog and leaves the list unchanged.
        if (orderListEntity != null) {
            totalCount = orderListEntity.getTotal();

            // The red icon is set only from the first page. For status 1 it is on whenever the
            // total is positive. For status 0 it follows the first row's payStatus, as in the
            // removal handler. Other statuses leave it as it is.
            if (status == 1 && pageNum == 1) {
                orderListActivity.setRedIcon(totalCount > 0);
            } else if (status == 0 && pageNum == 1) {
                if (orderListEntity.getList() != null && orderListEntity.getList().size() > 0) {
                    if (orderListEntity.getList().get(0).getPayStatus() != 2) {
                        orderListActivity.setRedIcon(true);
                    } else {
                        orderListActivity.setRedIcon(false);
                    }
                } else {
                    orderListActivity.setRedIcon(false);
                }
            }
            if (orderListEntity.getList() != null && orderListEntity.getList().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                if (commonBlankView != null) {
                    commonBlankView.setVisibility(View.GONE);
                }
                // On refresh the adapter's old rows are cleared only here, so they stay visible
                // until the new page arrives; the caller has already cleared allList.
                if (isRefresh) {
                    if (orderListAdapter.getData() != null) {
                        orderListAdapter.getData().clear();
                    }
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                orderListAdapter.addData(orderListEntity.getList());
                allList.addAll(orderListEntity.getList());
                /*判断是否加载完所有数据*/
                if (totalCount > allList.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }

            } else {
                // An empty page shows the tip only when nothing is loaded and the server total is
                // 0. An empty load-more page with rows already shown changes nothing here.
                if (allList.size() == 0 && totalCount == 0) {
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showNoOrderListTip(0);
                }
            }
        }
    }

    private void showNoOrderListTip(int tag) {
        String tip = "";
        // Statuses 0, 1 and 2 each pick their own tip string; any other status gives an empty tip.
        if (status == 0) {
            tip = getResources().getString(R.string.orderNo);
        } else if (status == 1) {
            tip = getResources().getString(R.string.noUnFinishedOrder);
        } else if (status == 2) {
            tip = getResources().getString(R.string.noFinishedOrder);
        }
        // The current blank view is passed in and the returned one is kept, so later calls reuse
        // the same view.
        commonBlankView = showBlank(rlContainer, commonBlankView, tip, R.mipmap.ic_no_orderlist, tag);
        commonBlankView.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail(String msg, int code) {
        dismissProgressDialog();
        // A failed first load or refresh replaces the list with an error view. A failed load-more
        // steps pageNum back, for example from 3 to 2, so the next load-more asks for page 3
        // again.
        if (totalCount == 0 || isRefresh) {
            refreshLayout.finishRefresh();
            recyclerView.setVisibility(View.GONE);
            showBlank(msg, code);
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
    }


    private void showBlank(String msg, int code) {

        // An existing blank view is reused by resetting its message and icon; otherwise a new one
        // is created through the inherited overload.
        if (commonBlankView != null) {
            commonBlankView.setDefault(msg, R.mipmap.ic_banner_nodata, code);
            commonBlankView.setVisibility(View.VISIBLE);
        } else {
            commonBlankView = showBlank(rlContainer, commonBlankView, msg, R.mipmap.ic_no_orderlist, code);
        }
        // Only code 144 gets a reload button handler, which reloads from page 1 through getData.
        if (code == 144) {
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        // The token is read from shared preferences with an empty default. Status is passed
        // separately from this map.
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getOrderList(mActivity,status, map);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible it reloads from page 1 with a progress dialog. Unlike
        // getData, it neither scrolls to the top nor stops the countdowns.
        if (isVisible) {
            showProgressDialog();
            refreshGetData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Does the same as getData without scrolling to the top, and adds a progress dialog.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            showProgressDialog();
            isRefresh = true;
            stopTimer();
            allList.clear();
            pageNum = 1;
            getOrderList();
        }
    }


    /**
     * A public reload from page 1 that leaves the adapter's countdowns running.
     */
    public void refreshGetData() {
        isRefresh = true;
        allList.clear();
        pageNum = 1;
        getOrderList();
    }

    private void getData() {
        recyclerView.scrollTo(0, 0);
        isRefresh = true;
        pageNum = 1;
        allList.clear();
        stopTimer();
        getOrderList();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Stops every countdown the adapter holds and empties its list. The adapter is null before
     * initView, hence the check.
     */
    private void stopTimer() {
        if (orderListAdapter != null) {
            if (orderListAdapter.countDownList.size() > 0) {
                for (int i = 0; i < orderListAdapter.countDownList.size(); i++) {
                    orderListAdapter.countDownList.get(i).stop();
                }
                orderListAdapter.countDownList.clear();
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        startTime();
    }

    /**
     * Rebinds all rows after resume, since onPause stopped and cleared the adapter's countdown
     * list.
     */
    public void startTime() {
        if (orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
    }
}
