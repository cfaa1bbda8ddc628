/*
 * Title bar that inflates common_title and passes taps on its back and right icons to an optional
 * ClickListener. The listener field is read at tap time, so setMclicklistener works before or
 * after inflation. The remaining setters change the icons, their visibility, the background and
 * the title text style independently and in any order.
 */
package com.quaviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;

public class CommonTitleView extends RelativeLayout {
    private ImageView ivback,ivright;
    private RelativeLayout rlbg;
    private MarqueeText tv_title;
    private ClickListener mclicklistener;
    public ClickListener getMclicklistener() {
        return mclicklistener;
    }
    public void setMclicklistener(ClickListener mclicklistener) {
        this.mclicklistener = mclicklistener;
    }
    public CommonTitleView(Context context) {
        super(context);
        initView(context);
    }
    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_title, this, true);
        rlbg = findViewById(R.id.rl_titlbg);
        tv_title = findViewById(R.id.tv_title);
        // Letter spacing 0.2 applies when the stored languageType is 1, which is also the default
        // when nothing is stored. setTitleSpacing can override it later.
        if(SPUtils.getInt("languageType", 1) == 1){
            tv_title.setLetterSpacing(0.2f);
        }
        ivback = findViewById(R.id.img_back);
        ivright = findViewById(R.id.img_right);
        ivback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap made while no listener is set does nothing, and the same holds for the
                // right icon below.
                if(mclicklistener != null) {
                    mclicklistener.leftclicklistener();
                }
            }
        });
        ivright.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mclicklistener != null) {
                    mclicklistener.rightclicklistener();
                }
            }
        });

    }
    public interface ClickListener {
        void leftclicklistener();
        void rightclicklistener();
    }
    public void setTitle(String titleName){
        tv_title.setText(titleName);

    }
    public void setTitleSpacing(float spacing){
        tv_title.setLetterSpacing(spacing);

    }
    public void setImageIcon(int resbackid ,int resrightid){
        // A back id of 0 falls back to ic_back_black, while a right id of 0 or less leaves the
        // current right icon unchanged.
        if(resbackid == 0){
            ivback.setImageResource(R.mipmap.ic_back_black);
        }else{
            ivback.setImageResource(resbackid);
        }
     if (resrightid > 0) {
         ivright.setImageResource(resrightid);
     }
    }
    public void setHideIcon(boolean isbackhide,boolean isrighthide ){
        // INVISIBLE keeps each hidden icon's space in the bar, so the layout around it does not
        // shift.
        if (isbackhide) {
            ivback.setVisibility(View.INVISIBLE);
        } else
            ivback.setVisibility(View.VISIBLE);
        if (isrighthide) {
            ivright.setVisibility(View.INVISIBLE);
        } else
            ivright.setVisibility(View.VISIBLE);
    }
    public void setTitleBg(int colorid){
        // Takes a resource id, either a drawable or a colour, and not a colour value.
        rlbg.setBackgroundResource(colorid);
    }
    public void setTitleTextColor(int colorid){
        // Expects a colour resource id; passing a raw colour int makes getColor throw
        // Resources.NotFoundException.
        tv_title.setTextColor(getResources().getColor(colorid));
    }
}
