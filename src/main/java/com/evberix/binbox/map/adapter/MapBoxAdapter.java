/*
 * Supplies one view-pager page per BoxEntity, showing the box code, address and distance, and
 * reports taps on a page through OnclickItemInterface. instantiateItem inflates each page fresh,
 * adds it to the container and returns it as its own key. isViewFromObject compares that key by
 * identity, and destroyItem removes the same view.
 */
package com.evberix.binbox.map.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BoxEntity;

import java.util.List;

public class MapBoxAdapter extends PagerAdapter {

    private Context mcontext;
    /**
     * Held by reference, so the caller's list is the data source. getCount reads its size on every
     * call, and the caller must call notifyDataSetChanged after changing it.
     */
    private List<BoxEntity> mBoxDatas;
    private OnclickItemInterface onclickItemInterface;
    public MapBoxAdapter(Context context, List<BoxEntity> datas) {

        super();
        this.mcontext = context;
        this.mBoxDatas = datas;
    }

    public void setOnclickItemInterface(OnclickItemInterface onclickItemInterface){
        this.onclickItemInterface=onclickItemInterface;
    }

    @Override
    public int getCount() {
        return mBoxDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemViews = View.inflate(mcontext, R.layout.holder_map_box_list, null);
        LinearLayout llyoayout = itemViews.findViewById(R.id.layout_map_search);
        MediumTextView tvboxScode=itemViews.findViewById(R.id.tv_box_code);
        TextView tvboxAddress=itemViews.findViewById(R.id.tv_box_address);
        TextView tvboxDistance=itemViews.findViewById(R.id.tv_box_distance);
        // Prefixes the code with "No.", so a box code of 12 shows as No.12.
        tvboxScode.setText("No."+mBoxDatas.get(position).getBoxCode());
        tvboxAddress.setText(mBoxDatas.get(position).getAddress());
        // A null or empty distance shows as "--". Otherwise ConvertUtils.getDistanceChange formats
        // the value before it is placed into the map_distance string.
        tvboxDistance.setText(BaseApplication.getContext().getResources().getString(R.string.map_distance,TextUtils.isEmpty(mBoxDatas.get(position).getDistance())?"--":ConvertUtils.getDistanceChange(mBoxDatas.get(position).getDistance())));
        container.addView(itemViews);
        llyoayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time, so the listener can be set after pages exist. gotoMap
                // receives no position, so a tap on any page triggers the same callback.
                if(onclickItemInterface!=null){
                    onclickItemInterface.gotoMap();
                }
            }
        });
        return itemViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }
    public interface OnclickItemInterface {
         void gotoMap();
    }

}
