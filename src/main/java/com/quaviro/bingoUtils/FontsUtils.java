/*
 * Loads PingFang and DIN fonts from assets and applies them to TextViews, to spans, or to the
 * process-wide serif typeface. The regular and medium typefaces are cached in static fields on
 * first use. setTypeFace and getMyNumTypefaceSpan load their font from assets on every call.
 */
package com.quaviro.bingoUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.quaviro.widget.MyTypefaceSpan;

import java.lang.reflect.Field;

public class FontsUtils {
    private static Typeface cmtTypeFace;
    private static Typeface mediumTypeFace;
    /**
     * 为TextView设置PingFang常规字体
     */
    public static void setCMTFonts(Context context, TextView textView) {
        Typeface fontFace = getCMTTypeface(context);
        textView.setTypeface(fontFace);
    }

    public static Typeface getCMTTypeface(Context context) {
        // Loaded once, then shared by every later caller, whatever context that caller passes.
        if (cmtTypeFace == null) {
            cmtTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/PingFang-SC-Regular.ttf");
        }
        return cmtTypeFace;
    }

    public static Typeface getMediumTypeface(Context context) {
        if (mediumTypeFace == null) {
            mediumTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/PingFangSC-Medium.ttf");
        }
        return mediumTypeFace;
    }

    public static void setAppTypeface(Context context) {
        try {
            // Replaces the static Typeface.SERIF through reflection, so text drawn in serif uses
            // the regular PingFang font. If the field is missing or cannot be accessed, the
            // exception is printed and the default typeface stays.
            final Field staticField = Typeface.class.getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null, getCMTTypeface(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTypeFace(Context context, boolean isMedium, TextView textView) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), isMedium ? "fonts/PingFangSC-Medium.ttf" : "fonts/PingFang-SC-Regular.ttf");
        textView.setTypeface(font);
    }

    public static MyTypefaceSpan getMyNumTypefaceSpan(Context context) {
        // Returns a new span and a new Typeface on each call; the CommonWidgetUtils builders use
        // it for the number font.
        return new MyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.ttf"));
    }
}
