/*
 * NestedScrollView that calls a listener once a touch moves more than 10 px vertically. It stops
 * intercepting a gesture as soon as the gesture turns mainly horizontal, so children that drag
 * sideways keep it. A flag set on such a gesture makes every later move return false until the
 * next down, up or cancel. The listener is optional and set by callers.
 */
package com.quaviro.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 屏幕滚动时隐藏输入键盘
 */

public class MyNestedScrollView extends NestedScrollView {

    /**
     * System touch slop in pixels, scaled for the display; horizontal movement must exceed it
     * before the gesture is handed off.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;
    /**
     * True once the current gesture has been judged horizontal; reset on down, up and cancel.
     */
    private boolean mIsVpDragger;
    private OnHideSoftInputListener onHideSoftInputListener;

    public MyNestedScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    // Once handed off, the gesture stays with the children and no further hide
                    // calls are made.
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // Distance is measured from the down position, so the listener fires on every move
                // while the finger stays more than 10 px away vertically.
                if (distanceY > 10) {
                    if (onHideSoftInputListener != null) {
                        onHideSoftInputListener.hide();
                    }
                }
                // If the slop is 16 px, a move of 20 px across and 5 px down hands the gesture
                // off, but 20 across and 25 down does not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
        }
        // Otherwise NestedScrollView decides whether to intercept for vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnHideSoftInputListener(OnHideSoftInputListener onHideSoftInputListener) {
        this.onHideSoftInputListener = onHideSoftInputListener;
    }

    /**
     * Callback invoked from touch interception; hide can run on many move events in a row.
     */
    public interface OnHideSoftInputListener {
        void hide();
    }
}
