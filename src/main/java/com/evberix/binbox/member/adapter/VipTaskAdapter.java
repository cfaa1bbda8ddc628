/*
 * Shows the member task list in holder_vip_day_task rows, filling each row from one task entity's
 * tips and its finished and target order counts. The two counts drive a status badge: equal counts
 * give the grey completed style, and unequal ones the green not-completed style. Counts that are
 * not integers hide the badge.
 */
package com.evberix.binbox.member.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.VipTaskListEntity;

public class VipTaskAdapter extends BaseAdapter<VipTaskAdapter.MyHolder, VipTaskListEntity.VipTaskEntity> {

    public VipTaskAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_vip_day_task, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (mData.get(position) != null) {
            VipTaskListEntity.VipTaskEntity task = mData.get(position);
            // Each tip falls back to empty text when null.
            holder.mTvTaskContent.setText(task.getTaskConditionTips() == null ? "" : task.getTaskConditionTips());
            holder.mTvTaskAward.setText(task.getTaskRewardTips() == null ? "" : task.getTaskRewardTips());
            holder.mTvTaskTag.setText(task.getTaskTitleTips() == null ? "" : task.getTaskTitleTips());
            //0/1
            holder.mTvTaskCount.setText(task.getFinishedOrderCount() + "/" + task.getTargetOrderCount());
            try {
                // The badge is made visible first because a recycled holder may have been hidden
                // by the catch block below.
                holder.mTvTaskStatus.setVisibility(View.VISIBLE);
                // Both counts are strings parsed here: "3" and "3" mark the task complete, while
                // "2" and "3" leave it not completed. A non-numeric or null count makes parseInt
                // throw NumberFormatException.
                if (Integer.parseInt(task.getFinishedOrderCount()) ==
                        Integer.parseInt(task.getTargetOrderCount())) {
                    holder.mTvTaskStatus.setBackgroundResource(R.drawable.conner_stroke_b3bdc2);
                    holder.mTvTaskStatus.setTextColor(ResourceUtils.getColorValue(R.color.color_b3bdc2));
                    holder.mTvTaskStatus.setText(R.string.vip_task_complete);
                } else {
                    holder.mTvTaskStatus.setBackgroundResource(R.drawable.conner_stroke_47be7c);
                    holder.mTvTaskStatus.setTextColor(ResourceUtils.getColorValue(R.color.color_47be7c));
                    holder.mTvTaskStatus.setText(R.string.vip_task_no_complete);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // With unparseable counts no status can be derived, so the badge is hidden while
                // the finished/target text above still shows the raw strings.
                holder.mTvTaskStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the five text views, looked up once per inflated row.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTaskContent;
        TextView mTvTaskStatus;
        TextView mTvTaskAward;
        TextView mTvTaskTag;
        TextView mTvTaskCount;

        public MyHolder(View view) {
            super(view);
            mTvTaskContent = view.findViewById(R.id.tv_task_content);
            mTvTaskAward = view.findViewById(R.id.tv_task_award);
            mTvTaskTag = view.findViewById(R.id.tv_task_tag);
            mTvTaskStatus = view.findViewById(R.id.tv_task_status);
            mTvTaskCount = view.findViewById(R.id.tv_task_count);
        }
    }
}
