/*
 * A RecyclerView.Adapter base class that keeps its items in one ArrayList and holds a click
 * callback for subclasses. getItemCount and getItem both read that list, and every data change
 * ends in a full notifyDataSetChanged.
 */
package com.quaviro.widget.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表和条目点击回调，子类只写 ViewHolder 的创建和绑定
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    /**
     * The same list object lasts for the adapter's whole life; setData and addData copy into it
     * instead of replacing it.
     */
    public List<T> mData = new ArrayList<>();
    /**
     * Null until setOnItemClickCallBack is called, so subclasses have to check it before calling
     * it.
     */
    protected OnItemClickCallBack onItemClickCallBack;

    public BaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 替换全部数据，null 表示清空
     */
    public void setData(List<T> data) {
        // Passing mData itself skips the clear, which would otherwise empty the list before it
        // could be copied back in.
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addData(List<T> data) {
        // A null list appends nothing but still refreshes the view.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
