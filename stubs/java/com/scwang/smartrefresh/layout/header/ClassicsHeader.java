// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): a
// one-line text header whose labels are the static fields that util/LanguageUtils overwrites.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A plain centered TextView with fixed padding; the library's header also shows an arrow, a
 * progress icon and an update time.
 */
public class ClassicsHeader extends TextView {

    // Shared by every header. Left null, each is filled from the srl_header_* strings by the first
    // header made; LanguageUtils sets them again after a language switch.
    // LOADING and FAILED are kept for LanguageUtils: no phase of this stand-in shows them.
    public static String REFRESH_HEADER_REFRESHING;
    public static String REFRESH_HEADER_LOADING;
    public static String REFRESH_HEADER_RELEASE;
    public static String REFRESH_HEADER_FINISH;
    public static String REFRESH_HEADER_FAILED;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (REFRESH_HEADER_REFRESHING == null) REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
        if (REFRESH_HEADER_LOADING == null) REFRESH_HEADER_LOADING = context.getString(R.string.srl_header_loading);
        if (REFRESH_HEADER_RELEASE == null) REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
        if (REFRESH_HEADER_FINISH == null) REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
        if (REFRESH_HEADER_FAILED == null) REFRESH_HEADER_FAILED = context.getString(R.string.srl_header_failed);
        setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** Shows the label of the layout's current phase. */
    public void onStateChanged(RefreshState state) {
        // Takes only the new phase, unlike the library's callback, and leaves pull-down blank
        // where the library shows a pulling label.
        switch (state) {
            case ReleaseToRefresh: setText(REFRESH_HEADER_RELEASE); break;
            case Refreshing: setText(REFRESH_HEADER_REFRESHING); break;
            case RefreshFinish: setText(REFRESH_HEADER_FINISH); break;
            case PullDownToRefresh: case None: setText(""); break;
            default: break;
        }
    }
}
