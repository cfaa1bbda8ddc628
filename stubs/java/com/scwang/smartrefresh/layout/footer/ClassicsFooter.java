// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a
// one-line text footer whose labels are the static fields that util/LanguageUtils overwrites.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A plain centered TextView with fixed padding; the library's footer is a layout that also shows
 * an arrow and a progress icon.
 */
public class ClassicsFooter extends TextView {

    // Shared by every footer. Left null, each is filled from the srl_footer_* strings by the first
    // footer made; LanguageUtils sets them again after a language switch.
    // FAILED is kept for LanguageUtils: this stand-in has no failed phase.
    public static String REFRESH_FOOTER_PULLING;
    public static String REFRESH_FOOTER_RELEASE;
    public static String REFRESH_FOOTER_LOADING;
    public static String REFRESH_FOOTER_REFRESHING;
    public static String REFRESH_FOOTER_FINISH;
    public static String REFRESH_FOOTER_FAILED;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (REFRESH_FOOTER_PULLING == null) REFRESH_FOOTER_PULLING = context.getString(R.string.srl_footer_pulling);
        if (REFRESH_FOOTER_RELEASE == null) REFRESH_FOOTER_RELEASE = context.getString(R.string.srl_footer_release);
        if (REFRESH_FOOTER_LOADING == null) REFRESH_FOOTER_LOADING = context.getString(R.string.srl_footer_loading);
        if (REFRESH_FOOTER_REFRESHING == null) REFRESH_FOOTER_REFRESHING = context.getString(R.string.srl_footer_refreshing);
        if (REFRESH_FOOTER_FINISH == null) REFRESH_FOOTER_FINISH = context.getString(R.string.srl_footer_finish);
        if (REFRESH_FOOTER_FAILED == null) REFRESH_FOOTER_FAILED = context.getString(R.string.srl_footer_failed);
        setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** Shows the label of the layout's current phase. */
    public void onStateChanged(RefreshState state) {
        // Takes only the new phase, while the library's callback also gets the layout and the old
        // phase.
        switch (state) {
            case PullUpToLoad: setText(REFRESH_FOOTER_PULLING); break;
            case ReleaseToLoad: setText(REFRESH_FOOTER_RELEASE); break;
            case Loading: setText(REFRESH_FOOTER_LOADING); break;
            case WaitRefresh: setText(REFRESH_FOOTER_REFRESHING); break;
            case LoadFinish: setText(REFRESH_FOOTER_FINISH); break;
            case NoMoreData: setText(R.string.srl_footer_nothing); break;
            case None: setText(""); break;
            default: break;
        }
    }
}
