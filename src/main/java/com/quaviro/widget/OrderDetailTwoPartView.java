/*
 * Shows the goods part of an order detail. One item goes into a single-product view. Several items
 * go into a horizontal strip of product images with a count row. The total amount and its label
 * are shown as well. A click on the image area or on any image reports to the
 * IProductNumberClickListener set by the caller.
 */
package com.quaviro.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.order.listener.IProductNumberClickListener;
import com.evberix.binbox.pay.adapter.PayProductImgAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderDetailTwoPartView extends RelativeLayout {

    private MediumTextView tvTitle;
    private RecyclerView rvProductImage;
    private TextView tvProductNumber;
    private LinearLayout llProductNumber;
    private LinearLayout llProductImageDetail;
    private DINMediumTextView tvProductMoney;
    private TextView tvMoneyTitle;
    private CommonPayOneProductView com_2;
    private PayProductImgAdapter payProductImgAdapter;
    /**
     * While this is null, clicks on the image area and on images do nothing.
     */
    private IProductNumberClickListener productNumberClickListener;

    public void setProductNumberClickListener(IProductNumberClickListener productNumberClickListener) {
        this.productNumberClickListener = productNumberClickListener;
    }

    public OrderDetailTwoPartView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailTwoPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailTwoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_orderdetail_two, this, true);
        tvTitle = findViewById(R.id.tv_title);
        rvProductImage = findViewById(R.id.rv_productImg);
        tvProductNumber = findViewById(R.id.tv_productNumberss);
        llProductNumber = findViewById(R.id.ll_productNumber);
        tvProductMoney = findViewById(R.id.tv_productMoney);
        tvMoneyTitle = findViewById(R.id.tv_moneyPayName);

        // The horizontal layout manager puts the product images in one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProductImage.setLayoutManager(layoutManager);

        // The adapter starts with no data, and setDefault fills it.
        payProductImgAdapter = new PayProductImgAdapter(null);
        rvProductImage.setAdapter(payProductImgAdapter);

        com_2 = findViewById(R.id.commonOneProduct);

        llProductImageDetail = findViewById(R.id.ll_productImageDetail);
        llProductImageDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(productNumberClickListener != null){
                    productNumberClickListener.productNumberClick();
                }
            }
        });

        // Item clicks lead to the same callback as the surrounding area, so the caller gets one
        // kind of event for either.
        payProductImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(productNumberClickListener != null){
                    productNumberClickListener.productNumberClick();
                }
            }
        });
    }

    /**
     * Exactly one item uses the single-product view and hides the count row. More than one shows
     * the image list and the count row. A null or empty list runs neither branch, so the earlier
     * visibility stays, while the title, money and count are still set. pricePre must be non-null,
     * because its length is read.
     */
    public void setDefault(String title, List<GoodsEntity> list, String productMoney, String pricePre, String moneyTitle, String productNumber) {
        tvTitle.setText(title);
        if (list != null && list.size() == 1) {
            rvProductImage.setVisibility(GONE);
            com_2.setVisibility(VISIBLE);
            com_2.setDefault(list.get(0),pricePre);
            llProductNumber.setVisibility(GONE);
        } else if (list != null && list.size() > 1) {
            rvProductImage.setVisibility(VISIBLE);
            com_2.setVisibility(GONE);
            llProductNumber.setVisibility(VISIBLE);
            // replaceData replaces the images, so repeated calls show only the current list.
            payProductImgAdapter.replaceData(list);
        }
        // The span range runs from 0 to pricePre.length(), so productMoney is expected to begin
        // with pricePre. For example, a one-character pricePre marks only the first character of
        // the amount.
        tvProductMoney.setText(CommonWidgetUtils.getTextSpan(getContext(), productMoney, 0,pricePre.length(), R.style.common_str_size22,R.style.common_str_size46), TextView.BufferType.SPANNABLE);
        // For example, "3" followed by the unit string.
        tvProductNumber.setText(productNumber + getResources().getString(R.string.unitsP));
        tvMoneyTitle.setText(moneyTitle);
    }
}
