/*
 * Draws a five-stage growth track: a gray rounded bar per stage, a colored fill showing how far
 * the growth value reaches, a colored or gray level icon centered on each bar, the stage threshold
 * under it, and optionally a speech-bubble hint above the end of the fill. Callers set the growth
 * value, level and hint text, then call startDraw. startDraw turns the value into eight half-stage
 * fill fractions in baifenbi and enables drawing. onDraw then lays everything out from the screen
 * width, records where the rightmost fill ends in CurGrowthPointX/Y, and anchors the bubble there.
 * The setters alone never trigger a redraw.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.R;

import java.util.ArrayList;
import java.util.List;

public class VipView extends View {

    //当前成长值
    private int cur_growth_value = 20;

    /**
     * Stores the raw value only; initData reads it, so the bars change after the next startDraw. A
     * value of 5000 or more fills every bar, and 0 fills none.
     */
    public void setCur_growth_value(int cur_growth_value) {
        this.cur_growth_value = cur_growth_value;
    }

    //每个阶段的成长值
    private int[] growth_values = new int[]{0, 500, 1000, 2000, 5000};
    //进度条的间隙
    private int spaceWidth = 14;

    /**
     * Shared fill paint for both the gray track and the colored fill; drawView sets its color
     * before each rectangle.
     */
    private Paint mPaint;
    private Paint mTextPaint;

    /**
     * Set in onMeasure; only mWidth is read later, to keep the hint bubble inside the right edge.
     */
    private int mWidth, mHeight;

    //每段的宽度
    private int[] perWidth;
    //每段的高度
    private int[] perHeight;
    //每段中间分化出去两段的值
    private int[] per_growth = new int[8];

    /**
     * Outline paint for the bubble; it also measures the hint text, and its text size matches that
     * of vipPaint.
     */
    private Paint mTishiPaint;
    /**
     * Eight fill fractions from 0 to 1, one per half of each gap between thresholds, rebuilt by
     * initData. drawView reads them in pairs, so it must not run before initData has filled the
     * list.
     */
    List<Float> baifenbi = new ArrayList<>();

    /**
     * Set only by startDraw, after initData, so onDraw never reaches drawView with an empty
     * baifenbi.
     */
    private boolean isDraw = false;
    //等级颜色
    private int[] PaintColors;
    //等级图标
    private int[] IconRes;
    /**
     * Gray icons, indexed like IconRes, shown for levels not yet reached.
     */
    private int[] IconRes_Gray;
    //当前成长值横坐标(用于Popup的展示)
    private float CurGrowthPointX;
    /**
     * End point of the colored fill, set during drawView and used as the bubble's tip in onDraw.
     */
    private float CurGrowthPointY;

    /**
     * An empty string hides the bubble.
     */
    private String UpgradTishi = "";

    /**
     * 1-based level. Bar i shows its colored icon when i + 1 <= curLevel, independent of the
     * growth value; 5 or more also shifts the bubble left.
     */
    private int curLevel = 1;

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void setUpgradTishi(String upgradTishi) {
        UpgradTishi = upgradTishi;
    }

    public VipView(Context context) {
        super(context);
        initView();
    }

    public VipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Width takes the given size for EXACTLY and AT_MOST and 0 when unspecified; height is fixed
     * at 300 px unless the parent demands an exact size. Bar layout in drawView uses the screen
     * width, not mWidth.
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
            mHeight = 300;
        } else {
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawView runs first because it sets CurGrowthPointX/Y, which the bubble is anchored to.
        if (isDraw) {
            drawView(canvas);
            if (UpgradTishi.length()>0){
                //绘制文字说明popup
                DrawPopupView(canvas,CurGrowthPointX,CurGrowthPointY);
            }
        }
    }

    /**
     * PaintColors index 0 is the gray track and index i + 1 is the fill color of bar i, so it
     * needs one more entry than growth_values.
     */
    private void initView() {
        mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置防抖动
        mPaint.setDither(true);
        //实心圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(R.color.colorb3bdc2));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y32));

        mTishiPaint = new Paint();
        mTishiPaint.setAntiAlias(true);
        mTishiPaint.setStrokeCap(Paint.Cap.ROUND);
        mTishiPaint.setColor(getResources().getColor(com.quaviro.mvvmbase.R.color.color2c3239));
        mTishiPaint.setTextAlign(Paint.Align.CENTER);
        mTishiPaint.setTextSize(getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y32));
        mTishiPaint.setStyle(Paint.Style.STROKE);
        mTishiPaint.setStrokeWidth(2);

        //设置颜色
        PaintColors = new int[]{getResources().getColor(R.color.colorcdd2d8),/* 未完成进度条的颜色*/
                                 /*以下颜色为完成进度条的进度颜色*/
                                getResources().getColor(R.color.colorffd12b),
                                getResources().getColor(R.color.colorfdad27),
                                getResources().getColor(R.color.colorfc8945),
                                getResources().getColor(R.color.colorf96d39),
                                getResources().getColor(R.color.colorfa5619)
        };

        //设置Icon图标(彩色不灰色)
        IconRes = new int[]{R.mipmap.ic_level_1,
                            R.mipmap.ic_level_2,
                            R.mipmap.ic_level_3,
                            R.mipmap.ic_level_4,
                            R.mipmap.ic_level_5
        };

        //设置Icon图标灰色
        IconRes_Gray = new int[]{R.mipmap.ic_level_1_gray,
                R.mipmap.ic_level_2_gray,
                R.mipmap.ic_level_3_gray,
                R.mipmap.ic_level_4_gray,
                R.mipmap.ic_level_5_gray
        };
    }

    /**
     * All sizes come from the display width. On a 1080 px screen, spaceWidth is 19, bar widths are
     * 170, 171, 176, 178 and 180, and heights are 7, 10, 13, 17 and 19 after truncation. Bar i
     * starts at x = (perWidth[i] + spaceWidth) * i.
     */
    private void drawView(Canvas canvas) {

        int sWidth = getResources().getDisplayMetrics().widthPixels;

        spaceWidth = (int) (sWidth * 0.018);
        //每个长方形的宽度
        perWidth = new int[]{
                (int)(sWidth * 0.158),
                (int)(sWidth * 0.159),
                (int)(sWidth * 0.163),
                (int)(sWidth * 0.165),
                (int)(sWidth * 0.167)
        };

        //每个长方形的高度
        perHeight = new int[]{
                (int)(perWidth[0] * 0.046),
                (int)(perWidth[1] * 0.064),
                (int)(perWidth[2] * 0.079),
                (int)(perWidth[3] * 0.100),
                (int)(perWidth[4] * 0.110)};
        /*
         * 共有5个进度条，根据baifenbi中的百分比计算每个进度条彩色部分的长度：
         * 第一个进度条取第一个百分比，中间的进度条各取相邻的两个百分比，最后一个进度条取最后一个百分比
         */

        //遍历每段进度条的绘制
        for (int i = 0, index = 1; i < growth_values.length; i++) {
            /*
               1.画灰色进度条
               2.画彩色进度条
               3.画图标
             */
            Bitmap iamge = null;
            // Decoded again on every draw; the chosen icon's size also sets the row height and the
            // gaps beside it.
            if (i + 1 <= curLevel) {//当前等级已经达到的等级
                iamge = BitmapFactory.decodeResource(getResources(), IconRes[i]);
            } else {
                iamge = BitmapFactory.decodeResource(getResources(), IconRes_Gray[i]);
            }
            // Vertical center of the bar row, chosen so that the icon's top edge lands at about
            // dimension y80.
            int top = (int) (iamge.getHeight() / 2 + getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y80));
            //1.画背景色
            mPaint.setColor(PaintColors[0]);
            // Gray track covering the whole bar with a 14 px corner radius; the colored fill is
            // drawn over it later.
            canvas.drawRoundRect(
                    (perWidth[i] + spaceWidth) * i,//left
                    top - perHeight[i] / 2,//top
                    (perWidth[i] + spaceWidth) * i + perWidth[i],//right
                    perHeight[i] / 2 + top,//bottom
                    14,//圆角半径
                    14,//圆角半径
                    mPaint);

            //2.画成长值文字描述
            if (i == 0) {
                // Only the first label uses the formatted string resource. The others show the
                // bare threshold, centered under the bar and y97 below the row center.
                canvas.drawText(getResources().getString(R.string.growth_value, growth_values[i]),//绘制的文字
                        (perWidth[i] + spaceWidth) * i + perWidth[i] / 2,
                        top + getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y97),
                        mTextPaint);
            } else {
                canvas.drawText(String.valueOf(growth_values[i]),//绘制的文字
                        (perWidth[i] + spaceWidth) * i + perWidth[i] / 2,
                        top + getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y97),
                        mTextPaint);
            }


            // Fraction of the bar width from its left edge to the icon's left edge, which equals
            // the gap right of the icon. For a 60 px icon on a 170 px bar it is 55 / 170, about
            // 0.32.
            float 半段距离百分比 = (1.00000f * (perWidth[i] - iamge.getWidth()) / 2) / perWidth[i];
            LogUtils.e("每段占进度条的百分比：" + 半段距离百分比);


            // Fraction of this bar to color. Bar 0 has only a right half (baifenbi[0]), and the
            // last bar only a left half (baifenbi[7]). Each middle bar uses baifenbi[index] for
            // its left half and baifenbi[index + 1] for its right half.
            float 当前占比 = 0;
            //查看当前成长值处于哪一段
            if (i == 0) {
                //只有第一个进度条
                if (baifenbi.get(0) == 0) {
                    // An empty right half still fills up to the center, under the icon.
                    当前占比 = 0.5f;
                } else if (baifenbi.get(0) == 1) {
                    当前占比 = 1f;
                } else {
                    // A partial right half grows from the icon's right edge to the bar end. With
                    // the default value 20, baifenbi[0] is 0.08, so with 0.32 the fill is 1 - 0.32
                    // * 0.92 ≈ 0.71 of the bar.
                    当前占比 = 1f - 半段距离百分比 * (1 - baifenbi.get(0));//baifenbi.get(0)是百分比
                }

            } else if (i == growth_values.length - 1) {
                //最后一个进度条
                if (baifenbi.get(baifenbi.size() - 1) == 0) {
                    //最后一段是0
                    当前占比 = 0;
                } else if (baifenbi.get(baifenbi.size() - 1) < 1) {

                    // A partial left half fills from the bar start toward the icon's left edge in
                    // proportion.
                    当前占比 = 半段距离百分比 * (baifenbi.get(baifenbi.size() - 1));
                } else {
                    当前占比 = 1f;
                }
            } else {
                // Below 1, only the left half has progress. Exactly 1 means the left half is full
                // and the right empty, 2 means both are full, and values between 1 and 2 mean the
                // right half is partial. initData only gives a half progress after every earlier
                // half is full, so these cases are exhaustive.
                float 当前相加的值 = baifenbi.get(index) + baifenbi.get(index + 1);
                LogUtils.e("第：" + i + "段百分比：" + 当前相加的值);
                if (当前相加的值 == 0) {
                    //上一段和这一段都是0
                    当前占比 = 0;
                } else if (当前相加的值 < 1) {
                    //上一段是0  这一段是某个值
                    当前占比 = 半段距离百分比 * (baifenbi.get(index));

                } else if (当前相加的值 == 1) {
                    //上一段是1  这一段是0
                    当前占比 = 0.5f;

                } else if (当前相加的值 == 2) {
                    //上一段是1  这一段是1
                    当前占比 = 1f;

                } else {
                    // Left half full and right half partial: same right-side formula as bar 0,
                    // using the right half's fraction.
                    当前占比 = 1f - 半段距离百分比 * (1 - baifenbi.get(index + 1));
                }
                // Each middle bar consumes two entries, so bars 1, 2 and 3 read indices 1–2, 3–4
                // and 5–6.
                index += 2;
            }

            //3.画出当前进度条颜色进度

            //设置颜色
            mPaint.setColor(PaintColors[i + 1]);
            int left = (perWidth[i] + spaceWidth) * i;
            // Truncated to int, so a fill under one pixel leaves left equal to right.
            int right = (int) ((perWidth[i] + spaceWidth) * i + perWidth[i] * 当前占比);

            LogUtils.e("彩色进度条的left：" + ((perWidth[i] + spaceWidth) * i));
            LogUtils.e("彩色进度条的right：" + right);

            //动态赋值
            if (left != right) {
                // Overwritten by every bar that has some fill, so after the loop it holds the end
                // of the rightmost colored bar; with no fill at all it keeps its previous value.
                CurGrowthPointX = right;
                // The bubble tip sits dimension y28 above the bar's bottom edge.
                CurGrowthPointY = top + perHeight[i] / 2 - getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y28);
                LogUtils.e("彩色进度条--当前成长值横坐标：" + CurGrowthPointX);
            }
            canvas.drawRoundRect(
                    left,//left
                    top - perHeight[i] / 2,//top
                    right,//right
                    perHeight[i] / 2 + top,//bottom
                    14,//圆角半径
                    14,//圆角半径
                    mPaint);

            //4.画图标
            canvas.drawBitmap(iamge,//图片文件
                    (perWidth[i] + spaceWidth) * i + (perWidth[i] - iamge.getWidth()) / 2,
                    top - iamge.getHeight() / 2,
                    null);

        }


    }

    /**
     * <p> 描述: 提示文字的popupView的描绘
     * <p> 传入参数 ： Canvas canvas  画布 ， float pointX  中点x坐标 , float pointY 中点y坐标
     *
     * @param canvas 画布
     * @param pointX 中点x坐标
     * @param pointY 中点y坐标
     */
    private void DrawPopupView(Canvas canvas, float pointX, float pointY) {

        // y60 serves as horizontal padding added to the text width and as the basis of the rounded
        // ends; y16 is both the width and the height of the pointer triangle.
        float heightPadding = getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y60);
        float widthPadding = getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y16);

        //首先需要拿到文字的宽度，设置父布局的宽度
        Rect vipRect = new Rect();
        mTishiPaint.getTextBounds(UpgradTishi, 0, UpgradTishi.length(), vipRect);
        float viewWidth = vipRect.width() + heightPadding; //popup的宽度

        //文字上下增加间距
        float viewHeight = vipRect.height() + getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y40);//popup的高度

        /*
         * 绘制路径
         */
        //1.先绘制三角形，需要确定三角形3个点的坐标
        Path mPath = new Path();
        // From level 5 the tip and bubble move 60 px left; only the local pointX changes, while
        // the text height still uses the field CurGrowthPointY.
        if(curLevel>=5){
            pointX -= 60;
        }
        // The path runs from the tip to the triangle's left base, along the bottom edge to left,
        // around the left semicircle, along the top edge, around the right semicircle, to the
        // triangle's right base, and back to the tip.
        mPath.moveTo(pointX, pointY);      //第一个点是三角形的尖端
        mPath.lineTo(pointX - widthPadding / 2, pointY - widthPadding);  //第二个点即：尖端往左移一半的三角形的宽度
        //2.画斜边
        float left;
        // If centering would cross x = 0, left is pinned at 5/6 of y60; for example, pointX 100
        // with viewWidth 300 gives -50. If less than half the bubble width remains between the tip
        // and mWidth, the bubble is pulled left. Otherwise it is roughly centered on the tip.
        float results = pointX - viewWidth / 2;
        if (results < 0) {//左边框超出屏幕
            left = heightPadding / 3 + heightPadding / 2;
        } else if (mWidth - pointX <= viewWidth / 2) {
            left = pointX - widthPadding / 2 - (viewWidth - (mWidth - pointX)) + heightPadding / 3;
        } else {
            left = pointX - widthPadding / 2 - viewWidth / 2 + heightPadding / 2 + heightPadding / 3;
        }

        // The following arcTo starts at 90 and sweeps 180 clockwise, from the oval's bottom
        // through its left side to its top, and arcTo joins it with a straight line. The second
        // arc starts at 270 and rounds the right end the same way.
        mPath.lineTo(left, pointY - widthPadding);
        //3.画弧
        mPath.arcTo(new RectF(left - heightPadding * 2 / 3, pointY - widthPadding - viewHeight, left + heightPadding / 2, pointY - widthPadding), 90, 180);

        //4.画顶边
        mPath.lineTo(left + viewWidth - heightPadding, pointY - widthPadding - viewHeight);

        //5.画弧
        mPath.arcTo(new RectF(left + viewWidth - heightPadding - heightPadding / 2, pointY - widthPadding - viewHeight, left + viewWidth - heightPadding + heightPadding * 2 / 3, pointY - widthPadding - viewHeight + viewHeight), 270, 180);
        //6.连回三角形右侧的点
        mPath.lineTo(pointX + widthPadding / 2, pointY - widthPadding - viewHeight + viewHeight);

        mPath.close();//封闭路径

        // Only the outline is drawn, since mTishiPaint uses STROKE style with width 2.
        canvas.drawPath(mPath, mTishiPaint);

        // 提示文字的画笔
        Paint vipPaint = new Paint();
        vipPaint.setAntiAlias(true);//抗锯齿
        vipPaint.setTextAlign(Paint.Align.CENTER);
        vipPaint.setTextSize(getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y32));
        vipPaint.setColor(getResources().getColor(com.quaviro.mvvmbase.R.color.color2c3239));
        //绘制提示文字
        float centerX = left + (left + viewWidth - heightPadding - left) / 2;
        // The text is centered on the straight top edge, which runs from left to left + viewWidth
        // - heightPadding; its baseline is half the bubble height plus y6 above the tip.
        float centerY = CurGrowthPointY - viewHeight / 2 - getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y6);
        canvas.drawText(UpgradTishi, centerX, centerY, vipPaint);

    }


    /**
     * Splits each gap between thresholds in half and walks cur_growth_value through the eight
     * halves in order. For 750 the halves are 250, 250, 250, 250, 500, 500, 1500 and 1500; the
     * first two are used fully and the third exactly, giving 1, 1, 1 and then 0 for the rest.
     */
    private void initData() {
        //重新计算前清空上一次的百分比
        baifenbi.clear();
        //首先将数据进行转化
        List<Integer> average_values = new ArrayList<>();
        // Integer division drops an odd remainder; a gap of 501 would give 250 per half.
        for (int i = 1; i < growth_values.length; i++) {
            //成长值此时应该进行代替分化
            int average_value = (growth_values[i] - growth_values[i - 1]) / 2;
            LogUtils.e("每段average_value：" + average_value);
            average_values.add(average_value);
        }

        // Each gap appears twice: the first copy is the right half of the lower bar and the second
        // the left half of the next bar.
        per_growth = new int[]{average_values.get(0),//1
                average_values.get(0),//0
                average_values.get(1),//1
                average_values.get(1),//0
                average_values.get(2),//1
                average_values.get(2),//0
                average_values.get(3),//1
                average_values.get(3)//0
        };

        // Counts down the remaining value; -1 marks that it ran out, so every later half gets 0.
        int cur_value = cur_growth_value;
        //需要创建一个长度为8的数据，然后再创建一个list集合，分别存放每个数据的百分比
        LogUtils.e("每段per_growth.length：" + per_growth.length);
        for (int i = 0; i < per_growth.length; i++) {
            /*
             1.如果当前值为0，直接认为它就是0不属于这个区间。不在对cur_value做计处理
             2.如果s当前值大于当前所传值，该区间的百分比为1.也不对cur_value做计处理
             3.判断成长值减去每段的数据后的余数
             */
            if (cur_growth_value == 0) {
                //不成长
                this.baifenbi.add(0F);
            } else if (cur_growth_value >= growth_values[growth_values.length - 1]) {
                //满值
                this.baifenbi.add(1F);
            } else if (cur_value < 0) {
                //当前的成长值已经减完了  不在这个区间内  直接就是0
                this.baifenbi.add(0F);
            } else if (cur_value == 0) {
                //刚好结束  百分比为1  属于当前区间的百分比
                this.baifenbi.add(1F);
                //当前对当前值的标记
                cur_value = -1;
            } else {
                //现在至少未达到最大值，cur_value -= per_growth[i]
                //判断此时的cur_value
                cur_value = cur_value - per_growth[i];
                // Exactly used up: this half is full and the -1 marker empties the later halves.
                if (cur_value == 0) {
                    //刚好结束  百分比为1  属于当前区间的百分比
                    this.baifenbi.add(1F);
                    //当前对当前值的标记
                    cur_value = -1;
                } else if (cur_value < 0) {
                    //超过了1  需要计算它的百分比  刨除它多余部分的值的百分比
                    float 余数 = Math.abs(cur_value);
                    // The overshoot is the unused part of this half. With 20, 20 - 250 = -230, and
                    // 230 / 250 = 0.92, so the half is 0.08 filled; the negative cur_value then
                    // gives 0 to every later half.
                    float 百分比 = 余数 / per_growth[i];
                    this.baifenbi.add(1 - 百分比);
                } else {
                    this.baifenbi.add(1F);
                }
            }

            LogUtils.e("每段的百分比：" + baifenbi.get(i));

        }
    }

    /**
     * Call after the setters: it rebuilds baifenbi from the current growth value, enables drawing
     * and requests onDraw.
     */
    public void startDraw() {
        initData();
        isDraw = true;
        invalidate();
    }

}
