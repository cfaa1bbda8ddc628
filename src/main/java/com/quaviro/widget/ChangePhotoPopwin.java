/*
 * Full-screen popup offering take photo, choose picture and cancel, inflated from a layout in the
 * constructor. The caller's single click listener is attached to both photo options, so it has to
 * tell them apart by the clicked view; cancel, a tap above the panel and hiddPop all dismiss the
 * window.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evberix.binbox.R;

public class ChangePhotoPopwin extends PopupWindow {
	// 底部弹出框中的对象
	    private final TextView tv_poto, tv_picture, tv_cancel;
	    private View view;
	    private Context context;

		public ChangePhotoPopwin(Context context, View.OnClickListener listener) { // 构造器
			view = LayoutInflater.from(context).inflate(R.layout.pop_changepoto, null);
            // 绑定控件
			tv_cancel = view.findViewById(R.id.tv_change_cancel);
			tv_poto = view.findViewById(R.id.tv_change_takephoto);
			tv_picture = view.findViewById(R.id.tv_change_picture);
			initData(listener);


		}
        public void setTitle(String picTitle,String cameraTitle){
			tv_picture.setText(picTitle);
			tv_poto.setText(cameraTitle);
		}
		private void initData(View.OnClickListener listener) {
			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();

				}
			});
			tv_poto.setOnClickListener(listener);
	        tv_picture.setOnClickListener(listener);
			// 设置SelectPicPopupWindow弹出窗体可点击
	    	this.setOutsideTouchable(true);

	    	view.setOnTouchListener(new View.OnTouchListener() {

	    		@Override
	    		public boolean onTouch(View v, MotionEvent event) {
	    			// The panel's top edge in the root's coordinates; a touch released above it,
	    			// outside the panel, closes the popup.
	    			int height = view.findViewById(R.id.pop_layout).getTop();
	    			int y = (int) event.getY();
	    			if (event.getAction() == MotionEvent.ACTION_UP) {
	    				if (y < height) {
	    					dismiss();
	    				}
	    			}
	    			// Returning true keeps the root handling the whole gesture so its ACTION_UP
	    			// arrives here; touches at or below the panel top are consumed without closing
	    			// anything.
	    			return true;
	    		}
	    	});

			this.setContentView(view);
			// 设置弹出窗体的宽和高
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);

			// 设置弹出窗体的背景
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			this.setBackgroundDrawable(dw);

			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.dialog_confirmorder_productdet_style);


		}
	    /**
	     * 关闭此popupwindow
	     */
	    public void hiddPop(){
	    	dismiss();
	    }

	}
