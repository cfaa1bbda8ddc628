/*
 * A vertical strip that draws the 27 entries of CHARS in rows of equal height and maps the y of a
 * touch to one row. Moving inside a row fires nothing. Entering a new row calls onCharIndexChanged
 * and then onCharIndexSelected with that char. Lifting the finger or cancelling clears the
 * selection and sends null.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index of the country list: '热' (the hot entries) then A to Z, one row each. Touching or sliding
 * over a row reports its char; lifting the finger reports null to onCharIndexSelected.
 */
public class CharIndexView extends View {
    private static final char[] CHARS = "热ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is held. It is reset on up or cancel so that touching the same row again
     * reports it again.
     */
    private int selected = -1;
    private OnCharIndexChangedListener listener;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#9b9b9b"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 540 each row is 540 / 27 = 20 px. The text is 16 px unless the view is
        // narrower than that. Row i's baseline is at 20 * (i + 0.8), for example 16 for row 0 and
        // 36 for row 1.
        float rowHeight = (float) getHeight() / CHARS.length;
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth()));
        for (int i = 0; i < CHARS.length; i++) {
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, rowHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y = 100 on a 540 px view gives 100 / 540 * 27 = 5, the entry 'E'. A y above the
                // top or below the bottom is clamped to the first or last entry.
                int index = (int) (event.getY() / getHeight() * CHARS.length);
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onCharIndexChanged(CHARS[index]);
                        listener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                }
                // Returning true on down keeps the later move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                if (listener != null) {
                    listener.onCharIndexSelected(null);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char indexChar);

        void onCharIndexSelected(String indexChar);
    }
}
