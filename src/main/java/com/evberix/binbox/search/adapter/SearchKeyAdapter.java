/*
 * Shows search suggestion rows in which every occurrence of the current search key inside a
 * product name is drawn in the color #FF6600. The key set through setSearchKey is read during each
 * bind, so rows bound earlier keep their old highlighting until they are bound again. Taps on a
 * name go to the BaseAdapter click callback with the name view and row index.
 */
package com.evberix.binbox.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends BaseAdapter<SearchKeyAdapter.MyHolder, SearchKeyEntity> {
    /**
     * When null or empty, names are shown without any highlighting.
     */
    private String mSearchKey;

    public SearchKeyAdapter(Context context) {
        super(context);
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    @NonNull
    @Override
    public SearchKeyAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_search_key_list, parent, false);
        return new SearchKeyAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchKeyAdapter.MyHolder holder, final int position) {
        if (mData.get(position) == null) return;
        holder.mTvName.setText(mData.get(position).getProductName() == null ? "" : mData.get(position).getProductName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) onItemClickCallBack.onItemClick(holder.mTvName, position);
            }
        });
        // Replaces the plain text set above with the highlighted version built by showText.
        holder.mTvName.setText(showText(mData.get(position).getProductName(), mSearchKey, Color.parseColor("#FF6600")));
    }

    @Override
    public SearchKeyEntity getItem(int position) {
        // Returns null for positions at or past the end of the list instead of throwing.
        if (mData != null && position < mData.size()) return mData.get(position);
        return null;
    }

    // Colors every occurrence of colorStr inside changeStr
    private SpannableStringBuilder showText(String changeStr, String colorStr, int resColor) {
        if (changeStr == null) changeStr = "";
        // An empty key would match at index 0 forever and never end the loop below, so plain text
        // is returned first.
        if (TextUtils.isEmpty(colorStr)) return new SpannableStringBuilder(changeStr);
        List<Integer> tempBegin = new ArrayList<>();
        int colorStrLength = colorStr.length();
        String tempStr = changeStr;
        int tempLength = 0;
        int temp;
        // Trace for "abcab" and key "ab": the first match is at 0, leaving "cab" to search; the
        // next is at 1 there, i.e. 3 in the full string, leaving ""; spans cover 0 to 2 and 3 to
        // 5.
        while ((temp = tempStr.indexOf(colorStr)) != -1) {
            // Converts the index inside the remaining substring into an index in the full string.
            temp += tempLength;
            tempBegin.add(temp);
            // Searching resumes after the whole match, so overlapping occurrences count once, e.g.
            // key "aa" in "aaa" gives one span at 0.
            tempLength = temp + colorStrLength;
            tempStr = changeStr.substring(tempLength);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(changeStr);
        for (int i : tempBegin) {
            // Each match gets its own ForegroundColorSpan; matching uses String.indexOf and is
            // therefore case-sensitive.
            style.setSpan(new ForegroundColorSpan(resColor), i, i + colorStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_key_name);
        }
    }
}
