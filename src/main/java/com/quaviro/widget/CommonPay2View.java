/*
 * Row view that inflates item_common_pay2 into itself and fills a title, a right-hand value and a
 * description from setDefault. The three arguments go, in order, to the title, the right value and
 * the description.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

public class CommonPay2View extends RelativeLayout {
    private TextView tvRight2,tvTitle,tvRight1,tvDes;
    public CommonPay2View(Context context) {
        super(context);
        initView(context);
    }
    public CommonPay2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CommonPay2View(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Only this constructor paints the background white. A view inflated from XML goes through
        // the two-argument constructor, so it keeps whatever background the layout gives it.
        setBackgroundColor(Color.parseColor("#ffffff"));
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_common_pay2, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvRight1 = findViewById(R.id.tv_right1);
        tvRight2 = findViewById(R.id.tv_right2);
        tvDes = findViewById(R.id.tv_des);
    }
    public void setDefault (String msg1,String msg2,String msg3) {
        tvTitle.setText(msg1);
        tvRight1.setText(msg2);
        tvDes.setText(msg3);
    }
}
