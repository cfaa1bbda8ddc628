/*
 * Draws a light grey disc with a solid blur halo and, on top, a white disc 2 px smaller, both
 * centred in the view, so a thin soft-edged grey ring frames a white circle. onMeasure stores the
 * chosen size in mWidth and mHeight, and onDraw reads those fields, so drawing relies on
 * measurement having run first.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evberix.binbox.R;

public class CirlceView extends View {
    /**
     * Measured size saved by onMeasure; onDraw takes the centre and both radii from these fields
     * rather than from getWidth() or getHeight().
     */
    int mWidth;
    int mHeight;

    public CirlceView(Context context) {
        super(context);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which the BlurMaskFilter set in onDraw needs
        // in order to render.
        setLayerType(1, null);
    }

    public CirlceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(1, null);
    }

    public CirlceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(1, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With wrap_content the AT_MOST spec still yields the parent's full available width,
        // because both modes take widthSize.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            //这里可以给个默认值
            mWidth = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //wrap_content
            mHeight = 334;
        } else {
            //match_parent和精确模式我们都按照给的值计算
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint pointPaint = new Paint();
        pointPaint.setColor(this.getResources().getColor(R.color.colordfdfdf));
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setMaskFilter(new BlurMaskFilter(13, BlurMaskFilter.Blur.SOLID));
        // Radii come only from mWidth, using integer division: a 100 px width with the default 334
        // px height centres both circles at (50, 167), with radius 46 for the grey one and 44 for
        // the white one.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - 4, pointPaint);
        Paint pointPaint1 = new Paint();
        pointPaint1.setColor(this.getResources().getColor(R.color.colorffffff));
        pointPaint1.setAntiAlias(true);
        pointPaint1.setDither(true);
        pointPaint1.setStrokeCap(Paint.Cap.ROUND);
        pointPaint1.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2 - 6, pointPaint1);

    }


}
