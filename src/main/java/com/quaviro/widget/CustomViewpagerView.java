/*
 * A ViewPager subclass that adds nothing beyond its two constructors; the one taking attributes is
 * used when the view is inflated from XML.
 */
package com.quaviro.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The box pager of the map screen (MapActivity sets its adapter, page margin and page listener).
 */
public class CustomViewpagerView extends ViewPager {

    public CustomViewpagerView(Context context) {
        super(context);
    }

    public CustomViewpagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
