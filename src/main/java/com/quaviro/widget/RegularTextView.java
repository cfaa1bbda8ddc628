/*
 * TextView that draws with the PingFang SC Regular font from assets, whatever is passed to the
 * two-argument setTypeface.
 */
package com.quaviro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class RegularTextView extends TextView {


    public RegularTextView(Context context) {
        super(context);
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Both arguments are discarded, and a new Typeface is loaded from the asset on every call;
        // the one-argument superclass form is called directly.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/PingFang-SC-Regular.ttf"));
    }

}
