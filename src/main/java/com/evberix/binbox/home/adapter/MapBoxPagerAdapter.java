/*
 * ViewPager adapter for the home map box cards. setData copies the given boxes and refreshes, and
 * setShowType switches every page between box details and one of two tip texts. Clicking the
 * details opens MapActivity for that box, and clicking search opens MapActivity with no box; both
 * record a button id and set BingoApplication.isHomeNeedRefresh. getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged rebuilds all pages. setShowType does not notify, so
 * a new type shows only after the next refresh, for example from setData.
 */
package com.evberix.binbox.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class MapBoxPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Null until the first setData, and getCount treats null as zero pages.
     */
    private List<BoxEntity> mData;
    /**
     * One mode shared by all pages. Any value other than 1 or 2, including the default 0, shows
     * box details.
     */
    private int mShowType = 0;

    public MapBoxPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements into its own list, so later changes to the caller's list do not alter
     * the pages. A null list leaves zero pages.
     */
    public void setData(List<BoxEntity> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A fresh view is inflated for every page; no page view is reused.
        View view = View.inflate(mContext, R.layout.holder_home_box_list, null);
        TextView tvCode = view.findViewById(R.id.tv_box_code);
        TextView tvAddress = view.findViewById(R.id.tv_box_address);
        TextView tvDistance = view.findViewById(R.id.tv_box_distance);
        TextView tvMapType = view.findViewById(R.id.tv_map_type);
        LinearLayout layoutSearch = view.findViewById(R.id.layout_map_search);
        LinearLayout layoutInfo = view.findViewById(R.id.layout_box_info);
        TextView tvList = view.findViewById(R.id.tv_find_map);
        TextView tvNoBox = view.findViewById(R.id.tv_map_no_box);
        // show type 1: no box nearby, 2: network error
        if (mShowType == 1) {
            layoutInfo.setVisibility(View.GONE);
            tvNoBox.setVisibility(View.VISIBLE);
            tvNoBox.setText(R.string.map_no_box_tip);
        } else if (mShowType == 2) {
            layoutInfo.setVisibility(View.GONE);
            tvNoBox.setVisibility(View.VISIBLE);
            tvNoBox.setText(R.string.no_box_tip_net_error);
        } else {
            layoutInfo.setVisibility(View.VISIBLE);
            tvNoBox.setVisibility(View.GONE);
            // Only this branch reads mData, so tip modes work even when the list is empty.
            BoxEntity boxEntity = mData.get(position);
            // A null code shows nothing; otherwise the code is shown with a "No." prefix.
            tvCode.setText(boxEntity.getBoxCode() == null ? "" : "No." + boxEntity.getBoxCode());
            tvAddress.setText(boxEntity.getAddress() == null ? "" : boxEntity.getAddress());
            // A null distance shows "--". Otherwise ConvertUtils.getDistanceChange formats the
            // distance, which is then placed into the map_distance string.
            tvDistance.setText(mContext.getString(R.string.map_distance, boxEntity.getDistance() == null ? "--" : ConvertUtils.getDistanceChange(boxEntity.getDistance())));
        }
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the mode check, and mShowType is read at click
                // time. If the mode changed to 1 or 2 after the page was built, the click is
                // recorded but does not navigate.
                AppUtils.saveBtnID(PropertyUtils.HOME_MAP);
                if (mShowType == 1 || mShowType == 2) return;
                Intent intent = new Intent(mContext, MapActivity.class);
                intent.putExtra("boxCode", mData.get(position).getBoxCode());
                // The flag is set before leaving the screen.
                BingoApplication.isHomeNeedRefresh = true;
                mContext.startActivity(intent);
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.saveBtnID(PropertyUtils.HOME_CIRCUM);
                // Search is blocked only for the network error mode; with no box nearby it still
                // opens the map.
                if (mShowType == 2) return;
                BingoApplication.isHomeNeedRefresh = true;
                Intent intent = new Intent(mContext, MapActivity.class);
                mContext.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added, which isViewFromObject identifies by
        // reference.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, forcing the pager to destroy and re-create pages on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    interface OnItemClickCallBack {
        void onItemClick(int position);
    }

    private OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }
}
