/*
 * Row view with a title, a detail text and a trailing image, inflated from a layout into this
 * RelativeLayout. Callers fill the texts and toggle the image through the public methods.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

public class ItemEditUserInfoView extends RelativeLayout {
    private TextView tvDes;
    private TextView tvTitle;
    private ImageView ivNext;

    public ItemEditUserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ItemEditUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEditUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes it the parent of the inflated content. The findViewById
        // calls below depend on that and must follow it.
        inflater.inflate(R.layout.item_edituserinfo, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvDes = findViewById(R.id.tv_detail);
        ivNext = findViewById(R.id.iv_next);
    }

    /**
     * The flag only switches the detail colour between two fixed values. Text set later through
     * setDetail keeps whichever colour was last chosen.
     */
    public void setDefault(String title, String detail,boolean state) {
        tvTitle.setText(title);
        tvDes.setText(detail);
        if (state){
            tvDes.setTextColor(Color.parseColor("#3c4350"));
        }else {
            tvDes.setTextColor(Color.parseColor("#9b9b9b"));
        }
    }

    public void setDetail(String detail) {
        tvDes.setText(detail);
    }

    public String getDetail() {
        // Returns the shown detail without leading or trailing whitespace, so an all-blank detail
        // reads as an empty string.
        return tvDes.getText().toString().trim();
    }

    public void showNext(boolean show) {
        // GONE removes the image from layout, letting neighbouring views take its space.
        ivNext.setVisibility(show ? VISIBLE : GONE);
    }
}
