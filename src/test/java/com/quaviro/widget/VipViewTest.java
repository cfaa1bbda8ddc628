/*
 * Measures how far VipView's first bar is coloured for a given growth value. The test draws the
 * view into a Canvas subclass that records the right edges of the rounded rects. A fixed 360x640dp
 * xxhdpi screen keeps the measured sizes the same from run to run.
 */
package com.quaviro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quaviro.mvvmbase.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class VipViewTest {

    /** Right edge of the coloured part of the first bar (the second rounded rect drawn). */
    private static float firstBarFill(int growth) {
        VipView view = new VipView(RuntimeEnvironment.getApplication());
        view.setCur_growth_value(growth);
        view.startDraw();
        final float[] right = new float[2];
        final int[] count = {0};
        // Only the first two drawRoundRect calls are kept. Later calls only raise the counter.
        view.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint p) {
                if (count[0] < 2) {
                    right[count[0]] = r;
                }
                count[0]++;
            }
        });
        // Returned as a fraction of the first rect's right edge, so 0.5 means the coloured part
        // ends halfway along it.
        return right[1] / right[0];
    }

    @Test
    public void firstBarFillsFromItsIconTowardsItsEndAsGrowthRises() {
        // Growth 0 is expected to stop at half. 100 and 200 should fall strictly between half and
        // full and rise in that order, and 250 should reach full.
        assertEquals(0.5f, firstBarFill(0), 0.01f);
        float at100 = firstBarFill(100);
        float at200 = firstBarFill(200);
        assertTrue(at100 > 0.5f);
        assertTrue(at200 > at100);
        assertTrue(at200 < 1f);
        assertEquals(1f, firstBarFill(250), 0.01f);
    }
}
