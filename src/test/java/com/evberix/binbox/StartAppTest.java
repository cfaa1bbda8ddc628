/*
 * Runs the app under Robolectric, starting from its launcher activity, and follows it from screen
 * to screen. It moves the main looper's clock forward and then starts whatever activity the
 * current one asked for. launch, after and start form that chain. print and collect write each
 * screen's visible texts to standard output before the test leaves it. One test covers the first
 * launch through the guide, the other a later launch through the ad screen, and both end at a home
 * screen whose banners, goods and box pager have filled.
 */
package com.evberix.binbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app runs from the manifest's launcher, with the backend stand-in, and each screen it reaches is printed
 * with the texts it shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions to the shadow application, so any permission check a
        // screen makes comes back granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void firstRunGoesFromSplashThroughGuideToHome() {
        Activity splash = launch();
        // 2000 ms pass on the main looper before the screen the splash started is taken.
        Activity guide = after(splash, 2000);
        assertEquals(GuideActivity.class, guide.getClass());
        ((ViewPager) guide.findViewById(R.id.view_pager_guide)).setCurrentItem(3);
        guide.findViewById(R.id.tv_use_now).performClick();
        // after with 0 ms only picks up the activity that the click already started.
        assertHomeShowsBackendData(after(guide, 0));
    }

    @Test
    public void returningUserGoesFromSplashThroughAdToHome() {
        // Makes its own first run so the second launch takes the returning-user path, without
        // depending on the other test having run.
        after(launch(), 2000); // the guide, seen once
        Activity splash = launch();
        Activity ad = after(splash, 2000);
        assertEquals(AdvertisingActivity.class, ad.getClass());
        // The ad screen gets 6000 ms before the home screen is taken.
        assertHomeShowsBackendData(after(ad, 6000));
    }

    private void assertHomeShowsBackendData(Activity home) {
        assertEquals(HomePageActivity.class, home.getClass());
        final RecyclerView banners = home.findViewById(R.id.recycle_banner);
        final RecyclerView goods = home.findViewById(R.id.recycle_goods);
        final View boxes = home.findViewById(R.id.view_pager_box);
        // Requires more than one banner, at least one goods row and a box code view inside the
        // pager, so that print and the assertion below see filled data.
        Await.until(() -> banners.getAdapter().getItemCount() > 1 && goods.getAdapter().getItemCount() > 0
                && boxes.findViewById(R.id.tv_box_code) != null);
        print(home);
        assertTrue(((TextView) boxes.findViewById(R.id.tv_box_code)).getText().toString().startsWith("No."));
    }

    /** Starts the activity the manifest names as the launcher. */
    private Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves an implicit MAIN/LAUNCHER intent limited to the app's package, then makes it
        // explicit with the class name found, so start can load that class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, info.activityInfo.name));
    }

    /** Lets the given time pass on the main looper, then starts the screen the activity asked for. */
    private Activity after(Activity current, long millis) {
        print(current);
        // idleFor moves the clock forward and runs every message due by then, which lets delayed
        // navigation fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Takes the oldest intent the activity started; if it started none, this is null and start
        // fails on it.
        Intent next = shadowOf(current).getNextStartedActivity();
        return start(next);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, post-create, resume and visible
            // before it is returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns an unknown class name into a test failure, so callers don't have to handle a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Prints a line such as "Screen: GuideActivity [first text, second text]".
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are gathered depth-first, a parent before its children and children in index
        // order; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
