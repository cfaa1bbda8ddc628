/*
 * Shows a fixed list of VIP rights, each row an icon and a label taken by position from two
 * parallel resource arrays. Only the third row also shows a tip line. The row count comes from the
 * constructor, not from a data list. Tapping any row only shows a toast with the vip_disable
 * string.
 */
package com.evberix.binbox.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;

public class VipRightsAdapter extends BaseAdapter<VipRightsAdapter.MyHolder, String> {

    /**
     * Returned by getItemCount. It must not exceed 5, the length of resImg and resTxt, or binding
     * position 5 throws ArrayIndexOutOfBoundsException.
     */
    private int mCount;

    /**
     * Read at the same index as resTxt, so the two arrays must keep the same order and length.
     */
    private int[] resImg = {R.mipmap.ic_vip_rights_coupon, R.mipmap.ic_vip_rights_discount
                            ,R.mipmap.ic_vip_rights_3, R.mipmap.ic_vip_rights_server, R.mipmap.ic_vip_rights_more};
    private int[] resTxt = {R.string.vip_rights_coupon, R.string.vip_rights_award
                            , R.string.vip_rights_3, R.string.vip_rights_service, R.string.vip_rights_more};

    public VipRightsAdapter(Context context, int count) {
        super(context);
        mCount = count;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_vip_rights, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mImRights.setImageResource(resImg[position]);
        holder.mTvRights.setText(resTxt[position]);
        // Index 2 is the vip_rights_3 entry, the only one with a tip. Every other row sets the tip
        // to GONE so a recycled row cannot keep it.
        if (position == 2){
            holder.mTvTightsTip.setVisibility(View.VISIBLE);
            holder.mTvTightsTip.setText(R.string.vip_rights_bingo_cash);
        } else {
            holder.mTvTightsTip.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is created on the application context, while its text is resolved
                // through the adapter's own context.
                Toast.makeText(BingoApplication.getContext(), mContext.getString(R.string.vip_disable), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImRights;
        TextView  mTvRights;
        TextView mTvTightsTip;
        public MyHolder(View itemView) {
            super(itemView);
            mImRights = itemView.findViewById(R.id.im_rights);
            mTvRights = itemView.findViewById(R.id.tv_rights);
            mTvTightsTip = itemView.findViewById(R.id.tv_rights_tip);
        }
    }
}
