/*
 * Binds each paid order into an invoice list row. The row shows the order time, a fixed paid
 * status, a product count, the payable amount with a currency flag, and up to three product rows.
 * The product rows are rebuilt on every bind from the order's detail list. A more indicator
 * appears when that list has over three entries.
 */
package com.evberix.binbox.order.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.widget.OnOrderItemView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.OrderListItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceOrderAdapter extends BaseQuickAdapter<OrderListItemEntity, BaseViewHolder> {

    public InvoiceOrderAdapter( @Nullable List<OrderListItemEntity> data) {
        super(R.layout.item_invoiceorder, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListItemEntity order) {
       // Null orders are skipped. The detail list is read without a null check, so each order
       // needs a non-null one.
       if( order!=null){

           holder.setText(R.id.tv_orderTime,order.getOrderTime())
                   .setText(R.id.tv_orderStatus,mContext.getResources().getString(R.string.paid))
                   .setText(R.id.tv_orderNumber, mContext.getResources().getString(R.string.invoiceOrderNumber,order.getOrderDetail().size()))
                   .setVisible(R.id.tv_orderMore,order.getOrderDetail().size()>3);


           // The currency flag for the order's nation is put in front of the payable amount and is
           // also passed on its own, with two text styles, to build the spanned price text.
           TextView tv_orderMoney = holder.getView(R.id.tv_orderMoney);
           tv_orderMoney.setText(CommonWidgetUtils.getTextSpan(mContext,
                   CommonWidgetUtils.getPriceFlag(order.getNationId())+order.getPayableAmount(),
                   CommonWidgetUtils.getPriceFlag(order.getNationId()),
                   R.style.common_str_size22,
                   R.style.common_str_size46), TextView.BufferType.SPANNABLE);

           LinearLayout ll_orderList = holder.getView(R.id.ll_orderList);
           // Rows are cleared on every bind so a reused holder does not keep the previous order's
           // products.
           ll_orderList.removeAllViews();
           if(ll_orderList.getChildCount()==0){
               for(int a=0;a<order.getOrderDetail().size();a++){
                   // Only the first three details get a row; for example, with 5 details, rows are
                   // made for indexes 0 to 2.
                   if(a<3){
                       OnOrderItemView onOrderItemView = new OnOrderItemView(mContext);
                       LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                               LinearLayout.LayoutParams.WRAP_CONTENT,
                               LinearLayout.LayoutParams.WRAP_CONTENT);
                       onOrderItemView.setDefault(order.getOrderDetail().get(a),order.getNationId());
                       // The divider line is hidden on the last shown row. That is index 2 when
                       // there are three or more details, and otherwise the last index; with 2
                       // details it is index 1.
                       if(order.getOrderDetail().size()>=3 && a==2){
                           onOrderItemView.hideLine(true);
                       }else if (a==order.getOrderDetail().size()-1){
                           onOrderItemView.hideLine(true);
                       }
                       onOrderItemView.setLayoutParams(layoutParams);
                       ll_orderList.addView(onOrderItemView);
                   }
               }
           }

       }

    }
}
