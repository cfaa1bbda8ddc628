/*
 * Title bar built in code: a RelativeLayout row holds a back icon at the left, a centered marquee
 * title and a right-side container with either text or an icon, and the whole bar is padded at the
 * top by a fixed status bar height. The constructor copies the styled attributes into fields
 * first, then initView builds the views and applies those fields, and initListener wires the two
 * clickable areas to listener fields that setters can replace later. Public setters change the
 * title, colors, icons and click listeners after construction.
 */
package com.quaviro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;

public class BingoTitleView extends LinearLayout {


    private ImageView mImLeft, mImRight;
    private MediumTextView mTvTitle;
    private TextView mTvRight;
    private Drawable mLeftDrawable, mRightDrawable;
    private int mTypeRight;
    private String mTitleStr;
    private int mTitleColor;
    private String mRightStr;
    private int mRightColor;
    private FrameLayout mLayoutRight;
    private View.OnClickListener onLeftClickListener,onRightClickListener;
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this value is ready when initView uses it for the top padding and minimum height.
     */
    private int mStatusBarHeight=(int)getResources().getDimension(R.dimen.y40);//状态栏高度


    public BingoTitleView(Context context) {
        this(context, null);
    }

    public BingoTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BingoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.evberix.binbox.R.styleable.BingoTitleView);
        mTitleStr = ta.getString(com.evberix.binbox.R.styleable.BingoTitleView_bingo_titltStr);
        mTitleColor = ta.getColor(com.evberix.binbox.R.styleable.BingoTitleView_bingo_titltColor, getResources().getColor(com.evberix.binbox.R.color.color_2c3239));
        mLeftDrawable = ta.getDrawable(com.evberix.binbox.R.styleable.BingoTitleView_bingo_leftRes);
        // 0 hides the right-side container, 1 shows mRightStr as text and 2 shows mRightDrawable
        // as an icon; initView applies this.
        mTypeRight=ta.getInt(com.evberix.binbox.R.styleable.BingoTitleView_bingo_rightType,0);
        mRightDrawable=ta.getDrawable(com.evberix.binbox.R.styleable.BingoTitleView_bingo_rightRes);
        mRightStr=ta.getString(com.evberix.binbox.R.styleable.BingoTitleView_bingo_rightStr);
        mRightColor=ta.getColor(com.evberix.binbox.R.styleable.BingoTitleView_bingo_rightColor,getResources().getColor(com.evberix.binbox.R.color.color_2c3239));

        // The TypedArray is recycled only after every attribute has been copied into fields.
        ta.recycle();
        initView(context);
        initListener();
    }


    private void initView(Context context) {
        //1\最外层
        RelativeLayout layoutView = new RelativeLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = (int) getResources().getDimension(R.dimen.x40);
        lp.rightMargin = (int) getResources().getDimension(R.dimen.x40);
        lp.height = (int) getResources().getDimension(R.dimen.y170);
        layoutView.setLayoutParams(lp);
        layoutView.setElevation(getResources().getDimension(R.dimen.y20));
        //2.左边图片
        mImLeft = new ImageView(context);
        RelativeLayout.LayoutParams lpImLeft = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.x60), LayoutParams.WRAP_CONTENT);
        lpImLeft.addRule(RelativeLayout.CENTER_VERTICAL);
        mImLeft.setLayoutParams(lpImLeft);
        mImLeft.setPadding((int) getResources().getDimension(R.dimen.x10),(int) getResources().getDimension(R.dimen.x20),(int) getResources().getDimension(R.dimen.x10),(int) getResources().getDimension(R.dimen.x20));
        // The back arrow is the default; a bingo_leftRes drawable, if given, replaces it further
        // down.
        mImLeft.setImageResource(com.evberix.binbox.R.mipmap.ic_back_black);
        layoutView.addView(mImLeft);
        //3.中间文字
        mTvTitle = new MediumTextView(context);
        // The title spans the row with wide side margins, leaving room for the left icon and the
        // right container, and is centered inside the space left over.
        RelativeLayout.LayoutParams lpTvTitle = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpTvTitle.leftMargin = (int) getResources().getDimension(R.dimen.x200);
        lpTvTitle.rightMargin = (int) getResources().getDimension(R.dimen.x200);
        lpTvTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setLayoutParams(lpTvTitle);
        mTvTitle.setTextColor(getResources().getColor(com.evberix.binbox.R.color.color_2c3239));
        // setTextSize takes sp, so the pixel dimension is converted with px2sp first.
        mTvTitle.setTextSize(ResourceUtils.px2sp(context, getResources().getDimension(R.dimen.y48)));

        // 使textview具备跑马灯的功能
        mTvTitle.setFocusable(true);
        // A marquee scrolls only while the view is selected, single-line and ellipsized with
        // MARQUEE, which the calls below set up.
        mTvTitle.setSelected(true);
        //设置单行显示
        mTvTitle.setSingleLine();
        //设置TextView可以在touch事件下获得焦点
        mTvTitle.setFocusableInTouchMode(true);
        //设置获得焦点,这个在使用TextView的时候就可以自动获得焦点了，自己电脑获得焦点
        mTvTitle.setFocusable(true);
        //设置选中，使其具有浮动的效果
        mTvTitle.setSelected(true);
        //设置省略模式
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //无限次数的跑马灯效果，-1表示一直滚动
        mTvTitle.setMarqueeRepeatLimit(-1);
        // Letter spacing of 0.2 em is added only when the stored languageType is 1, which is also
        // the value used when none is stored.
        if (SPUtils.getInt("languageType", 1) == 1) {
            mTvTitle.setLetterSpacing(0.2F);
        }
        setFocusableInTouchMode(true);
        setHorizontalScrollBarEnabled(false);
        layoutView.addView(mTvTitle);
        //4.右边图片
        mLayoutRight=new FrameLayout(context);
        RelativeLayout.LayoutParams lpRight=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRight.addRule(RelativeLayout.CENTER_VERTICAL);
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mLayoutRight.setLayoutParams(lpRight);
        mLayoutRight.setMinimumWidth((int)getResources().getDimension(R.dimen.x58));
        mLayoutRight.setMinimumHeight((int)getResources().getDimension(R.dimen.y58));

        mImRight=new ImageView(context);
        FrameLayout.LayoutParams lpImgRight=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpImgRight.gravity=Gravity.CENTER;
        mImRight.setLayoutParams(lpImgRight);
        mLayoutRight.addView(mImRight);

        mTvRight=new TextView(context);
        FrameLayout.LayoutParams flTextLp=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flTextLp.gravity=Gravity.CENTER;
        mTvRight.setLayoutParams(lpImgRight);
        mLayoutRight.addView(mTvRight);

        layoutView.addView(mLayoutRight);

        // Views are added before the data is applied, so the attribute values below override the
        // defaults set above, such as the title color.
        addView(layoutView);
        //数据设置
        mTvTitle.setText(mTitleStr==null?"":mTitleStr);
        mTvTitle.setTextColor(mTitleColor);
        if(mLeftDrawable!=null){
            mImLeft.setImageDrawable(mLeftDrawable);
        }
        // Worked cases: rightType 1 shows only the text, empty if bingo_rightStr is missing, 2
        // shows only the icon, and any other non-zero value shows the container with both children
        // at their default visibility.
        if(mTypeRight==0){
            mLayoutRight.setVisibility(GONE);
        }else {
            mLayoutRight.setVisibility(VISIBLE);
            if(mTypeRight==1){
                mTvRight.setVisibility(VISIBLE);
                mImRight.setVisibility(GONE);
                mTvRight.setText(mRightStr==null?"":mRightStr);
                mTvRight.setTextColor(mRightColor);
            }else if(mTypeRight==2){
                mTvRight.setVisibility(GONE);
                mImRight.setVisibility(VISIBLE);
                mImRight.setImageDrawable(mRightDrawable);
            }
        }
        // With the status bar height as top padding, the minimum height is that padding plus the
        // row height given to layoutView, so the row sits fully below the status bar area.
        setMinimumHeight((int) (mStatusBarHeight + getResources().getDimension(R.dimen.y170)));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0,mStatusBarHeight,0,0);
    }


    private void initListener(){
        // Clicks go through the listener fields, so setLeftClickListener and setRightClickListener
        // can be called at any time after construction; while a field is null the click does
        // nothing.
        mImLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLeftClickListener!=null){
                    onLeftClickListener.onClick(v);
                }
            }
        });
        // The whole right container takes the click, not just its icon or text, so taps anywhere
        // in its minimum-sized area count.
        mLayoutRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRightClickListener!=null){
                    onRightClickListener.onClick(v);
                }
            }
        });
    }

    //设置内容
    public void setTitle(@StringRes int strRes){
        mTvTitle.setText(strRes);
    }
    public void setTitleColor(@ColorRes int colorId){
        mTvTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setTitle(String title){
        // A null title is shown as an empty string.
        mTvTitle.setText(title==null?"":title);
    }

    public void setRightRes(@DrawableRes int rightRes){
        // Makes the icon visible but leaves the right container and the text as they are, so with
        // rightType 0 the container stays GONE and the icon is not seen.
        mImRight.setVisibility(VISIBLE);
        mImRight.setImageResource(rightRes);
    }

    public void setLeftRes(@DrawableRes int rightRes){
        mImLeft.setImageResource(rightRes);
    }

    public void setLeftClickListener(View.OnClickListener onLeftClickListener){
        this.onLeftClickListener=onLeftClickListener;
    }

    public void setRightClickListener(View.OnClickListener onRightClickListener){
        this.onRightClickListener=onRightClickListener;
    }

    /**
     * 隐藏左边小箭头
     */
    public void hidLeftImg(){
        mImLeft.setVisibility(GONE);
    }

}
