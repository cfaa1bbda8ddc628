/*
 * Pager adapter for a banner carousel. Each page is a new ImageView that loads one BannerEntity's
 * image with Glide, and a tap reports that entity through onClickListener. With more than one
 * view, the page count is effectively endless and positions wrap around the list. The view list
 * only sets the page count; images and click data come from mdatas, so mdatas must hold at least
 * as many entries as the view list.
 */
package com.evberix.binbox.goods.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BannerEntity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<View> mimageviewList = new ArrayList<View>();
    private List<BannerEntity> mdatas = new ArrayList<>();
    private Context mcontext;


    /**
     * Both lists are kept by reference, so changes the caller makes to them later are seen here.
     * The clear only empties the initial list just before the field is replaced.
     */
    public BannerAdapter(Context context, List<View> mviewlist, List<BannerEntity> mdatas) {
        mcontext = context;
        mimageviewList = mviewlist;
        this.mdatas.clear();
        this.mdatas = mdatas;
    }

    private int newPosition;

    @Override
    public int getCount() {
        // Two or more views give Integer.MAX_VALUE pages, which allows endless swiping. One view
        // or none gives an ordinary count.
        if (mimageviewList.size() > 1) {
            return Integer.MAX_VALUE;
        }
        return mimageviewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the page position onto the data list: with 3 views, page 7 maps to 7 % 3 = 1.
        newPosition = position;
        if (mimageviewList.size() > 1) {
            newPosition = position % mimageviewList.size();
        }
        ImageView containerView = new ImageView(mcontext);
        // CENTER suits the placeholder and error icons. The listener switches to FIT_XY once a
        // real image is ready and back to CENTER if the load fails.
        containerView.setScaleType(ImageView.ScaleType.CENTER);
        if (!TextUtils.isEmpty(mdatas.get(newPosition).getBannerImageUrl())) {
            GlideApp.with(container.getContext()).load(mdatas.get(newPosition).getBannerImageUrl())
                    .placeholder(mcontext.getDrawable(R.mipmap.ic_banner_nodata))
                    .error(mcontext.getDrawable(R.mipmap.ic_banner_nodata))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            containerView.setScaleType(ImageView.ScaleType.CENTER);
                            // Returning false lets Glide still put the error drawable or the
                            // loaded drawable into the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            containerView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }
                    }).into(containerView);
        }
        // Stores the data index on the view itself. The click handler reads it from there, so it
        // finds this page's entity rather than the shared newPosition field, which later pages
        // overwrite.
        containerView.setTag(newPosition);
        container.addView(containerView);
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    int pos = (int) view.getTag();
                    mOnClickListener.onClickCallBack(mdatas.get(pos));
                }
            }
        });
        return containerView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Pages are not recycled; each instantiateItem call creates a new ImageView.
        container.removeView((View) object);
    }

    private onClickListener mOnClickListener;

    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {
        void onClickCallBack(BannerEntity data);
    }


}
