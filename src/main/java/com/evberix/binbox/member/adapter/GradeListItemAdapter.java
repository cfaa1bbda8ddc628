/*
 * Binds each growth-value history entry into an item_gradlist row through BaseQuickAdapter's
 * convert callback. The entry's type and text pick one of three label layouts, and the point
 * change is shown with an explicit sign beside its time.
 */
package com.evberix.binbox.member.adapter;

import android.content.Context;
import android.view.View;

import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GradeListItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GradeListItemAdapter extends BaseQuickAdapter<GradeListItemEntity.PointListBean, BaseViewHolder> {
	private Context mcontext;

	public GradeListItemAdapter(Context context) {
		super(R.layout.item_gradlist);
		this.mcontext = context;
	}


	@Override
	protected void convert(BaseViewHolder helper, GradeListItemEntity.PointListBean item) {
		if(item != null) {
			// Type 1 shows the order row with the entry's text and labels the entry with the
			// shopping string.
			if(item.getType() == 1) { //成长值增加:是购物得来的      否则就是  类型 3:每月达成成长值
				helper.getView(R.id.tv_grade_order).setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_grade_order, item.getFlowContent());
				helper.setText(R.id.tv_grade_type,mcontext.getResources().getString(R.string.shopping));
			}else if(item.getType() == 3 && item.getFlowContent().contains("未达")){ //3 月未定级  成长值 0
				String type = "";
				item.getFlowContent();
				// A stored languageType of 1 shows the server text as is; any other value,
				// including the -1 returned when nothing is stored, builds the label from the
				// fellShort string plus a month resource.
				if(SPUtils.getInt("languageType", -1) == 1) {
					type = item.getFlowContent();
				}else {
					// The number before "月" is the month: "3月…" looks up "month3", "11月…" "month11".
					String month = item.getFlowContent().split("月")[0];
					type = mContext.getResources().getString(R.string.fellShort)+mcontext.getResources().getString(ResourceUtils.getResId("month"+month,R.string.class));
				}
				helper.setText(R.id.tv_grade_type,type);
				// The order row is hidden here and in the last branch because a recycled row may
				// still show it from a type 1 entry.
				helper.getView(R.id.tv_grade_order).setVisibility(View.GONE);
			}else {
				helper.getView(R.id.tv_grade_order).setVisibility(View.GONE);
				helper.setText(R.id.tv_grade_type,item.getFlowContent());
			}

			// Non-negative changes get a plus sign: 5 becomes "+5" and 0 becomes "+0", while -3
			// stays "-3".
			String number = item.getChangePoints()<0?String.valueOf(item.getChangePoints()):"+" + item.getChangePoints();
			helper.setText(R.id.tv_grade_time,item.getCreateTime())
					.setText(R.id.tv_grade_num,number);
		}
	}
}
