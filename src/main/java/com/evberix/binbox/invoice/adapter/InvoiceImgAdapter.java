/*
 * Pages through invoice files in a ViewPager. Entries ending in .pdf are shown in a web view, and
 * every other entry is loaded as a bitmap into an image view. The constructor copies the caller's
 * entries into its own list, so later changes to the caller's list don't reach the pager. Each
 * page's root view is its own key: instantiateItem adds it and returns it, destroyItem removes it,
 * and isViewFromObject compares by identity.
 */
package com.evberix.binbox.invoice.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.invoice.MyWebView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceImgAdapter extends PagerAdapter {


    private List<String> imgList = new ArrayList<>();


    public InvoiceImgAdapter(List<String> imgList, Activity mActivity) {
        this.imgList.addAll(imgList);
        this.mActivity = mActivity;
    }

    Activity mActivity;


    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent, so no container layout params are applied while
        // inflating; it is added to the container just before returning.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_invoiceimg, null);
        ImageView iv_invoiceImg = view.findViewById(R.id.iv_invoiceImg);
        MyWebView webView = view.findViewById(R.id.webView);
        LogUtils.e("我来了........");
        // PDF invoices are shown in the web view, images through Glide
        if (imgList.get(position).endsWith(".pdf")) {
            webView.setVisibility(View.VISIBLE);
            iv_invoiceImg.setVisibility(View.GONE);
            webView.setUrl(imgList.get(position));
        } else {
            webView.setVisibility(View.GONE);
            iv_invoiceImg.setVisibility(View.VISIBLE);
            // Passing the activity to Glide ties the load to that activity's lifecycle.
            GlideApp.with(mActivity)
                    .asBitmap()
                    .load(imgList.get(position))
                    .into(iv_invoiceImg);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by reference because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
