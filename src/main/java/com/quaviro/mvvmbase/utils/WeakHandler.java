/*
 * Posts Runnables to a Looper's Handler through WeakRunnable wrappers, which hold both this object
 * and the Runnable only weakly. The strong reference to each Runnable lives in the pending map,
 * together with how many of its posts are still queued. postDelayed raises the count and queues a
 * wrapper, using the Runnable as the token. A wrapper that fires lowers the count and runs the
 * Runnable only if an entry is still there. removeCallbacks drops the queued wrappers and the
 * entry together.
 */
package com.quaviro.mvvmbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler 包装：消息队列里只放弱引用的包装，Runnable 由本对象持有，本对象被回收后任务不再执行
 */
public class WeakHandler {
    private final Handler handler;
    /** 每个 Runnable 还在队列中的次数 */
    private final Map<Runnable, Integer> pending = new HashMap<>();

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * A negative delay is clamped to 0, so the wrapper is due at the current uptime.
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        synchronized (pending) {
            Integer count = pending.get(runnable);
            // Repeated posts are counted: posting r twice stores 2, the first run leaves 1 and the
            // second run removes the entry.
            pending.put(runnable, count == null ? 1 : count + 1);
        }
        // runnable 作为 token，removeCallbacks 时按它移除
        return handler.postAtTime(new WeakRunnable(this, runnable), runnable,
                SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public void removeCallbacks(Runnable runnable) {
        // The Runnable was the token in postAtTime, so every wrapper queued for it is removed
        // here.
        handler.removeCallbacksAndMessages(runnable);
        synchronized (pending) {
            pending.remove(runnable);
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> owner;
        private final WeakReference<Runnable> target;

        WeakRunnable(WeakHandler owner, Runnable target) {
            this.owner = new WeakReference<>(owner);
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            WeakHandler handler = owner.get();
            Runnable runnable = target.get();
            // Nothing runs once the owner or the Runnable has been garbage collected.
            if (handler == null || runnable == null) return;
            synchronized (handler.pending) {
                Integer count = handler.pending.get(runnable);
                // A missing entry means removeCallbacks dropped it after this wrapper was queued,
                // so the wrapper does nothing.
                if (count == null) return;
                if (count <= 1) handler.pending.remove(runnable);
                else handler.pending.put(runnable, count - 1);
            }
            // The Runnable runs after the lock is released, so a slow task does not hold up other
            // threads that post or remove.
            runnable.run();
        }
    }
}
