// Stands in for WeakHandler (badoo android-weak-handler, com.badoo.mobile.util.WeakHandler), which no registry
// here serves; the app kept a copy in com.quaviro.widget. Only the members AsyncTaskUtils calls.
package com.quaviro.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the given looper. AsyncTaskUtils keeps its two handlers in static fields for the whole
 * process, so no weak bookkeeping is needed here: a runnable stays queued until it runs or is removed.
 */
public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
