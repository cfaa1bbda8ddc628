/*
 * Lists orders that can be invoiced, and styles each row's card and tick icon from
 * item.isSelected() when the row is bound. Each bind appends the row's card and icon views to two
 * parallel lists. The select methods restyle those stored views by list index and keep a running
 * selectCount. They change only views and the count, never the items' selected flags.
 */
package com.evberix.binbox.invoice.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.OpenInvoiceListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票订单列表
 */
public class OpenInvoiceListAdapter extends BaseQuickAdapter<OpenInvoiceListEntity.InvoiceOrderListBean, BaseViewHolder> {


    /**
     * Parallel to ItemSelectedIconList: entry i of both lists comes from the same convert call.
     */
    private List<RelativeLayout> ItembgList = new ArrayList<>();
    private List<ImageView> ItemSelectedIconList = new ArrayList<>();
    /**
     * Changed only by the two select methods: set outright when selecting or clearing all, moved
     * by one for a single row.
     */
    private int selectCount;

    public OpenInvoiceListAdapter() {
        super(R.layout.item_openinvoice);
        ItembgList.clear();
        ItemSelectedIconList.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenInvoiceListEntity.InvoiceOrderListBean item) {
        LogUtils.e("item==" + item);
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        // Both views are tagged with the adapter position current at bind time.
        rl_bg.setTag(helper.getAdapterPosition());

        ImageView iv_icon = helper.getView(R.id.iv_selectorder);
        iv_icon.setTag(helper.getAdapterPosition());
        TextView tv_money = helper.getView(R.id.tv_money);

        helper.setText(R.id.tv_createtime, item.getCreateTime());
        helper.setText(R.id.tv_invoice_des, item.getProductName());

        // The lists grow on every bind, recycled holders included, so index i means the i-th
        // convert call, not data position i.
        ItembgList.add(rl_bg);
        ItemSelectedIconList.add(iv_icon);

        if (item.isSelected()) {
            rl_bg.setBackgroundResource(R.drawable.conner_ffffff_stroke_fd6127_8);
            iv_icon.setBackgroundResource(R.mipmap.ic_pay_selected);
        } else {
            rl_bg.setBackgroundResource(R.drawable.conner_ffffff_8);
            iv_icon.setBackgroundResource(R.mipmap.ic_pay_not_selected);
        }


        tv_money.setText(CommonWidgetUtils.getTextSpan(mContext, "¥" + item.getPayableAmount(), R.style.common_str_size31, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
    }


    /**
     * 全选或全不选
     */
    public void SelectOrCancleAll(boolean isSelected) {

        // With no stored rows the loop never runs, and selectCount keeps its previous value.
        for (int i = 0; i < ItembgList.size(); i++) {

            if (isSelected) {
                // The count becomes the number of stored rows, so 5 binds give 5. It is reassigned
                // on each pass but ends the same.
                selectCount = ItembgList.size();

                ItembgList.get(i).setBackgroundResource(R.drawable.conner_ffffff_stroke_fd6127_8);
                ItemSelectedIconList.get(i).setBackgroundResource(R.mipmap.ic_pay_selected);
            } else {
                selectCount = 0;
                ItembgList.get(i).setBackgroundResource(R.drawable.conner_ffffff_8);
                ItemSelectedIconList.get(i).setBackgroundResource(R.mipmap.ic_pay_not_selected);
            }
        }
    }


    /**
     * 选中某一个或取消某一个
     */
    public void SelectOrCancleItem(int position, boolean isSelected) {


        // position indexes the stored view lists. The count moves by one per call whatever the
        // row's previous look: starting at 2, one deselect and one select end at 2.
        if (!isSelected) {
            selectCount--;
            ItembgList.get(position).setBackgroundResource(R.drawable.conner_ffffff_8);
            ItemSelectedIconList.get(position).setBackgroundResource(R.mipmap.ic_pay_not_selected);
        } else {
            selectCount++;
            ItembgList.get(position).setBackgroundResource(R.drawable.conner_ffffff_stroke_fd6127_8);
            ItemSelectedIconList.get(position).setBackgroundResource(R.mipmap.ic_pay_selected);

        }
        // This rebinds every row, which restyles it from the item's isSelected() and appends its
        // views to the lists again.
        notifyDataSetChanged();

    }

}
