/*
 * Renders message rows in a RecyclerView, picking an icon by message type and styling each row as
 * unread or read. Read state comes from the row's position, not from the message. Rows below the
 * count given to setNoReadCount get the unread icon, a visible status view and full opacity. Later
 * rows get the read icon, a hidden status view and half opacity. Clicks are passed with the row
 * position to the item callback inherited from BaseAdapter.
 */
package com.evberix.binbox.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.MessageListEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageAdapter extends BaseAdapter<MessageAdapter.MyHolder, MessageListEntity.MessageEntity> {
    /**
     * Number of leading rows drawn as unread. Its default of zero draws every row as read. A new
     * value shows only on rows that are bound after the change.
     */
    private int mNoReadCount;

    public MessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_message_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // A null entry returns early, leaving the recycled holder with its previous contents.
        if (mData.get(position) == null) {
            return;
        }
        MessageListEntity.MessageEntity messageEntity = mData.get(position);

        // Each case compares the position with mNoReadCount. For example, with a count of 3, a
        // type 3 message at position 1 gets ic_msg_coin, but at position 4 it gets
        // ic_msg_coin_read. A type with no case leaves the image from the previous binding.
        switch (messageEntity.getType()) {
            case 1:
            case 2:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_coupon_read : R.mipmap.ic_msg_coupon);
                break;
            case 3:
            case 4:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_coin_read : R.mipmap.ic_msg_coin);
                break;
            case 5:
            case 9:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_order_read : R.mipmap.ic_msg_order);
                break;
            case 6:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_goods_read : R.mipmap.ic_msg_goods);
                break;
            case 7:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_invoice_read : R.mipmap.ic_msg_invoice);
                break;
            case 8:
                holder.mImMsgType.setImageResource(position >= mNoReadCount ? R.mipmap.ic_msg_money_read : R.mipmap.ic_msg_money);
                break;
        }

        holder.mTvMsgTitle.setText(messageEntity.getTitle() == null ? "" : messageEntity.getTitle());

        // A new formatter is built on each bind, using the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The create time is a string read as epoch milliseconds. Null becomes "0", which formats
        // as the epoch start in local time. A non-numeric string makes the Long constructor throw
        // NumberFormatException.
        Long time = new Long(messageEntity.getCreateTime() == null ? "0" : messageEntity.getCreateTime());
        String timeStr = sdf.format(new Date(time));

        holder.mTvTime.setText(timeStr);
        holder.mTvMsgContent.setText(messageEntity.getNoticeDescription() == null ? "" : messageEntity.getNoticeDescription());

        // Uses the same threshold as the icon choice, so the icon, status view and text opacity
        // always agree for a row.
        if (position < mNoReadCount) {
            holder.mViewMsgStatus.setVisibility(View.VISIBLE);
            holder.mTvMsgTitle.setAlpha(1f);
            holder.mTvMsgContent.setAlpha(1f);
        } else {
            holder.mViewMsgStatus.setVisibility(View.GONE);
            holder.mTvMsgTitle.setAlpha(0.5f);
            holder.mTvMsgContent.setAlpha(0.5f);
        }

        // The position is captured at bind time. The callback is checked only when a click
        // happens, so it may be set after rows are bound.
        holder.cardViewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null)
                    onItemClickCallBack.onItemClick(v, position);
            }
        });

    }

    public void setNoReadCount(int noReadCount) {
        mNoReadCount = noReadCount;
    }

    /**
     * Looks up each child view once in the constructor, so later binds reuse the same references.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView mImMsgType;
        private MediumTextView mTvMsgTitle;
        private View mViewMsgStatus;
        private TextView mTvMsgContent;
        private TextView mTvTime;
        private RelativeLayout cardViewMessage;

        public MyHolder(View itemView) {
            super(itemView);
            mImMsgType = itemView.findViewById(R.id.im_msg_type);
            mTvMsgTitle = itemView.findViewById(R.id.tv_message_title);
            mViewMsgStatus = itemView.findViewById(R.id.view_msg_status);
            mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
            cardViewMessage = itemView.findViewById(R.id.cardView_message);

        }
    }

}
