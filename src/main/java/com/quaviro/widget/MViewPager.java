/*
 * ViewPager that takes over a touch gesture after a long, mostly horizontal drag. Otherwise it
 * leaves the decision to the stock ViewPager logic.
 */
package com.quaviro.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaviro.mvvmbase.utils.LogUtils;

public class MViewPager extends ViewPager {
    private String TAG="MViewPager";
    /**
     * Running totals of absolute movement since the last down event, plus the previous raw
     * position.
     */
    private float xDistance, yDistance, xLast, yLast;
    public MViewPager(@NonNull Context context) {
        super(context);
    }

    public MViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        LogUtils.e(TAG, "onInterceptTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                // Raw coordinates are screen-relative, so paging does not shift the reference
                // point.
                xLast = event.getRawX();
                yLast = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getRawX();
                final float curY = event.getRawY();

                // Each step's size is added, so back-and-forth movement counts too. Steps of 200,
                // 200 and 150 px across with 30 px vertical reach 550 and intercept on the third
                // move.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance && xDistance>500) {
                    LogUtils.e(TAG, "onInterceptTouchEvent   xx");
                    return true;
                }
        }
        // Other events, and moves below the threshold, fall back to the normal ViewPager decision.
        return super.onInterceptTouchEvent(event);
    }
}
