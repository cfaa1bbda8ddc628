/*
 * Lists previous search keywords from SearchKeyEntity records, each row with a tappable name and a
 * delete icon. Tapping the name forwards the name view and row index to the BaseAdapter click
 * callback. Tapping delete removes the entry from the adapter's list, refreshes, then passes the
 * index to the delete callback so the owner can drop it from its own store; with no delete
 * callback set, the tap does nothing. At most 20 entries are shown.
 */
package com.evberix.binbox.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.SearchKeyEntity;

public class SearchHistoryAdapter extends BaseAdapter<SearchHistoryAdapter.MyHolder, SearchKeyEntity> {
    private OnDelHistoryCallback onDelHistoryCallback;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_search_history, parent, false);
        return new SearchHistoryAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryAdapter.MyHolder holder, final int position) {
        // A null product name is shown as empty text.
        holder.mTvName.setText(mData.get(position).getProductName() == null ? "" : mData.get(position).getProductName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) onItemClickCallBack.onItemClick(holder.mTvName, position);
            }
        });
        holder.mImDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is gated on the callback, so the adapter's list never shrinks without
                // the owner being told.
                if (onDelHistoryCallback != null) {
                    mData.remove(position);
                    notifyDataSetChanged();
                    // Runs after the local removal and receives the index the entry had before it
                    // was removed.
                    onDelHistoryCallback.onDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped, e.g. 25 stored entries give 20 rows, while 5 entries give 5.
        if (mData == null) return 0;
        else return mData.size() > 20 ? 20 : mData.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView mImDelete;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImDelete = itemView.findViewById(R.id.im_delete);
        }
    }

    public void setOnDelHistoryCallback(OnDelHistoryCallback onDelHistoryCallback) {
        this.onDelHistoryCallback = onDelHistoryCallback;
    }

    public interface OnDelHistoryCallback {
        void onDelete(int position);
    }
}
