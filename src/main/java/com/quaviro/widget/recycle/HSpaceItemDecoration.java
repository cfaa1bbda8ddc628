/*
 * Sets the offsets for each child of a horizontal list. The first item gets start on its left and
 * every other item gets space, so neighbouring items are separated by space alone. The last item
 * gets end on its right, and every item gets side above and below.
 */
package com.quaviro.widget.recycle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表间距：space 条目之间，start 第一项之前，end 最后一项之后，side 上下
 */
public class HSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int start;
    private final int end;
    private final int side;

    public HSpaceItemDecoration(float space, float start, float end, float side) {
        // The float sizes are truncated toward zero, so 10.7 becomes 10.
        this.space = (int) space;
        this.start = (int) start;
        this.end = (int) end;
        this.side = (int) side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With three items, space 8, start 16 and end 16, the left offsets are 16/8/8 and the
        // right offsets 0/0/16; a single item gets both start and end.
        outRect.left = position == 0 ? start : space;
        outRect.right = position == count - 1 ? end : 0;
        outRect.top = side;
        outRect.bottom = side;
    }
}
