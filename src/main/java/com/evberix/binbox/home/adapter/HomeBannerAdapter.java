/*
 * Feeds a looping banner carousel. With two or more banners, getItemCount reports
 * Integer.MAX_VALUE and onBindViewHolder folds each adapter position back onto the list with a
 * modulo. Images load through Glide with rounded corners, and the error image is a default banner
 * chosen by the stored language type. showDefault replaces the contents with a single placeholder
 * entry.
 */
package com.evberix.binbox.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.glide.CornerTransform;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BannerEntity;

public class HomeBannerAdapter extends BaseAdapter<HomeBannerAdapter.MyHolder, BannerEntity> {

    /**
     * Scratch index that each bind overwrites; it is only meaningful within the current
     * onBindViewHolder call.
     */
    private int newposition;

    public HomeBannerAdapter(Context context) {
        super(context);

    }

    /**
     * A single entry keeps getItemCount at 1, so the carousel shows one non-looping page.
     */
    public void showDefault() {
        BannerEntity Data = new BannerEntity();
        Data.setBannerImageUrl("");
        mData.clear();
        mData.add(Data);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_home_banner, parent, false);
        return new HomeBannerAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        newposition = position;
        // Positions 0 and 1 are used directly, and with two or more items they are already in
        // range. For example, with 3 banners, position 7 maps to 7 % 3 = 1.
        if (position > 1) {
            newposition = position % mData.size();
        }
        if (mData.get(newposition) == null)
            return;
        // The corner radius comes from the x20 dimension. A languageType of 2 selects the English
        // default image, and any other value selects the other default.
        GlideApp.with(mContext).asBitmap().load(mData.get(newposition).getBannerImageUrl()).transform(new CornerTransform((int) mContext.getResources().getDimension(R.dimen.x20))).error(SPUtils.getInt("languageType", -1) == 2 ? R.mipmap.ic_banner_default_english : R.mipmap.ic_banner_default).into(holder.mImItem);
        holder.mImItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    // The raw adapter position is reported, not the folded index, so a listener
                    // must apply the modulo itself to find the banner.
                    onItemClickCallBack.onItemClick(holder.mImItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        if (mData.size() < 2) {
            return mData.size();
        } else {
            // A huge count lets the user keep swiping in one direction while the modulo repeats
            // the same banners.
            return Integer.MAX_VALUE;
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImItem;

        public MyHolder(View view) {
            super(view);
            mImItem = view.findViewById(R.id.im_banner);
            // Shows the default image right away so the slot is not blank before Glide delivers.
            mImItem.setImageResource(SPUtils.getInt("languageType", -1) == 2 ? R.mipmap.ic_banner_default_english : R.mipmap.ic_banner_default);
        }
    }
}
