/*
 * The vertical counterpart: the first item gets top above it and every other item gets space, the
 * last item gets bottom below it, and every item gets side on its left and right.
 */
package com.quaviro.widget.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表间距：space 条目之间，top 第一项之上，bottom 最后一项之下，side 左右
 */
public class VSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int top;
    private final int bottom;
    private final int side;

    public VSpaceItemDecoration(int space, int top, int bottom, int side) {
        this.space = space;
        this.top = top;
        this.bottom = bottom;
        this.side = side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With three items, space 8, top 16 and bottom 24, the top offsets are 16/8/8 and the
        // bottom offsets 0/0/24, so neighbours are separated by space alone.
        outRect.top = position == 0 ? top : space;
        outRect.bottom = position == count - 1 ? bottom : 0;
        outRect.left = side;
        outRect.right = side;
    }
}
