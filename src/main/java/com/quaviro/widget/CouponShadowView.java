/*
 * Paints the same coupon outline as CouponBgView: a rounded rectangle inset 10 px, with curved
 * notches top and bottom at 35.5% of the width. The shape is filled in one resource colour with a
 * solid blur fringe around its edge. Measurement stores mWidth and mHeight, and onDraw rebuilds
 * the path from them on every pass. The default height is 334 px, 10 less than CouponBgView's 344.
 * Nothing can be set from outside, so the paint is reconfigured with the same values on every
 * draw.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evberix.binbox.R;

import static android.graphics.BlurMaskFilter.Blur.SOLID;

public class CouponShadowView extends View {

    private int mWidth, mHeight;
    private Paint mPaint;

    public CouponShadowView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn under hardware acceleration on older platform versions, so
        // the view renders in a software layer for the blur to appear.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public CouponShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public CouponShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    /**
     * Width is the offered size for EXACTLY or AT_MOST and 0 when unspecified. Height defaults to
     * 334 px for wrap-content or unspecified requests and takes the exact size otherwise.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = 334;
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is read from resources on every draw rather than cached in initView.
        mPaint.setColor(getResources().getColor(R.color.colorc9a277));
        //设置画笔属性
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setDither(true);//防抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽为圆角
        mPaint.setStyle(Paint.Style.FILL);
        // SOLID keeps the shape opaque and adds a 10 px blurred fringe outside it. The path's 10
        // px inset leaves room for that fringe inside the view bounds. A new filter object is
        // created on each draw.
        mPaint.setMaskFilter(new BlurMaskFilter(10f, SOLID));
        // For a 1000 px width the notch begins at x 355 and ends at 435, matching CouponBgView at
        // the same width.
        int mNum = (int) (mWidth * 0.355);
        Path path = new Path();
        float mCenterPointCircleRadius = 10f;
        // Traced clockwise from the top edge. The notch cubic dips to y 36.25 at its middle,
        // because both control points sit at y 45.
        path.moveTo(2*mCenterPointCircleRadius, mCenterPointCircleRadius);
        //左上角
        path.lineTo(mNum, mCenterPointCircleRadius);
        //凹陷处
        path.cubicTo(mNum + 2 * mCenterPointCircleRadius, 4.5f * mCenterPointCircleRadius,
                mNum + 6 * mCenterPointCircleRadius,
                4.5f * mCenterPointCircleRadius,
                mNum + 8 * mCenterPointCircleRadius,
                mCenterPointCircleRadius);
        //右上角
        path.lineTo(mWidth - 3 * mCenterPointCircleRadius, mCenterPointCircleRadius);
        // Each corner curve uses the inset corner as its control point and meets the edges 20 px
        // from it.
        path.quadTo(mWidth - mCenterPointCircleRadius,
                mCenterPointCircleRadius,
                mWidth - mCenterPointCircleRadius,
                3 * mCenterPointCircleRadius);
        //右下角
        path.lineTo(mWidth - mCenterPointCircleRadius, mHeight - 3 * mCenterPointCircleRadius);
        path.quadTo(mWidth - mCenterPointCircleRadius,
                mHeight - mCenterPointCircleRadius,
                mWidth - 2 * mCenterPointCircleRadius,
                mHeight - mCenterPointCircleRadius);
        //底部凹陷处
        path.lineTo(mNum + 8f * mCenterPointCircleRadius, mHeight - mCenterPointCircleRadius);
        // The bottom notch mirrors the top one and reaches mHeight - 36.25 at its deepest.
        path.cubicTo(mNum + 6 * mCenterPointCircleRadius, mHeight - 4.5f * mCenterPointCircleRadius,
                mNum + 2 * mCenterPointCircleRadius,
                mHeight - 4.5f * mCenterPointCircleRadius,
                mNum,
                mHeight - mCenterPointCircleRadius);
        //左下角
        path.lineTo(2*mCenterPointCircleRadius, mHeight - mCenterPointCircleRadius);
        path.quadTo(mCenterPointCircleRadius,
                mHeight - mCenterPointCircleRadius,
                mCenterPointCircleRadius,
                mHeight - 3 * mCenterPointCircleRadius);
        //左上角
        path.lineTo(mCenterPointCircleRadius, 3 * mCenterPointCircleRadius);
        path.quadTo(mCenterPointCircleRadius,
                mCenterPointCircleRadius,
                2 * mCenterPointCircleRadius,
                mCenterPointCircleRadius);
        // Closing the path gives FILL a closed region to paint and blur.
        path.close();//闭合图形
        canvas.drawPath(path, mPaint);
    }

    private void initView(Context context) {
        // Only the paint object is made here; all its settings are applied in onDraw.
        mPaint = new Paint();
    }

}
