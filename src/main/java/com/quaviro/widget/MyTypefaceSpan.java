/*
 * A span that replaces the paint's typeface with the given one, both when the text is drawn and
 * when it is measured.
 */
package com.quaviro.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures the spanned text with the given typeface (FontsUtils passes DIN Medium for numbers).
 */
public class MyTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public MyTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring with the same typeface keeps line widths and wrapping matched to the glyphs
        // that are actually drawn.
        apply(tp);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
