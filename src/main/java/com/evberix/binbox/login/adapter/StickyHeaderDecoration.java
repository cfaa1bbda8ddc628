/*
 * Draws a header band above the first row of each letter group and keeps the current group's band
 * pinned to the list top. getItemOffsets reserves the band's height above each group-first row,
 * and onDrawOver paints into that gap, so both rely on the same headerHeight and isGroupFirst. A
 * group starts wherever getGroupChar differs from the previous position.
 */
package com.evberix.binbox.login.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 区号列表的分组标题：每组第一行上方画出首字母，当前组的标题吸附在列表顶部
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final SelCountryAdapter adapter;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;

    public StickyHeaderDecoration(SelCountryAdapter adapter) {
        this.adapter = adapter;
        bgPaint.setColor(Color.parseColor("#f5f5f5"));
        textPaint.setColor(Color.parseColor("#9b9b9b"));
    }

    private void initSize(RecyclerView parent) {
        // Sizes are set lazily on first use because the display density comes from the
        // RecyclerView's resources. With density 2 the band is 56 px tall and the text is 28 px.
        if (headerHeight == 0) {
            float density = parent.getResources().getDisplayMetrics().density;
            headerHeight = (int) (28 * density);
            textPaint.setTextSize(14 * density);
        }
    }

    private boolean isGroupFirst(int position) {
        return position == 0 || adapter.getGroupChar(position) != adapter.getGroupChar(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        initSize(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        initSize(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int bottom;
            if (i == 0) {
                // 顶部吸附；下一组标题顶上来时被推走
                bottom = Math.max(headerHeight, child.getTop());
                // If the next row starts a new group, the band's bottom is capped at this row's
                // bottom. With a 56 px band and this row's bottom at 40, the band spans -16 to 40,
                // so it slides off as the next header arrives.
                if (position + 1 < adapter.getItemCount() && isGroupFirst(position + 1)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            } else if (isGroupFirst(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            c.drawRect(left, bottom - headerHeight, right, bottom, bgPaint);
            // The letter sits half a band height in from the left. Its baseline is raised by half
            // the spare height plus half the descent: with a 56 px band and 28 px text, it sits 14
            // px plus half the descent above the band's bottom.
            c.drawText(String.valueOf(adapter.getGroupChar(position)), left + headerHeight / 2f,
                    bottom - (headerHeight - textPaint.getTextSize()) / 2f - textPaint.descent() / 2, textPaint);
        }
    }
}
