/*
 * Fills an order-detail block with status text, two description lines and icons. initView inflates
 * the layout into this RelativeLayout, sets a background drawable and elevation, and caches the
 * children. setDetail switches the icon, visibility and text color by an integer type. It also
 * makes the coin icon open WebPageActivity. setOrderOnePart and hidBingoCoin change the block
 * afterwards, so they come after setDetail.
 */
package com.quaviro.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.web.WebPageActivity;

public class OrderDetailOnePartView extends RelativeLayout {
    private ImageView ivDetail;
    private MediumTextView tvStatus;
    private TextView tvDescribeOne;
    private TextView tvDescribeTwo;
    private ImageView ivTime;
    private ImageView ivBingoCoinTip;
    private LinearLayout llCenter;


    public OrderDetailOnePartView(Context context) {
        super(context);
        initView(context);
    }


    public OrderDetailOnePartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public OrderDetailOnePartView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_orderdetail_one, this, true);

        setBackgroundResource(R.drawable.conner_ffffff_14);
        setElevation(getResources().getDimension(R.dimen.y5));

        ivDetail = findViewById(R.id.iv_orderDetail);
        tvStatus = findViewById(R.id.tv_orderStatus);
        tvDescribeOne = findViewById(R.id.tv_orderDescribe_one);
        tvDescribeTwo = findViewById(R.id.tv_orderDescribe_two);
        ivTime = findViewById(R.id.iv_time);
        ivBingoCoinTip = findViewById(R.id.iv_bingoCoin);
        llCenter = findViewById(R.id.ll_center);
    }

    /**
     * Type 2 shows the finished icon, and every other value shows the unfinished icon. Type 0
     * hides the center block, type 1 shows the time icon, and types 1 and 2 each set their own
     * color on the first description. For example, type 3 gets the unfinished icon and a visible
     * coin tip, with no color change.
     */
    public void setDetail(int type,String orderStatus,String detailOne,String datailTwo) {
        ivDetail.setImageResource((type == 2) ? R.mipmap.ic_orderdetail_finished :
                R.mipmap.ic_orderdetail_unfinished);
        if(type == 0){
            llCenter.setVisibility(GONE);
        }
        if(type == 1){
            ivTime.setVisibility(VISIBLE);
        }
        // The coin tip is shown for any non-zero type, but the empty-text check below can hide it
        // again. That check must stay after this one.
        if(type != 0){
            ivBingoCoinTip.setVisibility(VISIBLE);
        }
        tvStatus.setText(orderStatus);
        if(type == 2){
            tvDescribeOne.setTextColor(Color.parseColor("#9b9b9b"));
        }else if(type == 1){
            tvDescribeOne.setTextColor(Color.parseColor("#fd6127"));
        }
        if(TextUtils.isEmpty(datailTwo)){
            ivBingoCoinTip.setVisibility(GONE);
        }
        tvDescribeOne.setText(detailOne);
        tvDescribeTwo.setText(datailTwo);

        // A tap starts WebPageActivity with the points-regulation title under "Title" and the
        // credits rules URL from WebAppUrlConstants under "Url". The listener is set again on
        // every call.
        ivBingoCoinTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebPageActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.pointsRegulation));
                intent.putExtra("Url", WebAppUrlConstants.getInstance().getCREDITS_RULES());
                getContext().startActivity(intent);
            }
        });
    }

    public void setOrderOnePart(String detailOne){
        tvDescribeOne.setText(detailOne);
    }

    /**
     * Hides the second description together with its coin icon.
     */
    public void hidBingoCoin(){
        tvDescribeTwo.setVisibility(GONE);
        ivBingoCoinTip.setVisibility(GONE);
    }
}
