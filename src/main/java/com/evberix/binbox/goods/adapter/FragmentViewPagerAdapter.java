/*
 * Keeps the caller's list itself, not a copy, so later edits to it show only after
 * notifyDataSetChanged. FragmentPagerAdapter asks getItem for a page only when no fragment exists
 * yet for that position.
 */
package com.evberix.binbox.goods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一个 fragment 一页，页序即列表顺序
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
