/*
 * Pages through full-size photos in a ViewPager, one page per URL. Each page is an inflated layout
 * whose image is loaded with Glide.
 */
package com.evberix.binbox.order.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveOutOrderImageViewPagerAdapter extends PagerAdapter {

    private List<String> photoList = new ArrayList<>();

    Activity mActivity;

    /**
     * The URLs are copied into the adapter's own list, so the page count does not follow later
     * changes to the caller's list; a null list throws on addAll.
     */
    public LeaveOutOrderImageViewPagerAdapter(List<String> list,Activity activity) {
        super();
        photoList.addAll(list);
        mActivity=activity;
    }


    @Override
    public int getCount() {
        return photoList.size();
    }

    /**
     * The page view itself is the key object returned by instantiateItem, so plain identity
     * decides the match.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_big_leaveout_order_photo, null);
        ImageView imageView = view.findViewById(R.id.iv_bigPhoto);
        GlideApp.with(mActivity)
                .load(photoList.get(position))
                .placeholder(R.mipmap.ic_recoverimg_big)
                .error(R.mipmap.ic_recoverimg_big)
                .into(imageView);
        container.addView(view);
        return view;
    }

    /**
     * Removes the page view that instantiateItem added.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
