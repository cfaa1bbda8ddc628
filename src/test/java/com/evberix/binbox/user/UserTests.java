/*
 * Helpers the user-area tests share, serving three needs. The first is setting the session that
 * the app reads from its settings. The second is waiting on the main looper for a screen or dialog
 * fragment the app starts. The third is giving lists and pull-up containers a fixed size, so rows
 * are created and synthetic touches land inside them. All waiting goes through Await, so each
 * check runs after the looper is drained and fails after about 10 s.
 */
package com.evberix.binbox.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.testsupport.Await;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small steps the user-area tests share: the seeded user's session, reading views, the next screen. */
public final class UserTests {
    /** The seeded user (customerId 10001, "Box Tester") with orders, points, coupons and two unread notices. */
    public static final String MOBILE = "13800138000";

    private UserTests() {
    }

    /** Signs the seeded user in, as the login dialog leaves it: the token in the app's settings. */
    public static void login(BackendState backend) {
        // Saves only the token, whereas Orders.signIn also stores the phone.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, backend.login(MOBILE));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next screen the app starts (waiting for it), checked by class name. */
    public static Intent next(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand back the intent it read.
        final Intent[] out = new Intent[1];
        Await.until(screen.getSimpleName() + " was not started", () -> {
            // Every poll takes the next started intent off the queue, so intents for other screens
            // started before the wanted one are consumed and lost.
            out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as an implicit one, never matches.
            return out[0] != null && out[0].getComponent() != null && out[0].getComponent().getClassName().equals(screen.getName());
        });
        return out[0];
    }

    /** The next activity of another app (package) the app starts, waiting for it. */
    public static Intent nextTo(String pkg) {
        final Intent[] out = new Intent[1];
        Await.until(pkg + " was not started", () -> {
            out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Matches on the component's package, so an intent that names only a package and no
            // component does not match.
            return out[0] != null && out[0].getComponent() != null && out[0].getComponent().getPackageName().equals(pkg);
        });
        return out[0];
    }

    /** The shown dialog fragment with this tag, after its transaction ran. */
    public static View dialog(FragmentActivity a, String tag) {
        Await.until(tag + " not shown", () -> {
            DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
            // Waits for the dialog itself to show and not just for the fragment, because
            // getDialog() stays null until the fragment has created its dialog.
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        // The root is the dialog window's decor view, so ids are looked up across the whole
        // dialog.
        View root = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        assertNotNull(root);
        return root;
    }

    /** Confirms a TipNoTitleDialog. */
    public static void confirm(FragmentActivity a, String tag) {
        dialog(a, tag).findViewById(R.id.tv_comfir).performClick();
    }

    /** Lays a list out on a tall screen so all its rows exist as child views. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exactly 20000 px tall, unlike the AT_MOST height in SearchPageActivityTest.row, so the
        // list gets the full height even when its rows need less, and long lists have room to bind
        // their rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger pulls the view up from near its bottom to near its top (a load-more). */
    public static void pullUp(ViewGroup v) {
        // Sized to 1080 x 1800 first, so the touch coordinates fall inside the view.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1800);
        // All events share one down time t; the moves are stamped t + 10 and the up t + 20.
        long t = SystemClock.uptimeMillis();
        // Down at y 1600, then moves from 1500 to 200 in 100 px steps, 14 moves in all, then up at
        // 200: a 1400 px drag upward.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1600, 0));
        for (int y = 1500; y >= 200; y -= 100) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, 200, 0));
    }
}
