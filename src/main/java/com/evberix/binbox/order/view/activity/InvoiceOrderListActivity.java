/*
 * Lists, a page at a time, the orders for the invoice application whose id arrives as the
 * "invoiceApplyId" intent extra, and opens the paid-order screen for a tapped row.
 * Pull-to-refresh, load-more and the retry button each change pageNum and isRefresh, then call
 * getOrderList, which sends the token, the id and the paging values to the presenter. The
 * presenter answers through refreshUI or fail. In those callbacks, isRefresh decides whether the
 * arriving page replaces the list or extends it. allList mirrors the adapter's rows, so a click
 * position can be looked up in it.
 */
package com.evberix.binbox.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.OrderListEntity;
import com.evberix.binbox.data.entity.OrderListItemEntity;
import com.evberix.binbox.order.adapter.InvoiceOrderAdapter;
import com.evberix.binbox.order.constract.InvoiceOrderListConstract;
import com.evberix.binbox.order.presenter.InvoiceOrderListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceOrderListActivity extends BaseActivity<InvoiceOrderListConstract.present> implements InvoiceOrderListConstract.view , OnRefreshLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;

    /**
     * 1-based page index sent with each request; fail moves it back by one when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Rows per page; onRefresh sets it back to 20 and nothing else here changes it.
     */
    private int pageSize = 20;
    /**
     * Total reported by the last response, compared with allList.size() to decide whether more
     * pages exist.
     */
    private int totalCount = 0;
    /**
     * Blank or error view, created the first time an empty or failed result is shown and reused
     * after that.
     */
    private CommonBlankView commonBlankView;
    /**
     * Every row received since the last refresh, in the same order as the adapter's data; item
     * clicks index into it.
     */
    private List<OrderListItemEntity> allList = new ArrayList<>();

    InvoiceOrderAdapter invoiceOrderAdapter;
    /**
     * True when the next page that arrives must replace the list rather than be appended to it.
     */
    private boolean isRefresh;
    /**
     * Read from the intent in initEnv; it is null if the extra is absent, and is then sent as null
     * with each request.
     */
    private String invoiceApplyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoiceorderlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void gotoLogin() {

    }

    /**
     * Appends one page. When isRefresh is set, adapter data and allList are cleared first together.
     * Load-more is enabled only while the total exceeds the items held, e.g. total 45 after two
     * pages of 20 gives 45 > 40.
     */
    @Override
    public void refreshUI(OrderListEntity entity) {
        if (entity != null) {
            totalCount = entity.getTotal();
            // The header count follows the server total even when the page itself is empty.
            tvOrderNumber.setText(getResources().getString(R.string.orderNumber, totalCount));
            if (entity.getList() != null && entity.getList().size() > 0) {
                if (commonBlankView != null)
                    commonBlankView.setVisibility(View.GONE);
                if (isRefresh) {
                    if (invoiceOrderAdapter.getData() != null)
                        invoiceOrderAdapter.getData().clear();
                    allList.clear();
                }
                invoiceOrderAdapter.addData(entity.getList());
                allList.addAll(entity.getList());
                // This only turns load-more on. Once the last page has arrived, onLoadMore finds
                // nothing left and marks that there is no more data.
                if (totalCount > allList.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // The blank view appears only when nothing has loaded and the total is zero; an
                // empty page after rows were shown leaves those rows in place.
                if (allList.size() == 0 && totalCount == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    commonBlankView = showBlank(rlContainer, getResources().getString(R.string.orderNo), R.mipmap.ic_no_orderlist, 0);
                }

            }
        }
    }

    @Override
    public void fail(String msg, int type) {
        // A failed load-more (a total already known and no refresh pending) undoes the page
        // increment, so the next load-more asks for the same page again: pageNum 3 fails and drops
        // to 2, and the next load-more raises it back to 3. Any other failure ends the refresh and
        // shows the message in the blank view.
        if (totalCount != 0 && !isRefresh) {
            refreshLayout.finishLoadMore();
            pageNum--;
            showToast(msg);
        } else {
            refreshLayout.finishRefresh();
            showBlank(msg, type);
        }

    }

    private void showBlank(String msg, int type) {
        // An existing blank view is reused and switched to the ic_banner_nodata image; the first
        // time, BaseActivity's showBlank builds one in rlContainer with ic_no_orderlist.
        if (commonBlankView != null) {
            commonBlankView.setDefault(msg, R.mipmap.ic_banner_nodata, type);
            commonBlankView.setVisibility(View.VISIBLE);
        } else {
            commonBlankView = showBlank(rlContainer, msg, R.mipmap.ic_no_orderlist, type);
        }
        // Only type 144 gets a button handler; it restarts as a refresh from page 1 and calls
        // autoRefresh, which reaches onRefresh through the listener set in initView.
        if (type == 144) {//点击重试
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNum = 1;
                    isRefresh = true;
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public InvoiceOrderListConstract.present initPresenter() {
        return new InvoiceOrderListPresenter(this);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        invoiceApplyId = getIntent().getStringExtra("invoiceApplyId");
    }

    @Override
    public void initView() {
        super.initView();
        // The activity handles both gestures itself, so onRefresh and onLoadMore share the paging
        // fields with refreshUI and fail.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; rows arrive only through addData in refreshUI.
        invoiceOrderAdapter = new InvoiceOrderAdapter(null);
        recyclerView.setAdapter(invoiceOrderAdapter);


        initAdapter();
    }


    @Override
    public void initData() {
        // On first load, isRefresh makes the first page replace whatever the adapter holds, with
        // pageNum still at its initial 1.
        allList.clear();
        isRefresh = true;
        getOrderList();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The refresh indicator closes at once, not when the response arrives. Paging is reset
        // before the request; allList is cleared with the adapter data when the page arrives.
        refreshlayout.finishRefresh();
        pageNum = 1;
        pageSize = 20;
        isRefresh = true;
        getOrderList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore();
        // Nothing is left once the rows held reach the total, e.g. 40 held of 40. Otherwise the
        // next page is appended, e.g. with 40 of 45 held, pageNum moves from 2 to 3.
        if (totalCount <= allList.size()) {
            refreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            isRefresh = false;
            pageNum++;
            getOrderList();
        }
    }


    private void getOrderList() {
        // Reads the current fields, so callers set pageNum and isRefresh before calling; the token
        // is read with an empty-string default.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        map.put("invoiceApplyId", invoiceApplyId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.getOrderList(this, map);
    }


    @OnClick(R.id.iv_back)
    void gotoFinish() {
        finish();
    }


    private void initAdapter() {
        // Click positions map straight into allList, which refreshUI keeps in step with the
        // adapter; the row's orderInfoId goes to OrderPaidActivity.
        invoiceOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InvoiceOrderListActivity.this, OrderPaidActivity.class);
                intent.putExtra("orderInfoId", allList.get(position).getOrderInfoId());
                startActivity(intent);
            }
        });
    }
}
