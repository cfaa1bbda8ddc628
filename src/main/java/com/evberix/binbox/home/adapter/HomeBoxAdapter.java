/*
 * Adapter over String items whose rows inflate the box list layout but bind nothing from the data.
 * Each bind only wires a click that reports the bound position to the onItemClickCallBack
 * inherited from BaseAdapter, if one is set.
 */
package com.evberix.binbox.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;

public class HomeBoxAdapter extends BaseAdapter<HomeBoxAdapter.MyHolder, String> {

    public HomeBoxAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_home_box_list, parent, false);
        return new HomeBoxAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // The listener is replaced on every bind, so a recycled row reports the position from its
        // latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickCallBack) {
                    onItemClickCallBack.onItemClick(holder.itemView, position);
                }
            }
        });

    }


    /**
     * Holds no view references, because no content is bound into the row.
     */
    static class MyHolder extends RecyclerView.ViewHolder {


        public MyHolder(View view) {
            super(view);
        }
    }
}
