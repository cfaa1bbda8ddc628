/*
 * A floating, draggable open button with a looping pulse animation. The constructor inflates the
 * layout and builds an animator that scales the button and scales and fades a ring image behind
 * it. show() makes the view visible, starts the animation and places the view at the position
 * stored in shared preferences, or at a default spot. onTouchEvent moves the view by changing its
 * layout margins, and tells a tap from a drag. The mLeft/mTop/mRight/mBottom fields are shared by
 * show(), the MOVE branch and the UP branch; UP writes them to preferences, so the next show()
 * restores the last position.
 */
package com.quaviro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;

public class OpenDoorView extends RelativeLayout {
    /**
     * 按钮布局
     */
    private MediumTextView mBtnOpen;

    private ImageView mImRing;

    /**
     * 动画
     */
    private ValueAnimator mAnimRing;

    /**
     * The return value of onTouchEvent depends on this flag. DOWN sets it true so that MOVE and UP
     * events keep arriving here.
     */
    private boolean isDrag = false;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * These hold the raw screen coordinates of the previous event. Each MOVE shifts the view by
     * the difference from them and then updates them.
     */
    private int mLastX;
    private int mLastY;

    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    /**
     * The raw coordinates of DOWN, which UP compares against to tell a tap from a drag.
     */
    private int mStartX;
    private int mStartY;

    private OnOpenClickCallBack onOpenClickCallBack;

    public OpenDoorView(Context context) {
        this(context, null);
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnOpenClickCallBack(OnOpenClickCallBack onOpenClickCallBack) {
        this.onOpenClickCallBack = onOpenClickCallBack;
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScreenWidth = ResourceUtils.getScreenWidth(context);
        mScreenHeight = ResourceUtils.getScreenHeight(context);

        inflate(context, R.layout.layout_open_door, this);

        mBtnOpen = findViewById(R.id.btn_open);
        mImRing = findViewById(R.id.im_ring);

        // The keyframes 0, 1, 2 run linearly over 3000 ms, so the value climbs from 0 to 2 every 3
        // seconds and repeats without end.
        mAnimRing = ValueAnimator.ofFloat(0,1,2);
        mAnimRing.setInterpolator(new LinearInterpolator());
        mAnimRing.setRepeatCount(ValueAnimator.INFINITE);
        mAnimRing.setDuration(3000);
        mAnimRing.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values above 1 are folded back as |v−2|, so the sizes grow and then shrink. At
                // 0.5 the button scales to 1.025 and the ring to 1.5 with alpha 0.5. At 1.5 the
                // ring is again 1.5, but alpha is clamped to 0, so the ring is only visible while
                // it grows.
                float fraction = (float) mAnimRing.getAnimatedValue();
                float cir = 0;
                float scale = 0;
                if(fraction <= 1){
                    cir = fraction;
                    scale = 1*fraction/20;
                }else{
                    cir = Math.abs(fraction - 2);
                    scale = 1*Math.abs(fraction - 2)/20;
                }

                mBtnOpen.setScaleX(1+scale);
                mBtnOpen.setScaleY(1+scale);


                mImRing.setScaleX(1 + cir);
                mImRing.setScaleY(1 + cir);
                float alpha = (1 - fraction);
                if(alpha < 0){
                    alpha = 0;
                }
                mImRing.setAlpha(alpha);
            }
        });
    }

    public void startAnim(){
        if(mAnimRing != null && !mAnimRing.isRunning()) {
            mAnimRing.start();
        }
    }

    public void stopAnim(){
        if(mAnimRing != null) {
            mAnimRing.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = true;
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();

                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = (int) event.getRawX() - mLastX;
                int dy = (int) event.getRawY() - mLastY;

                // The new top-left is the current position plus the finger movement since the last
                // event. For example, with a 1080 px screen, a 400 px wide view and x70 at 70 px,
                // left is limited to −70…750.
                mLeft = getLeft() + dx;
                mTop = getTop() + dy;

                //限制可拖动范围
                if (mLeft < -ResourceUtils.getDimensionValue(R.dimen.x70)) {
                    mLeft = -ResourceUtils.getDimensionValue(R.dimen.x70);
                }
                else if (mLeft > mScreenWidth + ResourceUtils.getDimensionValue(R.dimen.x70) - getWidth()) {
                    mLeft = mScreenWidth + ResourceUtils.getDimensionValue(R.dimen.x70) -
                            getWidth();
                }
                // Vertically the view may go y70 above the top edge and up to y200 past the bottom
                // edge. Horizontally x70 applies on both sides.
                if (mTop < -ResourceUtils.getDimensionValue(R.dimen.y70)) {
                    mTop = -ResourceUtils.getDimensionValue(R.dimen.y70);
                }
                else if (mTop > mScreenHeight +ResourceUtils.getDimensionValue(R.dimen.y200) - getHeight()) {
                    mTop = mScreenHeight +ResourceUtils.getDimensionValue(R.dimen.y200) -
                            getHeight();
                }

                // The right and bottom margins are the screen space left beyond the view. They
                // turn negative when the view hangs off the edge.
                mRight = mScreenWidth - (mLeft + getWidth());
                mBottom = mScreenHeight - (mTop + getHeight());

                // New params with the fixed x400 by y400 size replace the current ones on every
                // move, so the margins alone place the view.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ResourceUtils.getDimensionValue(R.dimen.x400),
                        ResourceUtils.getDimensionValue(R.dimen.y400));
                params.leftMargin = mLeft;
                params.topMargin = mTop;
                params.rightMargin = mRight;
                params.bottomMargin = mBottom;
                this.setLayoutParams(params);
                postInvalidate();

                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_UP:

                // The distance is measured from DOWN, not from the last MOVE. For example, dx 12
                // and dy 15 give 19, which is under 20 and counts as a tap.
                dx = (int) ((float) event.getRawX() - mStartX);
                dy = (int) ((float) event.getRawY() - mStartY);

                int distance = (int) Math.sqrt(dx*dx + dy*dy);

                if(distance < 20){
                    // getX/getY are relative to this view, so only the central square counts as
                    // the button.
                    if(isClickRange(event.getX(),event.getY())){
                        isDrag = true;
                        if(onOpenClickCallBack != null){
                            onOpenClickCallBack.onClick();
                        }
                    }else{
                        // For a tap outside the button, this makes the return value fall back to
                        // super.onTouchEvent. After a real drag the flag stays true from MOVE.
                        isDrag = false;
                    }
                }


                // The current margins (from show() or the last MOVE) are saved on every UP, taps included.
                SPUtils.saveString(Constants.SP_OPEN_VIEW,mLeft+"/"+mTop+"/"+mRight+"/"+mBottom);

                break;
        }
        return isDrag || super.onTouchEvent(event);
    }


    /**
     * 判断是否在可点击的范围内
     */
    public boolean isClickRange(float eventX, float eventY) {
        // Both axes use the x100 and x300 dimensions as strict bounds.
        return eventX > ResourceUtils.getDimensionValue(R.dimen.x100)
                && eventX < ResourceUtils.getDimensionValue(R.dimen.x300)
                && eventY > ResourceUtils.getDimensionValue(R.dimen.x100)
                && eventY < ResourceUtils.getDimensionValue(R.dimen.x300);
    }

    /**
     * The default position is the bottom-right: left = screen width − x400, top = screen height −
     * y400, with right and bottom at 0. A stored value replaces it only when it splits into
     * exactly four parts.
     */
    public void show(){
        this.setVisibility(VISIBLE);
        if(!mAnimRing.isRunning()){
            stopAnim();
        }

        startAnim();


        int left = mScreenWidth - ResourceUtils.getDimensionValue(R.dimen.x400);
        int top = mScreenHeight - ResourceUtils.getDimensionValue(R.dimen.y400);
        int right = 0;
        int bottom = 0;

        String info = SPUtils.getString(Constants.SP_OPEN_VIEW,"");
        if(!TextUtils.isEmpty(info)) {
            String[] infos = info.split("/");
            if(infos != null && infos.length == 4){
                // For example, "-70/500/750/300" gives left −70, top 500, right 750, bottom 300.
                // If a later part fails to parse, the parts read before it keep their new values.
                try{
                    left = Integer.parseInt(infos[0]);
                    top = Integer.parseInt(infos[1]);
                    right = Integer.parseInt(infos[2]);
                    bottom = Integer.parseInt(infos[3]);
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }

        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ResourceUtils.getDimensionValue(R.dimen.x400),
                ResourceUtils.getDimensionValue(R.dimen.y400));
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        // Syncing the fields here means an UP with no MOVE stores this position rather than values
        // from an earlier session.
        mLeft = left; mTop = top; mRight = right; mBottom = bottom;
        this.setLayoutParams(params);
        postInvalidate();
    }


    /**
     * Swaps both the button background and the ring image between two drawable sets.
     */
    public void isOpen(boolean isOpen){
        if(isOpen){
            mBtnOpen.setBackgroundResource(R.drawable.circle_ff6600_open);
            mImRing.setImageResource(R.mipmap.open_ring);
        }else{
            mBtnOpen.setBackgroundResource(R.drawable.circle_gray_open);
            mImRing.setImageResource(R.mipmap.bg_open_gray);
        }
    }

    public void setText(int stringId){
        mBtnOpen.setText(stringId);
    }

    public interface OnOpenClickCallBack{
        void onClick();
    }

}
