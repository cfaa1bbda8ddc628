/*
 * A centred, vertical white layout holding an icon, a subtitle and a reload button that starts out
 * GONE. setDefault fills in the icon and subtitle and decides whether the button shows;
 * setBtnLoadClickListener attaches the reload action.
 */
package com.quaviro.mvvmbase.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.R;

/**
 * 空白页：图标 + 提示语，出错类型（非 0/200/204）时显示“重新加载”按钮
 */
public class CommonBlankView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvSub;
    private Button btnLoad;

    public CommonBlankView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffffffff);
        ivIcon = new ImageView(context);
        tvSub = new TextView(context);
        tvSub.setGravity(Gravity.CENTER);
        tvSub.setTextColor(getResources().getColor(R.color.color2c3239));
        btnLoad = new Button(context);
        btnLoad.setText(R.string.common_reload);
        btnLoad.setVisibility(GONE);
        addView(ivIcon);
        addView(tvSub);
        addView(btnLoad);
    }

    public void setDefault(String sub, int iconRes, int type) {
        // A null subtitle is shown as empty text.
        tvSub.setText(sub == null ? "" : sub);
        // An icon resource of 0 keeps whatever icon is already set instead of clearing it.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        }
        // A type of 0, 200 or 204 hides the button; any other value, such as 1, shows it.
        btnLoad.setVisibility(type == 0 || type == 200 || type == 204 ? GONE : VISIBLE);
    }

    public void setBtnLoadClickListener(View.OnClickListener listener) {
        btnLoad.setOnClickListener(listener);
    }
}
