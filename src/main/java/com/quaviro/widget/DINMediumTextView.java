/*
 * Text view that renders in the DIN-Medium font bundled under assets/fonts, whatever typeface is
 * requested.
 */
package com.quaviro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DINMediumTextView extends TextView {

    public DINMediumTextView(Context context) {
        super(context);
    }

    public DINMediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DINMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DINMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every call, with any tf and style, creates a fresh Typeface from the asset file and passes
     * it to the one-argument setTypeface. Requested typefaces and styles such as bold are
     * therefore dropped.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf");
        super.setTypeface(typeface);
    }
}
