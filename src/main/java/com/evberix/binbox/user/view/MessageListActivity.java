/*
 * Shows a paged list of notifications that MessageListPresent fetches and returns through
 * showMessageList and showClearResult. Page 1 is requested from initData, from pull-to-refresh and
 * from every onActivityResult. Each of these resets mCurrPage to 1 and sends the saved firstTime
 * with a page size of 10, while load-more sends whatever mCurrPage holds. showMessageList reads
 * mCurrPage to decide whether a response replaces or extends the adapter data, then advances it,
 * so requests and responses share that counter. Tapping an item opens a screen chosen by its type,
 * and leaving sets RESULT_OK for the caller.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.OnOneClickCallBack;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.MessageListEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.invoice.activity.InvoiceDetailActivity;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.evberix.binbox.pay.view.PayExceptionActivity;
import com.evberix.binbox.user.adapter.MessageAdapter;
import com.evberix.binbox.user.constract.MessageListContract;
import com.evberix.binbox.user.present.MessageListPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 消息通知列表
 */
public class MessageListActivity extends BaseActivity<MessageListPresent> implements MessageListContract.view {

    private BingoTitleView mTitleView;
    private SmartRefreshLayout mSmartRefresh;
    private RelativeLayout mLayoutContent;
    private RecyclerView mRecycleMessage;
    private MessageAdapter mMessageAdapter;
    private TextView mTvNoMoreTip;
    private LinearLayout mLayoutNetError;
    private TipNoTitleDialog mClearTipDialog;
    /**
     * Next page to request. The value 1 makes the next response replace the list, and
     * showMessageList increments it after each non-null response. Example: after a first page
     * reporting totalPage 3 it becomes 2, so the next load-more sends pageNum 2.
     */
    private int mCurrPage = 1;
    /**
     * firstTime taken from the last non-empty first page and sent back with every request; it is
     * null until such a page arrives.
     */
    private String mFirstTime;

    @Override
    public MessageListPresent initPresenter() {
        return new MessageListPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meaasge_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mLayoutContent = findViewById(R.id.layout_content);
        mRecycleMessage = findViewById(R.id.recycle_message);
        mRecycleMessage.setNestedScrollingEnabled(false);
        mRecycleMessage.setLayoutManager(new LinearLayoutManager(this));
        mRecycleMessage.addItemDecoration(new VSpaceItemDecoration(ResourceUtils.getDimensionValue(R.dimen.y44), ResourceUtils.getDimensionValue(R.dimen.y44), ResourceUtils.getDimensionValue(R.dimen.y44), 0));
        mMessageAdapter = new MessageAdapter(this);
        mRecycleMessage.setAdapter(mMessageAdapter);
        mTvNoMoreTip = findViewById(R.id.tv_no_more_tip);
        mLayoutNetError = findViewById(R.id.layout_net_error);
        // The tapped position indexes the adapter's mData directly, and the entity found there is
        // routed through gotoDetail.
        mMessageAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int postion) {
                //消息item点击
                gotoDetail(mMessageAdapter.mData.get(postion));
            }
        });
        mTitleView = findViewById(R.id.common_title);

        // A non-empty packageAmount extra in the launching Intent opens the first-coupon dialog at
        // once; an absent or empty extra shows nothing.
        String packageAmount = getIntent().getStringExtra("packageAmount");
        if (!TextUtils.isEmpty(packageAmount)) {
            showFirstCouponDialog(packageAmount);
        }
    }

    @Override
    public void initEnv() {
        super.initEnv();
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before finishing so the caller gets a result to refresh on;
                // onBackPressed does the same for the back key.
                setResult(RESULT_OK);//刷新数据通知
                finish();
            }
        });

        // The right title action only starts the clear flow; showClearTipDialog decides whether
        // there is anything to clear.
        mTitleView.setRightClickListener(new OnOneClickCallBack() {
            @Override
            public void onOneClick(View v) {
                //清空消息提醒
                showClearTipDialog();
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                if (NetUtils.isNetWorkAvalible(MessageListActivity.this)) {
                    mLayoutNetError.setVisibility(View.GONE);
                    // Reset to 1 so showMessageList treats the answer as a replacement and stops
                    // the refresh animation rather than the load-more one.
                    mCurrPage = 1;
                    Map<String, Object> reqParams = new HashMap<>();
                    reqParams.put("firstTime", mFirstTime);
                    reqParams.put("pageNum", mCurrPage);
                    reqParams.put("pageSize", 10);
                    presenter.getMessageList(MessageListActivity.this, reqParams);
                } else {//无网络
                    // No request is sent, so no response will stop the refresh animation; it is
                    // stopped here, and the list is swapped for the network-error layout.
                    mSmartRefresh.finishRefresh();
                    mRecycleMessage.setVisibility(View.GONE);
                    mTvNoMoreTip.setVisibility(View.GONE);
                    mLayoutNetError.setVisibility(View.VISIBLE);
                }
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载
                if (NetUtils.isNetWorkAvalible(MessageListActivity.this)) {
                    Map<String, Object> reqParams = new HashMap<>();
                    reqParams.put("firstTime", mFirstTime);
                    // mCurrPage already names the next page because showMessageList advanced it
                    // after the previous response, so it is not incremented here.
                    reqParams.put("pageNum", mCurrPage);
                    reqParams.put("pageSize", 10);
                    presenter.getMessageList(MessageListActivity.this, reqParams);
                } else {
                    // The load-more spinner is stopped because no request is made; the current
                    // list stays as it is.
                    mSmartRefresh.finishLoadMore();
                    showToast(getString(R.string.no_net_tip));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sends the same first-page request as pull-to-refresh, but shows a progress dialog that
        // showMessageList or showClearResult dismisses.
        if (NetUtils.isNetWorkAvalible(this)) {//有网络
            showProgressDialog();
            mLayoutNetError.setVisibility(View.GONE);
            mCurrPage = 1;
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("firstTime", mFirstTime);
            reqParams.put("pageNum", mCurrPage);
            reqParams.put("pageSize", 10);
            presenter.getMessageList(this, reqParams);
        } else {//无网络
            dismissProgressDialog();
            mSmartRefresh.finishRefresh();
            mRecycleMessage.setVisibility(View.GONE);
            mTvNoMoreTip.setVisibility(View.GONE);
            mLayoutNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClearResult(int code, String message) {
        dismissProgressDialog();
        // Only code 200 counts as success: the adapter is emptied and the blank state is shown.
        // Any other code shows the server message as a toast and keeps the list.
        if (code == 200) {//成功
            mMessageAdapter.setData(null);
            mRecycleMessage.setVisibility(View.GONE);
            mTvNoMoreTip.setVisibility(View.GONE);
            showBlank(mLayoutContent, getString(R.string.no_message_tip), R.mipmap.ic_banner_nodata, 0);
        } else {
            showToast(message);
        }
    }

    @Override
    public void showMessageList(MessageListEntity entity) {
        dismissProgressDialog();
        // mCurrPage still holds the page that was requested, so 1 marks this as the answer to a
        // first-page load.
        if (mCurrPage == 1) {//刷新
            mSmartRefresh.finishRefresh(500);
            if (entity != null && !VartifyUtil.checkListEmpty(entity.getNoticeList())) {
                // firstTime is updated only from a non-empty first page, so an empty refresh keeps
                // the previous value for later requests.
                mFirstTime = entity.getFirstTime();
                hideBlank(mLayoutContent);
                mRecycleMessage.setVisibility(View.VISIBLE);
                mTvNoMoreTip.setVisibility(View.VISIBLE);
                mMessageAdapter.setNoReadCount(entity.getNoReadCount());
                mMessageAdapter.setData(entity.getNoticeList());
            } else {
                // A null entity or an empty notice list on page 1 replaces the list with the blank
                // state.
                mRecycleMessage.setVisibility(View.GONE);
                mTvNoMoreTip.setVisibility(View.GONE);
                showBlank(mLayoutContent, getString(R.string.no_message_tip), R.mipmap.ic_banner_nodata, 0);
            }
        } else {//加载
            mSmartRefresh.finishLoadMore();
            // An empty or null later page leaves the list unchanged.
            if (entity != null && !VartifyUtil.checkListEmpty(entity.getNoticeList())) {
                mMessageAdapter.addData(entity.getNoticeList());
            }
        }
        // A null response leaves mCurrPage and the load-more switch as they were.
        if (entity == null) {
            return;
        }
        // Load-more stays enabled while the page just handled is below totalPage. Example: with
        // totalPage 3, after page 2 it is enabled (2 < 3), and after page 3 it is disabled (3 < 3
        // is false).
        if (mCurrPage < entity.getTotalPage()) {
            mSmartRefresh.setEnableLoadMore(true);
        } else {
            mSmartRefresh.setEnableLoadMore(false);
        }
        // Advanced after the comparison, so it now names the page the load-more listener will
        // request next.
        mCurrPage++;
    }

    /**
     * 清空消息提醒
     */
    private void showClearTipDialog() {
        // Clearing is offered only when the adapter holds items; otherwise only a no-message toast
        // is shown.
        if (mMessageAdapter.getItemCount() > 0) {
            mClearTipDialog = new TipNoTitleDialog();
            mClearTipDialog.setTipContent(getString(R.string.clear_message_tip));
            mClearTipDialog.setOnResultCallBack(new OnDialogResultCallBack() {
                @Override
                public void onResult(Object result) {
                    //清空
                    showProgressDialog();
                    // The progress dialog shown here is dismissed in showClearResult, whatever the
                    // result code.
                    presenter.clearMessage(MessageListActivity.this);
                }
            });
            mClearTipDialog.show(getSupportFragmentManager(), "ClearTipDialog");
        } else {//没有消息数据
            showToast(getString(R.string.no_message_tip));
        }
    }

    /**
     * @param messageEntity 对应跳转
     */
    private void gotoDetail(MessageListEntity.MessageEntity messageEntity) {
        //0默认  1新人红包 2优惠券 3加币券 4币抵扣 5帮我暂离会员通知  6平台输入; 7 发票  8支付异常 9支付成功，待配送
        switch (messageEntity.getType()) {
            // Types 1 and 2 share the coupon-list case, and types 3 and 4 share the coin screen.
            // Types with no case, such as 0 and 6 in the list above, or any other value, open
            // nothing.
            case 1://新人强推
            case 2://优惠券
                //跳转优惠券列表界面
                startActivityForResult(new Intent(MessageListActivity.this, CouponListActivity.class), 10);
                break;
            case 3://加币券
            case 4://币抵扣
                //跳转币赚钱界面
                startActivityForResult(new Intent(MessageListActivity.this, BingoCoinActivity.class), 10);
                break;
            case 5://帮我暂离会员通知
                // 跳转帮我暂离记录界面
                Intent leaveIntent = new Intent(MessageListActivity.this, LeaveOutOrderActivity.class);
                leaveIntent.putExtra("recoverRecordId", messageEntity.getRecoverRecordId());
                // Every item launch uses request code 10, and onActivityResult reloads page 1 for
                // any code or result, so returning from any of these screens refreshes the list.
                startActivityForResult(leaveIntent, 10);
                break;
            case 7://发票
                Intent intent = new Intent(MessageListActivity.this, InvoiceDetailActivity.class);
                // An empty invoiceApplyId is sent as 0 instead of being parsed.
                intent.putExtra("invoiceApplyId", Integer.parseInt(TextUtils.isEmpty(messageEntity.getInvoiceApplyId()) ? "0" : messageEntity.getInvoiceApplyId()));
                intent.putExtra("pageType", 1);
                startActivityForResult(intent, 10);
                break;
            case 8://支付异常
                Intent faylIntent = new Intent(MessageListActivity.this, PayExceptionActivity.class);

                faylIntent.putExtra("noticeId", messageEntity.getNoticeId());
                startActivityForResult(faylIntent, 10);
                break;
            case 9://支付成功, 等待配送
                Intent orderIntent = new Intent(MessageListActivity.this, OrderPaidActivity.class);
                // The notice's remark value is passed on as the order id.
                orderIntent.putExtra("orderInfoId", messageEntity.getRemark());
                startActivityForResult(orderIntent, 10);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);//刷新数据通知
        finish();
    }

    private void showFirstCouponDialog(String amount) {
        // Confirming opens the coupon list with request code 0, and its return also reloads the
        // messages through onActivityResult.
        FirstCouponDialog dialog = FirstCouponDialog.newInstance(amount);
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object result) {
                Intent intent = new Intent(MessageListActivity.this, CouponListActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        dialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code. Like pull-to-refresh, it resets to page 1
        // without a progress dialog.
        if (NetUtils.isNetWorkAvalible(MessageListActivity.this)) {
            mLayoutNetError.setVisibility(View.GONE);
            mCurrPage = 1;
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("firstTime", mFirstTime);
            reqParams.put("pageNum", mCurrPage);
            reqParams.put("pageSize", 10);
            presenter.getMessageList(MessageListActivity.this, reqParams);
        } else {//无网络
            // No response will follow, so the refresh animation is stopped here and the
            // network-error layout replaces the list.
            mSmartRefresh.finishRefresh();
            mRecycleMessage.setVisibility(View.GONE);
            mTvNoMoreTip.setVisibility(View.GONE);
            mLayoutNetError.setVisibility(View.VISIBLE);
        }
    }
}
