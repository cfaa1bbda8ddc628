/*
 * Text view that renders in the PingFangSC-Medium font from assets/fonts; MarqueeText builds on
 * it.
 */
package com.quaviro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MediumTextView extends TextView {

    public MediumTextView(Context context) {
        super(context);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Any call, whatever tf and style, loads a new Typeface from the asset file and applies it
     * through the one-argument setter. Requested typefaces and styles are therefore ignored.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/PingFangSC-Medium.ttf");
        super.setTypeface(typeface);
    }
}
