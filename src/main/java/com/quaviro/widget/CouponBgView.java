/*
 * Paints a coupon-shaped card: a rounded rectangle inset 10 px from every edge, with a curved
 * notch cut into the top and bottom edges at 35.5% of the width. The shape is filled or stroked
 * with a horizontal colour gradient, and a vertical divider line runs through the notch centre.
 * Measurement fixes mWidth and mHeight, and onDraw rebuilds the outline from those fields on each
 * pass, so the shape follows the last measured size. The colour, style and stroke setters only
 * store values; drawableView requests the redraw that applies them.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evberix.binbox.R;

public class CouponBgView extends View {

    /**
     * Gradient colours, spread evenly from left to right. initView fills this with two resource
     * colours because it starts empty. Any array passed in later must hold at least two colours,
     * or LinearGradient rejects it.
     */
    private int[] SECTION_COLORS = new int[0];
    private int mWidth, mHeight;
    private Paint mPaint;
    /**
     * Color.WHITE has the int value -1, so the check in initView always swaps this default for the
     * colour resource at construction. setLineColor can override it afterwards.
     */
    private int lineColor = Color.WHITE;
    private Style paintStyle;
    /**
     * Applied to the outline paint in onDraw; with the default 0, a STROKE style draws a hairline.
     */
    private int StrokeWidth = 0;
    private boolean isDraw = false;

    /**
     * Only stores the array and requests no redraw, so the change shows after drawableView or on
     * the next draw.
     */
    public void setSECTION_COLORS(int[] SECTION_COLORS) {
        this.SECTION_COLORS = SECTION_COLORS;
    }

    public CouponBgView(Context context) {
        super(context);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public CouponBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public CouponBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setPaintStyle(Style paintStyle) {
        this.paintStyle = paintStyle;
    }

    public void setStrokeWidth(int strokeWidth) {
        StrokeWidth = strokeWidth;
    }

    /**
     * Width takes the offered size under EXACTLY or AT_MOST and is 0 when unspecified. Height is a
     * fixed 344 px for wrap-content or unspecified requests and the exact size otherwise.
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
            mHeight = 344;
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient is rebuilt on every draw across the measured width, so the colours stretch
        // to whatever size the view has.
        LinearGradient linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, SECTION_COLORS, null, Shader.TileMode.CLAMP);//设置一个梯度
        mPaint.setShader(linearGradient);//为画笔设置梯度变化
        //设置画笔属性
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setDither(true);//防抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽为圆角
        mPaint.setStyle(paintStyle);
        mPaint.setStrokeWidth(StrokeWidth);//设置画笔宽度
        // Left edge of the notch. For a 1000 px wide view this is 355, so the notch spans x 355 to
        // 435 and the divider sits at 395.
        int mNum = (int) (mWidth * 0.355);
        Path path = new Path();
        // Inset and corner size in pixels. Every coordinate below is a multiple of it, so the
        // outline keeps a 10 px margin on each side.
        float mCenterPointCircleRadius = 10f;
        // The outline is traced clockwise from just right of the top-left corner. The top notch
        // cubic runs from (mNum, 10) to (mNum + 80, 10) with both control points at y 45, so its
        // deepest point at t = 0.5 is 0.125·10 + 0.375·45 + 0.375·45 + 0.125·10 = 36.25 px.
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
        // Each corner is a quadratic whose control point is the inset corner itself, joining the
        // straight edges 20 px either side of it.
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
        // Mirror of the top notch, traced right to left so the path stays clockwise; its lowest
        // point reaches mHeight - 36.25.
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
        // Closing joins the last corner back to the start point, giving FILL a closed region to
        // paint.
        path.close();//闭合图形
        canvas.drawPath(path, mPaint);
        //画分隔线
        Paint paint = new Paint();
        // The divider uses its own plain paint, so the gradient shader on mPaint does not tint it.
        paint.setColor(lineColor);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);//抗锯齿
        // Despite the name, this is an x coordinate: the horizontal centre of both notches, mNum +
        // 40.
        float y = mNum + 4 * mCenterPointCircleRadius;
        // The line stops 71 px short of the top and bottom; with the default 344 px height it runs
        // from y 71 to 273.
        canvas.drawLine(y, 71, y, mHeight - 71, paint);
    }

    private void initView(Context context) {
        mPaint = new Paint();
        // Field initializers run before the constructor body, so the array is still empty here and
        // this branch always sets the two default colours.
        if (SECTION_COLORS.length == 0)
            SECTION_COLORS = new int[]{getResources().getColor(R.color.colorf6ba3c), getResources().getColor(R.color.colorfa6b79)};

        if (lineColor == -1)
            lineColor = getResources().getColor(R.color.colorffffff);

        // Default style, which setPaintStyle can replace before the next draw.
        paintStyle = Style.FILL;
    }

    /**
     * Requests a redraw so that values given to the setters become visible.
     */
    public void drawableView() {
        isDraw = true;
        invalidate();
    }

}
