/*
 * Single-line text view, using MediumTextView's font, that scrolls its text as an endless marquee.
 */
package com.quaviro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeText extends MediumTextView {

    public MarqueeText(Context context) {
        super(context);
        initView();
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A value of -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
        setHorizontalScrollBarEnabled(false);
    }
    /**
     * TextView runs a marquee only while it is focused or selected. Reporting focus always keeps
     * it scrolling even when another view holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
