/*
 * Shows a list of BoxEntity records as swipeable pages, one inflated card per entry with box code,
 * address and formatted distance. setData replaces the held entries and calls
 * notifyDataSetChanged; because getItemPosition reports POSITION_NONE, each refresh drops every
 * page and rebuilds it through instantiateItem. Tapping a card's map search area reports that
 * page's index to the callback registered with setOnItemClickCallBack, if one is set.
 */
package com.evberix.binbox.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BoxEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchBoxPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int mShowType = 0;
    /**
     * Stays null until the first setData call, and getCount treats null as zero pages.
     */
    private List<BoxEntity> mData;
    private OnItemClickCallBack onItemClickCallBack;

    public SearchBoxPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list object
     * do not alter the pages; passing null leaves zero pages.
     */
    public void setData(List<BoxEntity> datas) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough to match them.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages after
        // notifyDataSetChanged; without this, pages would keep showing old entries whenever the
        // list changes but the count stays the same.
        return POSITION_NONE;//不缓存PagerAdapter
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with no parent; the pager sees the page only after the addView call below, and
        // destroyItem later removes that same view.
        View view = View.inflate(mContext, R.layout.holder_home_box_list, null);
        TextView tv_box_code = view.findViewById(R.id.tv_box_code);
        TextView tv_box_address = view.findViewById(R.id.tv_box_address);
        TextView tv_box_distance = view.findViewById(R.id.tv_box_distance);
        TextView tv_map_type = view.findViewById(R.id.tv_map_type);
        LinearLayout layout_map_search =view.findViewById(R.id.layout_map_search);
        LinearLayout layout_box_info =view.findViewById(R.id.layout_box_info);
        TextView tv_find_map = view.findViewById(R.id.tv_find_map);
        tv_find_map.setVisibility(View.GONE);
        tv_map_type.setText(R.string.map_goto);
        TextView tv_map_no_box =view.findViewById(R.id.tv_map_no_box);
        BoxEntity boxEntity = mData.get(position);
        // A code "A12" is shown as "No.A12"; a null code shows blank text rather than "No.null".
        tv_box_code.setText(boxEntity.getBoxCode() == null ? "" : "No." + boxEntity.getBoxCode());
        tv_box_address.setText(boxEntity.getAddress() == null ? "" : boxEntity.getAddress());
        // A missing distance fills the map_distance format with "--"; otherwise ConvertUtils
        // formats the value first.
        tv_box_distance.setText(mContext.getString(R.string.map_distance, boxEntity.getDistance() == null ? "--" :
                ConvertUtils.getDistanceChange(boxEntity.getDistance())));
        layout_map_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position stays correct because every data change rebuilds all pages
                // with fresh indexes.
                if (onItemClickCallBack != null) onItemClickCallBack.onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(int position);
    }
}
