/*
 * One titled row of an order detail. initView inflates the row and caches its views. setDefaul
 * fills the title and content and toggles the trailing arrow. setProductDiscountNum optionally
 * fills a discount count line.
 */
package com.quaviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

public class OrderDetailThreePartView extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;
    private TextView tvProductDiscountNum;

    public OrderDetailThreePartView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailThreePartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailThreePartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_orderdetail_three, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        iv = findViewById(R.id.iv_next);
        tvProductDiscountNum = findViewById(R.id.tv_productDiscountNumber);
    }

    /**
     * The arrow shows only when isEnd is true. Otherwise it is GONE and takes no space.
     */
    public void setDefaul(String title, String content, boolean isEnd) {
        tvTitle.setText(title);
        tvContent.setText(content);
        iv.setVisibility(isEnd ? VISIBLE : GONE);
    }

    /**
     * A value of zero or below leaves the earlier text. For example, 2 is formatted into the
     * discount-count string resource.
     */
    public void setProductDiscountNum(int num){
        if(num > 0) {
            tvProductDiscountNum.setText(getResources().getString(R.string.confirmOrderDiscountProductNumber, num));
        }
    }
}
