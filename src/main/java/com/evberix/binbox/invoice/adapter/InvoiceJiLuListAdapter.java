/*
 * Fills each invoice-record row from one application entry: apply time, status label, invoice type
 * with its header, a styled amount, and a top strip whose look depends on the status.
 */
package com.evberix.binbox.invoice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 发票记录列表
 */
public class InvoiceJiLuListAdapter extends BaseQuickAdapter<ItemRecordInvoiceEntity.InvoiceApplyListBean, BaseViewHolder> {


    private Context mcontext;

    public InvoiceJiLuListAdapter(Context mcontext) {
        super(R.layout.item_openinvoice_jilu);
        this.mcontext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemRecordInvoiceEntity.InvoiceApplyListBean item) {
        helper.setText(R.id.tv_time, item.getApplyTime());
        // invoiceStatus is 1-based. Status 1 picks index 0 of invoice_status and status 3 picks
        // index 2; a status of 0 or above the array length throws ArrayIndexOutOfBoundsException.
        helper.setText(R.id.tv_invoice_status, mcontext.getResources().getStringArray(R.array.invoice_status)[item.getInvoiceStatus() - 1]);

        // Head type 0 puts the entry's own invoice head after the first Electronic_invoice label;
        // any other type puts the fixed invoicecatogry string there.
        if (item.getHeadType() == 0)
            helper.setText(R.id.tv_invoice_catogry, mcontext.getResources().getStringArray(R.array.Electronic_invoice)[0] + " " + item.getInvoiceHead());
        else
            helper.setText(R.id.tv_invoice_catogry, mcontext.getResources().getStringArray(R.array.Electronic_invoice)[0] + " " + mcontext.getResources().getString(R.string.invoicecatogry));


        TextView tv_money = helper.getView(R.id.tv_invoice_money);

        // The amount gets a "¥" prefix, for example "¥12.5", and goes to getTextSpan with two size
        // styles; SPANNABLE keeps the returned spans in the view.
        tv_money.setText(
                CommonWidgetUtils.getTextSpan(mContext, "¥" + item.getInvoiceAmount(), R.style.common_str_size31, R.style.common_str_size46), TextView.BufferType.SPANNABLE);


        TextView tv_bg = helper.getView(R.id.tv_topbg);
        // Only status 1 gets the gradient drawable; every other status gets a flat grey colour.
        if (item.getInvoiceStatus() == 1)
            tv_bg.setBackgroundResource(R.drawable.rect_fc5415_ff8659);
        else
            tv_bg.setBackgroundColor(mcontext.getResources().getColor(R.color.color9b9b9b));
    }


}
