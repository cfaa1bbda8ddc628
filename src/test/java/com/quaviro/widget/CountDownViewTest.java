/*
 * Drives CountDownView directly. setDefault seeds the seconds and a row position, countDown steps
 * the timer by hand, and start and stop run it on its own. The display is read back as mm:ss from
 * two TextViews.
 */
package com.quaviro.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.quaviro.mvvmbase.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CountDownViewTest {

    /**
     * Joins the minute and second TextViews with ':' so assertions can compare "mm:ss" strings.
     */
    private static String shown(CountDownView view) {
        return ((TextView) view.findViewById(R.id.tv_time1)).getText() + ":"
                + ((TextView) view.findViewById(R.id.tv_time2)).getText();
    }

    @Test
    public void showsMinutesAndSecondsAndTicksDown() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        // 300 seconds shows as 05:00, and one manual step shows 04:59.
        view.setDefault(300, 0);
        assertEquals("05:00", shown(view));
        view.countDown();
        assertEquals("04:59", shown(view));
    }

    /** OrderListAdapter reuses a row: one that once reached 00:00 must tick again after setDefault/start. */
    @Test
    public void rowThatReachedZeroTicksAgainWhenReused() throws Exception {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        final List<Integer> stopped = new ArrayList<>();
        view.setCountDownListener(new CountDownListener() {
            @Override
            public void orderTimeStop(int position) {
                stopped.add(position);
            }
        });
        view.setDefault(1, 4);
        view.countDown();
        assertEquals("00:00", shown(view));
        // A step taken while already at 00:00 reports the stop once, with the position 4 passed to
        // setDefault.
        view.countDown();
        assertEquals("[4]", stopped.toString());

        view.setDefault(3, 7);
        view.start();
        long deadline = System.currentTimeMillis() + 5_000;
        // Polls until the display leaves 00:03 or five real seconds pass. It idles the main looper
        // so that posted work runs, and sleeps briefly between checks.
        while (shown(view).equals("00:03") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stops before asserting so that no second tick can change the text. 3 seconds after
        // exactly one tick is 00:02.
        view.stop();
        assertEquals("00:02", shown(view));
    }
}
