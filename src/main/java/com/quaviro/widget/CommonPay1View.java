/*
 * Row view that inflates item_common_pay1 into itself and shows a left label and a styled right
 * value. Every constructor runs initView, which looks up the two text views that setDefault later
 * writes into.
 */
package com.quaviro.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.evberix.binbox.R;

public class CommonPay1View extends RelativeLayout {
    private MediumTextView tvLeft1;
    private TextView tvRight2;
    public CommonPay1View(Context context) {
        super(context);
        initView(context);
    }
    public CommonPay1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CommonPay1View(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_common_pay1, this, true);
        tvLeft1 = findViewById(R.id.tv_left);
        tvRight2 = findViewById(R.id.tv_right2);
    }
    public void setDefault (String msg1,String msg2) {
        tvLeft1.setText(msg1);
        tvRight2.setText(msg2);
        // This replaces the plain text set just above. CommonWidgetUtils.getTextSpan builds a span
        // over msg2 from the two text-size styles, and BufferType.SPANNABLE keeps those spans on
        // the view.
        SpannableString colorSpan = CommonWidgetUtils.getTextSpan(getContext(),msg2, R.style.common_str_size1, R.style.common_str_size2);
        tvRight2.setText(colorSpan, TextView.BufferType.SPANNABLE);
    }
}
