/*
 * LinearLayoutManager whose scrolling on each axis can be switched off at run time. Each flag is
 * ANDed with the parent's answer, so setting a flag to true can never allow scrolling on an axis
 * that the orientation does not support.
 */
package com.evberix.binbox.goods.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Both flags start true, so until a setter is called it behaves like a plain
     * LinearLayoutManager.
     */
    private boolean isScrollEnabled_hor = true;
    private boolean isScrollEnabled_ver = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled_hor(boolean flag) {
        isScrollEnabled_hor = flag;
    }

    public void setScrollEnabled_ver(boolean flag) {
        isScrollEnabled_ver = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // For example, a vertical list with the vertical flag false returns false here, so
        // vertical drags are not scrolled.
        return isScrollEnabled_ver && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled_hor && super.canScrollHorizontally();
    }

}
