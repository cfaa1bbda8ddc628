/*
 * Posts Runnables, immediately or after a delay, either to the main thread or to one shared
 * background HandlerThread, and removes pending ones. The background thread starts in the static
 * initializer when the class loads, so its looper exists before the background handler is made.
 * Each handler is created on first use and then reused.
 */
package com.quaviro.mvvmbase.utils;

import android.os.HandlerThread;
import android.os.Looper;

public class AsyncTaskUtils {
    public AsyncTaskUtils() {
    }
    /**
     * One thread serves every background task, so tasks run one at a time in order of their due
     * times.
     */
    private static HandlerThread mHandlerThread = new HandlerThread("binbox");
    static {
        mHandlerThread.start();
    }

   //------------------------------------------------------
    public static void runOnUiThread(Runnable runnable) {
        delayedRunOnMainThread(runnable, 0);
    }
    public static void delayedRunOnMainThread(Runnable runnable, long delay) {
        getMainHandler().postDelayed(runnable, delay);
    }
    private static WeakHandler mainThreadHandler;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private static WeakHandler getMainHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new WeakHandler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    //-----------------------------------------------------
    public static void runOnBackgroundThread(Runnable runnable) {
        delayedRunOnBackgroundThread(runnable, 0);
    }
    private static WeakHandler subThreadHandler;
    private static WeakHandler getSubThreadHandler() {
        if (subThreadHandler == null) {
            subThreadHandler = new WeakHandler(mHandlerThread.getLooper());
        }
        return subThreadHandler;
    }
    public static void delayedRunOnBackgroundThread(Runnable runnable, long delay) {
        getSubThreadHandler().postDelayed(runnable, delay);
    }

    //-----------------------------------------------------

    public static void removeMainThreadTask(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    /**
     * Skips creating the background handler just to remove a task; if it was never created,
     * nothing can be pending.
     */
    public static void removeBackgroundThreadTask(Runnable runnable) {
        if (subThreadHandler != null)
            subThreadHandler.removeCallbacks(runnable);
    }
}
