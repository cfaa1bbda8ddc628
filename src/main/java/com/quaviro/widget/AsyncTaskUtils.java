/*
 * Posts Runnables, at once or after a delay, to the main thread or to one shared background
 * HandlerThread that is started when the class loads. Each side has a static WeakHandler bound to
 * that thread's Looper and created on first use, and the remove methods go through the same
 * handler that posted the task.
 */
package com.quaviro.widget;

import android.os.HandlerThread;
import android.os.Looper;

import com.quaviro.mvvmbase.utils.WeakHandler;

/**
 * 描述：异步工具类
 */

public class AsyncTaskUtils {
    private static WeakHandler mMainThreadHandler;
    private static WeakHandler mSubThreadHandler;
    /**
     * Started in the static block so its Looper already exists when getSubThreadHandler first asks
     * for it; all background tasks run one after another on this single thread.
     */
    private static HandlerThread mHandlerThread = new HandlerThread("bingoBox");

    static {
        mHandlerThread.start();
    }

    public static void runOnUiThread(Runnable checkURLCallback) {
        delayedRunOnMainThread(checkURLCallback, 0);
    }

    public static void delayedRunOnMainThread(Runnable checkURLCallback, long delayMillis) {
        getMainHandler().postDelayed(checkURLCallback, delayMillis);
    }

    private static WeakHandler getMainHandler() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new WeakHandler(Looper.getMainLooper());
        }
        return mMainThreadHandler;
    }

    public static void runOnBackgroundThread(Runnable checkURLCallback) {
        delayedRunOnBackgroundThread(checkURLCallback, 0);
    }

    public static void delayedRunOnBackgroundThread(Runnable checkURLCallback, long delayMillis) {
        getSubThreadHandler().postDelayed(checkURLCallback, delayMillis);
    }

    private static WeakHandler getSubThreadHandler() {
        if (mSubThreadHandler == null) {
            mSubThreadHandler = new WeakHandler(mHandlerThread.getLooper());
        }
        return mSubThreadHandler;
    }

    public static void removeMainThreadTask(Runnable checkURLCallback) {
        getMainHandler().removeCallbacks(checkURLCallback);
    }

    public static void removeBackgroundThreadTask(Runnable checkURLCallback) {
        // If nothing was ever posted to the background there is no handler yet, so there is
        // nothing to remove and none is created.
        if (mSubThreadHandler != null) {
            mSubThreadHandler.removeCallbacks(checkURLCallback);
        }
    }
}
