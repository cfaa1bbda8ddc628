/*
 * Row for one payment option. It inflates a layout with an icon, a title, a selection mark and a
 * divider, and exposes methods to fill them, switch the mark between selected and unselected
 * images, and hide the divider.
 */
package com.quaviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

/**
 * 支付方式选择
 */
public class ItemPayItem extends RelativeLayout {

    private TextView tvTitle;
    private ImageView ivSel;
    private ImageView ivIcon;
    private View viewLine;

    public ItemPayItem(Context context) {
        super(context);
        initView(context);
    }

    public ItemPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemPayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated content to this layout so the lookups below can find its views;
        // they must run after this call.
        inflater.inflate(R.layout.item_item_pay, this, true);
        ivIcon = findViewById(R.id.iv_item_item_icon);
        tvTitle = findViewById(R.id.tv_item_item_title);
        ivSel = findViewById(R.id.iv_item_item_sel);
        viewLine = findViewById(R.id.line2);
    }

    /**
     * resID must be a drawable resource id; title and icon are set without checks.
     */
    public void setDefault(String title, int resID) {
        tvTitle.setText(title);
        ivIcon.setImageResource(resID);
    }

    public void setSelStatus(boolean isSel) {
        // Only the image changes and nothing here records the choice, so callers must keep the
        // other rows in sync.
        ivSel.setImageResource(isSel ? R.mipmap.ic_pay_selected : R.mipmap.ic_pay_not_selected);
    }

    public void hidLine() {
        // INVISIBLE keeps the divider's space in the layout, so the row height does not change.
        viewLine.setVisibility(INVISIBLE);
    }
}
