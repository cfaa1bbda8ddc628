/*
 * Binds a list of pinyin-wrapped contacts to rows, splitting each contact name into a country
 * label and a dialing code at its last plus sign. StickyHeaderDecoration compares getGroupChar
 * between neighbouring positions, so the list must already be sorted with each group's rows next
 * to each other. Row clicks are passed on as positions to an optional listener.
 */
package com.evberix.binbox.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.Contact;
import com.evberix.binbox.login.cn.CNPinyin;

import java.util.List;

/**
 * 国家/地区区号列表：每行左边国家名，右边 "+区号"
 */
public class SelCountryAdapter extends RecyclerView.Adapter<SelCountryAdapter.ViewHolder> {

    private final List<CNPinyin<Contact>> mData;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public SelCountryAdapter(List<CNPinyin<Contact>> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 分组标题（拼音首字母，或热门组的'热'）
     */
    public char getGroupChar(int position) {
        return mData.get(position).getFirstChar();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sel_country, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String name = mData.get(position).data.name;
        // The split is at the last plus sign: "China +86" gives the label "China" and the code
        // "+86". A name with no plus sign shows whole, with an empty code.
        int plus = name.lastIndexOf('+');
        holder.tvName.setText(plus < 0 ? name : name.substring(0, plus).trim());
        holder.tvCode.setText(plus < 0 ? "" : name.substring(plus));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after rows move. It can be NO_POSITION while the row is being
                    // removed.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_countryName);
            tvCode = itemView.findViewById(R.id.tv_countryCode);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
