/*
 * Polls a condition while draining the main looper, so work posted from background threads gets
 * handled. Each round idles the looper, tests the condition, then sleeps 10 ms; after 1000 rounds,
 * about 10 s, it fails with the message.
 */
package com.evberix.binbox.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (Rx results and Glide are posted there), for up to 10 s. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        until("condition not met within 10 s", condition);
    }

    public static void until(String message, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test as an assertion error.
                throw new AssertionError(e);
            }
        }
        fail(message);
    }
}
