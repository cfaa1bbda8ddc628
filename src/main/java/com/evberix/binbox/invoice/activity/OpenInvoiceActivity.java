/*
 * Shows a paged list of orders that can be invoiced, lets the user select single rows or all
 * loaded rows, keeps a running count and payable total, and sends the selected order and box ids
 * to a detail screen. reqInvoiceList sends pageNum and pageSize to the presenter, which answers
 * through reqOpenInvoiceListCallBack on success or onErrorCallBack on failure. On a fresh load the
 * rows replace the list, and on a load-more they are appended. openInvoiceListEntities,
 * orderNumber, totalMoney and isSelectedAll are shared by the click handlers, and
 * ChangeOrderNumAndTotalMoney must run after each change to them so the label, the next-step
 * button and the select-all icon match. Returning from either launched screen reloads page 1.
 */
package com.evberix.binbox.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.OpenInvoiceListEntity;
import com.evberix.binbox.invoice.adapter.OpenInvoiceListAdapter;
import com.evberix.binbox.invoice.contract.OpenInvoiceListContract;
import com.evberix.binbox.invoice.presenter.OpenInvoiceListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenInvoiceActivity extends BaseActivity<OpenInvoiceListContract.presenter> implements OpenInvoiceListContract.view, OnRefreshLoadMoreListener {

    @BindView(R.id.ll_selectall)
    LinearLayout llSelectall;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_selectall)
    ImageView ivSelectall;
    @BindView(R.id.tv_nextstep)
    MediumTextView tvNextstep;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.OpenInvoiceJiLuRecyclerView)
    RecyclerView OpenInvoiceJiLuRecyclerView;
    @BindView(R.id.OpenInvoiceJiLuRefreshLayout)
    SmartRefreshLayout OpenInvoiceJiLuRefreshLayout;
    @BindView(R.id.OpenInvoiceTitle)
    CommonTitleView OpenInvoiceTitle;
    @BindView(R.id.tv_openinvoice_jilu)
    TextView tvOpeninvoiceJilu;
    @BindView(R.id.ll_listbg)
    LinearLayout llListbg;
    /**
     * Not bound by id: holds the placeholder returned by showBlank, and null means no placeholder
     * is shown, so the success path can hide it once and the error path creates it once.
     */
    CommonBlankView commonBlankView;
    @BindView(R.id.tv_tishi)
    MediumTextView tvTishi;

    /**
     * Rows from every page loaded since the last fresh load; the adapter and all selection and
     * total logic index into this list by position.
     */
    private List<OpenInvoiceListEntity.InvoiceOrderListBean> openInvoiceListEntities = new ArrayList<>();
    /**
     * Copy of the rows from the most recent non-empty response only.
     */
    private List<OpenInvoiceListEntity.InvoiceOrderListBean> curListEntities = new ArrayList<>();
    private OpenInvoiceListAdapter openInvoiceListAdapter;
    private boolean isSelectedAll = false;
    /**
     * Number of selected rows; item clicks change it by one, select-all sets it to 0 or the row
     * count, and the -2 mode resets it.
     */
    int orderNumber = 0;
    /**
     * Decimal string sum of the payable amounts of the selected rows, changed only through
     * DoubleUtils string arithmetic.
     */
    String totalMoney;

    /**
     * One-based page index sent to the server; rolled back by onErrorCallBack when a load-more
     * fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total rows reported by the server, compared with the loaded row count to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    /**
     * True while the pending request is a load-more, so its rows are appended instead of replacing
     * the list.
     */
    private boolean isMore = false;

    /**
     * Filled only just before opening the detail screen; entries stay index-aligned with boxIds.
     */
    private List<String> orderIds = new ArrayList<>();
    private List<String> boxIds = new ArrayList<>();

    @Override
    public OpenInvoiceListContract.presenter initPresenter() {
        return new OpenInvoiceListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_invoice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();

        OpenInvoiceTitle.setTitle(getResources().getString(R.string.openinvoice_title));
        OpenInvoiceTitle.setHideIcon(false, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        OpenInvoiceJiLuRecyclerView.setLayoutManager(linearLayoutManager);
        OpenInvoiceJiLuRecyclerView.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x28),
                (int) getResources().getDimension(R.dimen.x28),
                (int) getResources().getDimension(R.dimen.x20), 0)
        );
        openInvoiceListAdapter = new OpenInvoiceListAdapter();
        OpenInvoiceJiLuRecyclerView.setAdapter(openInvoiceListAdapter);

        // Mode -2 zeroes the count and total, renders the empty label and disables the next-step
        // button before any data arrives.
        ChangeOrderNumAndTotalMoney(-2, false);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        OpenInvoiceTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });

        OpenInvoiceJiLuRefreshLayout.setOnRefreshLoadMoreListener(this);
        openInvoiceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the row's selection in both the adapter's display and the entity.
                // orderNumber is changed before ChangeOrderNumAndTotalMoney runs because that
                // method renders the count it finds.
                boolean isSel = !openInvoiceListEntities.get(position).isSelected();
                openInvoiceListAdapter.SelectOrCancleItem(position, isSel);
                openInvoiceListEntities.get(position).setSelected(isSel);
                if (isSel) {
                    orderNumber++;
                } else {
                    orderNumber--;
                }
                ChangeOrderNumAndTotalMoney(position, isSel);
            }
        });
    }

    @Override
    public void initData() {
        showProgressDialog();
        OpenInvoiceJiLuRecyclerView.smoothScrollToPosition(0);
        pageNum = 1;
        isMore = false;
        reqInvoiceList();
    }

    private void UpdateOpenInvoiceListData(OpenInvoiceListEntity openInvoiceListEntity) {
        // A fresh load drops the old rows and zeroes the totals, since selections on replaced rows
        // no longer apply; a load-more keeps both.
        if (!isMore) {
            openInvoiceListEntities.clear();
            ChangeOrderNumAndTotalMoney(-2, false);
        }
        openInvoiceListEntities.addAll(openInvoiceListEntity.getInvoiceOrderList());
        openInvoiceListAdapter.replaceData(openInvoiceListEntities);
        openInvoiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        OpenInvoiceJiLuRecyclerView.smoothScrollToPosition(0);
        pageNum = 1;
        isMore = false;
        reqInvoiceList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page only while rows are missing. With totalCount 23 and 20 rows held,
        // page 3 is requested; with 23 held, the footer shows no more data.
        if (totalCount > openInvoiceListEntities.size()) {
            isMore = true;
            pageNum++;
            reqInvoiceList();
        } else {
            OpenInvoiceJiLuRefreshLayout.finishLoadMoreWithNoMoreData();
            isMore = false;
        }

    }

    @OnClick({R.id.ll_selectall, R.id.tv_nextstep, R.id.tv_openinvoice_jilu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_selectall:
                // isSelectedAll still holds the old state here, and it is flipped before the
                // totals call, so isAdd carries the new state.
                if (isSelectedAll) {
                    ivSelectall.setBackgroundResource(R.mipmap.ic_pay_not_selected);
                    orderNumber = 0;
                } else {
                    ivSelectall.setBackgroundResource(R.mipmap.ic_pay_selected);
                    orderNumber = openInvoiceListEntities.size();
                }
                isSelectedAll = !isSelectedAll;
                ChangeOrderNumAndTotalMoney(-1, isSelectedAll);
                openInvoiceListAdapter.SelectOrCancleAll(isSelectedAll);
                for (int i = 0; i < openInvoiceListEntities.size(); i++) {
                    openInvoiceListEntities.get(i).setSelected(isSelectedAll);
                }
                break;
            case R.id.tv_nextstep:
                // Collects the ids of selected rows in list order, so the two lists stay aligned.
                orderIds.clear();
                boxIds.clear();
                for (int i = 0; i < openInvoiceListEntities.size(); i++) {
                    if (openInvoiceListEntities.get(i).isSelected()) {
                        boxIds.add(openInvoiceListEntities.get(i).getBoxId());
                        orderIds.add(openInvoiceListEntities.get(i).getOrderInfoId());
                    }
                }
                intent = new Intent(OpenInvoiceActivity.this, OpenInvoiceDetailActivity.class);
                // The total is formatted with DoubleUtils.subs, the same formatting used for the
                // on-screen amount.
                intent.putExtra("InvoiceMoney", DoubleUtils.subs(String.valueOf(totalMoney)));
                // fastjson's second argument turns on pretty formatting of the JSON array.
                String orderIdsStr = JSON.toJSONString(orderIds, true);
                String boxIdsStr = JSON.toJSONString(boxIds, true);
                intent.putExtra("orderIdsStr", orderIdsStr);
                intent.putExtra("boxIdsStr", boxIdsStr);
                // Any return from this screen, whatever its result, triggers a reload in
                // onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_openinvoice_jilu:
                intent = new Intent(OpenInvoiceActivity.this, InvoiceRecodeActivity.class);
                intent.putExtra("isFromInvoiceDetail", false);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    // pos: index of the toggled item, -1 for select/deselect all, -2 to reset the totals
    private void ChangeOrderNumAndTotalMoney(int pos, boolean isAdd) {
        // With isAdd true, mode -1 rebuilds the total from "0" by adding every loaded row's
        // payable amount; otherwise the total goes to "0". A row index adjusts the total by that
        // single row's amount.
        if (pos == -1) {
            if (isAdd) {
                totalMoney = "0";
                orderIds.clear();
                boxIds.clear();
                for (int i = 0; i < openInvoiceListEntities.size(); i++) {
                    totalMoney = DoubleUtils.addStr(totalMoney, openInvoiceListEntities.get(i).getPayableAmount());
                }
            } else {
                totalMoney = "0";
            }
        } else if (pos == -2) {
            orderNumber = 0;
            totalMoney = "0";
        } else {
            if (isAdd) {
                totalMoney = DoubleUtils.addStr(totalMoney, openInvoiceListEntities.get(pos).getPayableAmount());
            } else {
                totalMoney = DoubleUtils.sub(totalMoney, openInvoiceListEntities.get(pos).getPayableAmount());
            }
        }
        // Each span renders a formatted string and highlights the embedded value with the second
        // style.
        SpannableString s1 = CommonWidgetUtils.getTextSpanValue(OpenInvoiceActivity.this,
                orderNumber + "",
                getResources().getString(R.string.haveordernumber, orderNumber),
                R.style.common_str_size32_9b9b9b,
                R.style.common_str_size32_fd6127);
        SpannableString s2 = CommonWidgetUtils.getTextSpanValue(OpenInvoiceActivity.this,
                DoubleUtils.subs(totalMoney),
                getResources().getString(R.string.totalmoney, DoubleUtils.subs(totalMoney)),
                R.style.common_str_size32_9b9b9b,
                R.style.common_str_size32_fd6127);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s1);
        builder.append(s2);
        tvOrderMoney.setText(builder, TextView.BufferType.SPANNABLE);
        // Next step is enabled only when at least one row is selected.
        if (orderNumber > 0) {
            tvNextstep.setBackgroundResource(R.drawable.rect_ff8659_fc5415);
            tvNextstep.setEnabled(true);
        } else {
            tvNextstep.setBackgroundColor(getResources().getColor(R.color.color9b9b9b));
            tvNextstep.setEnabled(false);
        }
        // The icon shows selected only when the count reaches the loaded row count. With 3 rows, 2
        // selected gives the unselected icon and 3 gives the selected one.
        if (orderNumber == 0 || orderNumber < openInvoiceListEntities.size()) {
            ivSelectall.setBackgroundResource(R.mipmap.ic_pay_not_selected);
        } else {
            ivSelectall.setBackgroundResource(R.mipmap.ic_pay_selected);
        }
    }

    @Override
    public void reqOpenInvoiceListCallBack(OpenInvoiceListEntity openInvoiceListEntity) {
        // A response with rows shows the hint and bottom bar and records totalCount. It also
        // resets the select-all flag, because new rows arrive unselected.
        if (openInvoiceListEntity != null && openInvoiceListEntity.getInvoiceOrderList().size() > 0) {
            tvTishi.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            totalCount = openInvoiceListEntity.getTotalCount();
            curListEntities.clear();
            curListEntities.addAll(openInvoiceListEntity.getInvoiceOrderList());
            if (curListEntities.size() > 0) {
                isSelectedAll = false;
                ivSelectall.setBackgroundResource(R.mipmap.ic_pay_not_selected);
            }
            UpdateOpenInvoiceListData(openInvoiceListEntity);
            // Removes the placeholder left by an earlier empty or failed load.
            if (commonBlankView != null) {
                hideBlank(llListbg, commonBlankView);
                commonBlankView = null;
            }
        } else {
            tvTishi.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            // An empty response replaces the list area with the no-data placeholder and hides the
            // bottom bar.
            commonBlankView = showBlank(llListbg, getResources().getString(R.string.invoice_nodata), R.mipmap.ic_no_invoiceorderlist, 0);
        }
        // Both indicators are finished because either one may have started this request.
        OpenInvoiceJiLuRefreshLayout.finishRefresh();
        OpenInvoiceJiLuRefreshLayout.finishLoadMore();
        dismissProgressDialog();
    }

    @Override
    public void onErrorCallBack(String msgError, int errorType) {
        // Undoes the page increment of a failed load-more, so the next attempt asks for the same
        // page.
        if (isMore && pageNum > 1) {
            pageNum--;
        }
        tvTishi.setVisibility(View.GONE);
        OpenInvoiceJiLuRefreshLayout.finishRefresh();
        OpenInvoiceJiLuRefreshLayout.finishLoadMore();
        dismissProgressDialog();
        llBottom.setVisibility(View.GONE);
        // The placeholder and its retry handler are created only once; the retry reloads page 1
        // from scratch.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llListbg, msgError, R.mipmap.ic_no_invoiceorderlist, errorType);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    OpenInvoiceJiLuRecyclerView.smoothScrollToPosition(0);
                    pageNum = 1;
                    isMore = false;
                    reqInvoiceList();
                }
            });
        }
    }

    /**
     * Page size is fixed at 10, and the presenter reports back through this activity's view
     * callbacks.
     */
    private void reqInvoiceList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.reqOpenInvoiceList(this, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reloads page 1 for every request code and result, which also clears the selection and
        // totals through the fresh-load path.
        super.onActivityResult(requestCode, resultCode, intent);
        showProgressDialog();
        OpenInvoiceJiLuRecyclerView.smoothScrollToPosition(0);
        pageNum = 1;
        isMore = false;
        reqInvoiceList();
    }
}
