/*
 * Shows each photo URL of a list as a thumbnail, loading it with Glide into the row's image view.
 */
package com.evberix.binbox.order.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaveOutOrderImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity mActivity;

    public LeaveOutOrderImageAdapter(@Nullable List<String> data, Activity activity) {
        super(R.layout.item_leaveout_orderdescripte_image, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // Null URLs are not loaded.
        if (url != null) {
            ImageView ivPhoto = holder.getView(R.id.iv_photo);
            // Requests are bound to the given activity's lifecycle; the same small image serves as
            // both placeholder and load-error image.
            GlideApp.with(mActivity)
                    .load(url)
                    .placeholder(R.mipmap.ic_recoverimg_smail)
                    .error(R.mipmap.ic_recoverimg_smail)
                    .into(ivPhoto);

        }
    }
}
