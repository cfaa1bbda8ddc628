package com.quaviro.widget;

/**
 * Callback that receives the item position when a countdown reaches zero.
 */
public interface CountDownListener {
    void orderTimeStop(int position);
}
