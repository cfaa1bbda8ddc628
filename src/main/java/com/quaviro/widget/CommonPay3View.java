/*
 * Row view inflated from item_common_pay3, with a title, a left label, a right value and a next
 * arrow. setDefault fills all three texts at once, setContent later rewrites only the right value,
 * and hidArrow hides the arrow.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

public class CommonPay3View extends RelativeLayout {
    private TextView tvLeft1,tvRight1;
    private MediumTextView tvTitle;
    private ImageView ivNext;
    public CommonPay3View(Context context) {
        super(context);
        initView(context);
    }
    public CommonPay3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CommonPay3View(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // As in the other row views, only this constructor sets the white background; the one- and
        // two-argument constructors leave it as inflated.
        setBackgroundColor(Color.parseColor("#ffffff"));
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_common_pay3, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvLeft1 = findViewById(R.id.tv_left1);
        tvRight1 = findViewById(R.id.tv_right1);
        ivNext = findViewById(R.id.iv_next);
    }
    public void setDefault (String msg1,String msg2,String msg3) {
        tvTitle.setText(msg1);
        tvLeft1.setText(msg2);
        tvRight1.setText(msg3);
    }
    /**
     * Changes only the right value, leaving the title and left label set by setDefault in place.
     */
    public void setContent (String msg) {
        tvRight1.setText(msg);
    }
    public void hidArrow () {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so views positioned
        // against it stay where they are.
        ivNext.setVisibility(View.INVISIBLE);
    }
}
