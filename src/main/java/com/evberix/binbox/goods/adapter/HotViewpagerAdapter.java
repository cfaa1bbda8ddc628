/*
 * Pager adapter over a fixed list of ready-made views, one page per view in list order, with no
 * wrap-around.
 */
package com.evberix.binbox.goods.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HotViewpagerAdapter extends PagerAdapter {
    private List<View> itemlist = new ArrayList<>();


    public HotViewpagerAdapter(List<View> viewList) {
        itemlist = viewList;
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // so the view is detached first. removeAllViews clears every child of that former parent,
        // not only this view.
        ViewGroup owner = (ViewGroup) itemlist.get(position).getParent();
        if (owner != null) {
            owner.removeAllViews();
        }
        container.addView(itemlist.get(position));
        return itemlist.get(position);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
