/*
 * Two stacked images that turn with the whole view about its centre. A ValueAnimator counts 0 to
 * 359 every 5 seconds through MyInterpolator. Each update starts a 500 ms Rotate3dAnimation from
 * the previous value (lastValue) to the new one. The same updates hide the top image mImPay around
 * 90 and show it again past 270, so the mirrored mImOpen beneath is seen in between. startAnim
 * runs the loop; stopAnim only sets isSetStop, which the update listener acts on.
 */
package com.quaviro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;

public class RotationView extends FrameLayout {
    private ImageView mImOpen;
    private ValueAnimator mAnim;
    private ImageView mImPay;


    public RotationView(Context context) {
        this(context, null, 0);
    }

    public RotationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RotationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        mImOpen = new ImageView(context);
        mImOpen.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        );
        mImOpen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A stored languageType of 2 picks the English artwork; any other value, including the -1
        // fallback, picks the default.
        int value = SPUtils.getInt("languageType", -1);
        mImOpen.setImageResource(value == 2 ? R.mipmap.ic_home_open_english :
                R.mipmap.ic_home_open);
        // Mirrored horizontally. It is added first, so mImPay draws on top of it until hidden.
        mImOpen.setScaleX(-1);
        addView(mImOpen);

        mImPay = new ImageView(context);
        mImPay.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        );
        mImPay.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int value1 = SPUtils.getInt("languageType", -1);
        mImPay.setImageResource(value1 == 2 ? R.mipmap.ic_home_pay_english :
                R.mipmap.ic_home_pay);
        addView(mImPay);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mAnim = ValueAnimator.ofInt(0, 359);
        // With MyInterpolator each 5 s cycle turns 0 to 179 in the first second, holds at 179 for
        // two seconds, turns on to 359 in the next second, then holds at 359 for the last second.
        mAnim.setInterpolator(new MyInterpolator());
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setDuration(5000);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                Integer mCurrentValuable = (Integer) mAnim.getAnimatedValue();

                // Values 91 to 99 hide the top image, and values 271 to 359 show it again; in
                // between it keeps its last state.
                if (mCurrentValuable > 90 && mCurrentValuable < 100) {
                    mImPay.setVisibility(View.GONE);
                } else if (mCurrentValuable > 270) {
                    mImPay.setVisibility(View.VISIBLE);
                }
                // A stop request only takes effect on a frame that lands exactly on 359, which
                // happens during the final hold of a cycle.
                if (mCurrentValuable == 359 && isSetStop) {
                    mAnim.cancel();
                }
                startRotation(RotationView.this,
                        lastValue,
                        mCurrentValuable);

                // Stored after the rotation so the next frame turns on from here; after a repeat
                // the first step runs from 359 back toward 0.
                lastValue = mCurrentValuable;

            }
        });
    }

    public void startAnim() {
        // Clears a pending stop. A running animator is left alone, so a second call does not
        // restart the cycle.
        isSetStop = false;

        if (mAnim != null && !mAnim.isRunning()) {
            mAnim.start();
        }
    }


    private boolean isSetStop = false;

    /**
     * 标记停止，动画在转满一圈后取消
     */
    public void stopAnim() {
        isSetStop = true;
        if (mAnim != null) {
        }

    }


    /**
     * Angle the previous update ended at, used as the start angle for the next Rotate3dAnimation.
     */
    private int lastValue = 0;

    /**
     * 设置view Y轴旋转
     *
     * @param view      需要设置的实体对象
     * @param fromValue 起始角度
     * @param endValue  结束角度
     */
    private void startRotation(View view, float fromValue, float endValue) {
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;

        final Rotate3dAnimation rotation = new Rotate3dAnimation(fromValue, endValue, centerX,
                centerY, 0f, true);
        rotation.setDuration(500);
        // Each rotation keeps its end state, and the next animator frame replaces it with a new
        // one.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setAnimationListener(new StartNextRotate(rotation,
                view));
        view.startAnimation(rotation);
    }

    private class StartNextRotate implements Animation.AnimationListener {
        private Rotate3dAnimation rotation;
        private View view;

        public StartNextRotate(Rotate3dAnimation rotation, View view) {
            this.rotation = rotation;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    static class MyInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {

            // Piecewise linear: input 0.1 gives 0.25 and 0.7 gives 0.75, inputs from 0.2 to 0.6
            // hold 0.5, and from 0.8 on it returns 1.
            if (input < 0.2) { // y=5*x 加速区
                return (float) (0.5 * input * 5.0);
            } else if (input >= 0.2 && input <= 0.6) { //  匀速区
                return 0.5f;
            } else if (input > 0.6 && input < 0.8) {// 减速区
                return (float) (0.5 + (input - 0.6) * 5.0 * 0.5);
            } else {
                return 1;
            }
        }
    }
}
