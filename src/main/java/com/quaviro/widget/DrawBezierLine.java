/*
 * Draws a shape with rounded top corners and a quadratic-curve bottom edge, painted with a
 * diagonal two-colour gradient. The shape is filled or outlined depending on isfull. Width and
 * height start from dimension resources and are replaced by the measure-spec sizes on each
 * measure. onDraw reloads the colours, and drawPath builds the outline from the current size.
 * Dimensions come from the base module's R, while colours come from the app module's R.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quaviro.mvvmbase.R;

/**
 * 绘制贝赛尔曲线
 */
public class DrawBezierLine extends View {

    private boolean isfull;
    /**
     * Also serves as the x of the path's right edge.
     */
    private float ViewWidth;
    /**
     * Used only as the y of the bottom curve's control point, not as a point the path passes
     * through.
     */
    private float ViewHeight;
    private int[] SECTION_COLORS;

    public DrawBezierLine(Context context) {
        super(context);
        ViewWidth = getResources().getDimension(R.dimen.y864);
        ViewHeight = getResources().getDimension(R.dimen.y220);
        isfull = true;
    }


    public DrawBezierLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewWidth = getResources().getDimension(R.dimen.y864);
        ViewHeight = getResources().getDimension(R.dimen.y220);
        isfull = true;
    }

    public DrawBezierLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewWidth = getResources().getDimension(R.dimen.y864);
        ViewHeight = getResources().getDimension(R.dimen.y220);
        isfull = true;
    }

    public boolean isIsfull() {
        return isfull;
    }

    /**
     * Only stores the flag; the change shows on the next draw.
     */
    public void setIsfull(boolean isfull) {
        this.isfull = isfull;
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are taken straight from the specs in any mode, after super has already set the
        // measured dimension.
        ViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        ViewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw from the app module's colour resources; LinearGradient needs at
        // least these two entries.
        SECTION_COLORS = new int[]{getResources().getColor(com.evberix.binbox.R.color.color_ffecd2), getResources().getColor(com.evberix.binbox.R.color.color_fcbc8b)};
        drawPath(canvas);
    }

    private void drawPath(Canvas canvas) {
        Paint paint = new Paint();
        // The gradient runs diagonally from the top-left to the bottom-right of the measured area
        // and clamps beyond it.
        paint.setShader(new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), SECTION_COLORS, null, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Only affects the outline when isfull is false and the style is STROKE.
        paint.setStrokeWidth(getResources().getDimension(R.dimen.y2));
        if (isfull) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        Path path = new Path();
        path.moveTo(0, getResources().getDimension(R.dimen.y320));// 此点为多边形的起点

        // The bottom edge is a quadratic from the left side to the right side at the same height,
        // pulled toward ViewHeight at mid-width. At t = 0.5 its y is the average of that start
        // height and ViewHeight.
        path.quadTo(ViewWidth / 2, ViewHeight, ViewWidth, getResources().getDimension(R.dimen.y320)); 
        path.lineTo(ViewWidth, 20);
        // Top corners are rounded with quadratics spanning 20 px along each edge, using the corner
        // point as control.
        path.quadTo(ViewWidth, 0, ViewWidth - 20, 0);
        path.lineTo(20, 0);
        path.quadTo(0, 0, 0, 20);
        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, paint);
    }
}
