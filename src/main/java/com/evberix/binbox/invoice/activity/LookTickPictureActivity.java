/*
 * Shows the images of one invoice application in a swipeable pager, starting from the image URLs
 * in the record passed in under "detaildata". initView copies those URLs into urls, and initData
 * attaches an InvoiceImgAdapter built on that list. When the presenter returns the detail for
 * invoiceApplyId, reqCustomerInvoiceDetailCallBack appends the returned image URLs and refreshes
 * the pager, or shows a no-image view if there are none. onErrorCallBack shows the message as a
 * toast and in a blank view whose retry button calls reqInvoiceDetail.
 */
package com.evberix.binbox.invoice.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.invoice.adapter.InvoiceImgAdapter;
import com.evberix.binbox.invoice.contract.CustomerInvoiceDetailContract;
import com.evberix.binbox.invoice.presenter.CustomerInvoiceDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookTickPictureActivity extends BaseActivity<CustomerInvoiceDetailContract.presenter> implements CustomerInvoiceDetailContract.view {

    @BindView(R.id.ll_list)
    LinearLayout llList;
    /**
     * 错误界面
     */
    CommonBlankView commonBlankView;
    @BindView(R.id.tick_picture_title)
    CommonTitleView tickPictureTitle;
    @BindView(R.id.invoice_viewpager)
    ViewPager invoiceViewpager;
    /**
     * 图片路径集合
     */
    private List<String> urls = new ArrayList<>();
    private InvoiceImgAdapter invoiceImgAdapter;
    /**
     * 参数
     */
    private String invoiceApplyId;
    /**
     * 开票记录详情实体类
     */
    private ItemRecordInvoiceEntity.InvoiceApplyListBean itemRecordInvoiceEntity;

    @Override
    public CustomerInvoiceDetailContract.presenter initPresenter() {
        return new CustomerInvoiceDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_tick_picture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();
        // May be null when the extra is missing, and it is put into the request map as it stands.
        invoiceApplyId = getIntent().getStringExtra("invoiceApplyId");
        itemRecordInvoiceEntity = (ItemRecordInvoiceEntity.InvoiceApplyListBean) getIntent().getSerializableExtra("detaildata");
        // A missing record or a null URL list leaves urls empty, so the pager starts with no
        // pages.
        if (itemRecordInvoiceEntity != null && itemRecordInvoiceEntity.getImgUrlList() != null) {
            urls.addAll(itemRecordInvoiceEntity.getImgUrlList());
        }
        // Uses the second entry of the title array, so the array needs at least two entries or
        // this throws ArrayIndexOutOfBoundsException.
        tickPictureTitle.setTitle(getResources().getStringArray(R.array.invoicedetail_title)[1]);
        tickPictureTitle.setHideIcon(false, true);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        tickPictureTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {
            }
        });
    }

    @Override
    public void initData() {
        // The null check means the adapter is created once, whether it is first built here or in
        // the callback.
        if (invoiceImgAdapter == null) {
            invoiceImgAdapter = new InvoiceImgAdapter(urls, this);
            invoiceViewpager.setAdapter(invoiceImgAdapter);
        }
    }

    @Override
    public void reqCustomerInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean listBeans) {
        dismissProgressDialog();
        // A null bean, a null URL list and an empty URL list all go to the no-image branch.
        if (listBeans != null && listBeans.getImgUrlList() != null && listBeans.getImgUrlList().size() > 0) {
            // The URLs are appended, so any URLs copied in initView stay at the front.
            urls.addAll(listBeans.getImgUrlList());
            if (invoiceImgAdapter == null) {
                invoiceImgAdapter = new InvoiceImgAdapter(urls, this);
                invoiceViewpager.setAdapter(invoiceImgAdapter);
            } else {
                invoiceImgAdapter.notifyDataSetChanged();
            }
            hideBlank(llList, commonBlankView);
            commonBlankView = null;
        } else {
            commonBlankView = showBlank(llList, getResources().getString(R.string.invoice_img_nodata), R.mipmap.ic_no_invoicelist, 0);
        }
    }

    @Override
    public void onErrorCallBack(String msg, int errorCode) {
        // Closes the dialog that reqInvoiceDetail opened before sending the request.
        dismissProgressDialog();
        showToast(msg);
        // Only the first error builds a blank view with a retry button, and later errors show only
        // the toast.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llList, msg, R.mipmap.ic_no_invoicelist, errorCode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reqInvoiceDetail();
                }
            });
        }
    }

    private void reqInvoiceDetail() {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        // The request carries only the id read from the launching intent.
        map.put("invoiceApplyId", invoiceApplyId);
        presenter.reqCustomerInvoiceDetail(this, map);
    }
}
