/*
 * Binds bingo-coin flow records into rows of one shared layout through BaseQuickAdapter, which
 * calls convert once per row with its holder and record. The type given to the constructor decides
 * how every row is filled. Type 2 shows a fixed label, the expire time and the expired points. Any
 * other value shows the record's event name, content, create time and signed points.
 */
package com.evberix.binbox.user.adapter;

import android.support.annotation.Nullable;

import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BingoCoinFlowItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BingoCoinAdapter extends BaseQuickAdapter<BingoCoinFlowItemEntity, BaseViewHolder> {

    /**
     * Set only in the constructor and read on every bind, so all rows of one adapter take the same
     * branch.
     */
    private int type;

    public BingoCoinAdapter(@Nullable List<BingoCoinFlowItemEntity> data, int type) {
        super(R.layout.item_bingocoin_flow, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BingoCoinFlowItemEntity item) {
        // A null record is skipped, so the row keeps whatever text its previous binding set.
        if (item != null) {
            switch (type) {
                // expired coins
                case 2:
                    // The description is set to an empty string so a recycled row cannot keep text
                    // from an earlier binding. The time line is built as label, then ": ", then
                    // the time string.
                    helper.setText(R.id.tv_bingoCoin_flow_typeName, mContext.getResources().getString(R.string.expiredBingoCoin))
                            .setText(R.id.tv_bingoCoin_flow_description, "")
                            .setText(R.id.tv_bingoCoin_flow_time, String.format("%s%s%s", mContext.getResources().getString(R.string.playTime), ": ", item.getExpireTime()))
                            .setText(R.id.tv_points, item.getExpirePoints());
                    break;
                default:
                    helper.setText(R.id.tv_bingoCoin_flow_typeName, item.getEventName())
                            .setText(R.id.tv_bingoCoin_flow_description, item.getContent())
                            .setText(R.id.tv_bingoCoin_flow_time, String.format("%s%s%s", mContext.getResources().getString(R.string.playTime), ": ", item.getCreateTime()))
                            .setText(R.id.tv_points, item.getPointsWithSign());
                    break;
            }
        }
    }

}
