/*
 * Clicks a view and then idles the main looper, so that work the click posted, such as
 * ButterKnife's re-arm, has run before the next tap.
 */
package com.evberix.binbox.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** A user's tap, then the frame after it (ButterKnife takes the next tap only once its posted re-arm has run). */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
