/*
 * Serves fragments and titles from two parallel lists, kept as given. The page count comes from
 * fragments alone, so titles needs at least as many entries or getPageTitle throws.
 */
package com.evberix.binbox.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaviro.mvvmbase.base.ViewPagerFragment;

import java.util.ArrayList;

/**
 * Pages of a tabbed screen: page i shows fragments[i] under titles[i].
 */
public class OrderListFragmentViewAdapter extends FragmentPagerAdapter {
    private ArrayList<ViewPagerFragment> fragments;
    private ArrayList<String> titles;

    public OrderListFragmentViewAdapter(FragmentManager fm, ArrayList<ViewPagerFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page's fragment is not already held by the
        // FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
