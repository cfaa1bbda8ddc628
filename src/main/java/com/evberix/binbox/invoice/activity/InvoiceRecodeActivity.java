/*
 * Shows a paged list of invoice application records with pull-to-refresh and load-more, and opens
 * a detail screen for a tapped record. initData, onRefresh and the blank view's retry button reset
 * to page 0 and call reqRecodeList, which sends pageNum and pageSize through the presenter.
 * onLoadMore moves to the next page only while totalCount is larger than the number of records
 * held. The presenter answers through reqInvoiceRecodeListCallBack or onErrorCallBack, and both
 * read isMore to decide whether to replace or append the list, or to roll the page back. Leaving
 * the screen reports isRefresh to the caller when the isFromInvoiceDetail extra was true.
 */
package com.evberix.binbox.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.invoice.adapter.InvoiceJiLuListAdapter;
import com.evberix.binbox.invoice.contract.InvoiceRecodeLIstContract;
import com.evberix.binbox.invoice.presenter.InvoiceRecodeListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceRecodeActivity extends BaseActivity<InvoiceRecodeLIstContract.presenter> implements InvoiceRecodeLIstContract.view, OnRefreshLoadMoreListener {

    @BindView(R.id.invoiceRecode_recyclerview)
    RecyclerView invoiceRecodeRecyclerview;
    @BindView(R.id.invoiceRecode_title)
    CommonTitleView invoiceRecodeTitle;
    @BindView(R.id.invoiceRecode_refresh)
    SmartRefreshLayout invoiceRecodeRefresh;
    /**
     * Container that showBlank and hideBlank use to place and remove the no-data or error view for
     * this list.
     */
    @BindView(R.id.ll_invoicerecodelist_bg)
    LinearLayout llInvoicerecodelistBg;
    /**
     * 错误界面
     */
    CommonBlankView commonBlankView;
    /**
     * 开票记录适配器
     */
    private InvoiceJiLuListAdapter invoiceJiLuListAdapter;
    /**
     * 开票记录集合
     */
    private List<ItemRecordInvoiceEntity.InvoiceApplyListBean> itemRecordInvoiceEntities = new ArrayList<>();
    /**
     * 页码
     */
    private int pageNumber = 0;
    /**
     * 页码页面大小
     */
    private int pageSize = 10;
    /**
     * 加载更多
     */
    private boolean isMore = false;
    /**
     * 记录总条数
     */
    private int totalCount = 0;
    /**
     * 是否是开票界面跳进来
     */
    private boolean isFromInvoiceDetail = false;

    @Override
    public InvoiceRecodeLIstContract.presenter initPresenter() {
        return new InvoiceRecodeListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_recode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to false when the extra is absent, and then leaving the screen sets no result.
        isFromInvoiceDetail = getIntent().getBooleanExtra("isFromInvoiceDetail", false);
        invoiceRecodeTitle.setTitle(getResources().getString(R.string.openinvoice_jilu_title));
        invoiceRecodeTitle.setHideIcon(false, true);
        //List
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        invoiceRecodeRecyclerview.setLayoutManager(layoutManager);
        // The spacing values come from dimension resources, and the int casts drop any fraction of
        // a pixel.
        invoiceRecodeRecyclerview.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x10), (int) getResources().getDimension(R.dimen.x29), (int) getResources().getDimension(R.dimen.x20), 0));
        invoiceJiLuListAdapter = new InvoiceJiLuListAdapter(this);
        invoiceRecodeRecyclerview.setAdapter(invoiceJiLuListAdapter);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        invoiceRecodeTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                // Sets the same result as onBackPressed, so both the title's back icon and the
                // system back key ask the caller to refresh.
                if (isFromInvoiceDetail) {
                    Intent intent = new Intent();
                    intent.putExtra("isRefresh", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void rightclicklistener() {
            }
        });
        // This activity is the listener for both gestures, which arrive in onRefresh and
        // onLoadMore.
        invoiceRecodeRefresh.setOnRefreshLoadMoreListener(this);
        invoiceJiLuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes itemRecordInvoiceEntities directly, which lines up with the
                // adapter because initRecodeData hands the adapter this same list.
                LogUtils.e("进入开票详情界面" + itemRecordInvoiceEntities.get(position).getInvoiceApplyId());
                Intent intent = new Intent(InvoiceRecodeActivity.this, InvoiceDetailActivity.class);
                intent.putExtra("invoiceApplyId", itemRecordInvoiceEntities.get(position).getInvoiceApplyId());
                // The status is shifted down by one for the detail screen, so a record with status
                // 1 opens with pageType 0.
                intent.putExtra("pageType", itemRecordInvoiceEntities.get(position).getInvoiceStatus() - 1);
                Bundle bundle = new Bundle();
                // The whole record travels under "entity"; the cast throws ClassCastException if
                // the bean is not Serializable.
                bundle.putSerializable("entity", (Serializable) itemRecordInvoiceEntities.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The progress dialog shown here is dismissed in whichever callback answers the request.
        showProgressDialog();
        // Clearing isMore makes the callback replace the list instead of appending to it.
        isMore = false;
        pageNumber = 0;
        reqRecodeList();
    }

    @Override
    public void onBackPressed() {
        if (isFromInvoiceDetail) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 赋值初始化数据
     */
    private void initRecodeData() {
        // The adapter gets the whole accumulated list, so after a load-more it shows every page
        // fetched so far.
        invoiceJiLuListAdapter.replaceData(itemRecordInvoiceEntities);
        invoiceJiLuListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isMore = false;
        pageNumber = 0;
        reqRecodeList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more spinner at once, because the else branch makes no request and so no
        // callback would end it.
        invoiceRecodeRefresh.finishLoadMore();
        // With totalCount 25, holding 10 asks for page 1 and holding 20 asks for page 2; once 25
        // are held, no-more-data is shown.
        if (totalCount > itemRecordInvoiceEntities.size()) {
            isMore = true;
            pageNumber += 1;
            reqRecodeList();
        } else {
            isMore = false;
            invoiceRecodeRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void reqInvoiceRecodeListCallBack(ItemRecordInvoiceEntity entity) {
        if (entity != null && entity.getInvoiceApplyList().size() > 0) {
            totalCount = entity.getTotalCount();
            // A first page or a refresh clears the list, while a load-more appends, so 10 held
            // plus a page of 10 gives 20.
            if (!isMore) {
                itemRecordInvoiceEntities.clear();
            }
            itemRecordInvoiceEntities.addAll(entity.getInvoiceApplyList());
            initRecodeData();
            // The reference is nulled so that a later error builds a fresh blank view with a retry
            // button.
            if (commonBlankView != null) {
                hideBlank(llInvoicerecodelistBg, commonBlankView);
                commonBlankView = null;
            }
        } else {
            // Any earlier blank view is removed first, so only one is shown; this no-data view
            // gets no retry listener.
            if (commonBlankView != null) {
                hideBlank(llInvoicerecodelistBg, commonBlankView);
            }
            commonBlankView = showBlank(llInvoicerecodelistBg, getResources().getString(R.string.invoice_recode_nodata), R.mipmap.ic_no_invoicelist, 0);
        }
        // Both spinners are ended because the callback cannot tell which gesture started the
        // request.
        invoiceRecodeRefresh.finishRefresh();
        invoiceRecodeRefresh.finishLoadMore();
        dismissProgressDialog();
    }

    @Override
    public void onErrorCallBack(String msg, int errorCode) {
        // Undoes the page step from onLoadMore, so if page 2 fails pageNumber goes back to 1 and
        // the next load-more asks for page 2 again.
        if (isMore) {
            pageNumber -= 1;
            isMore = false;
        }
        invoiceRecodeRefresh.finishRefresh();
        invoiceRecodeRefresh.finishLoadMore();
        dismissProgressDialog();
        // An existing blank view is left in place, so repeated errors do not stack more views.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llInvoicerecodelistBg, msg, R.mipmap.ic_no_invoicelist, errorCode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry repeats initData: it shows the dialog, switches back to replace mode
                    // and requests page 0.
                    showProgressDialog();
                    isMore = false;
                    pageNumber = 0;
                    reqRecodeList();
                }
            });
        }

    }

    /**
     * 请求开票记录数据
     */
    private void reqRecodeList() {
        Map<String, Object> map = new HashMap<>();
        // Pages are counted from 0, and each request asks for pageSize (10) records.
        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);
        presenter.reqInvoiceRecodeList(this, map);
    }

}
