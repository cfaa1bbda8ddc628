/*
 * Exercises HomePageActivity under Robolectric, with data from TestBackend. The cases are the
 * nearest box and its goods, the screen at a place with no box, the goods detail, banner routing,
 * the VIP task and order prompts, the open-door button, the exits to other screens and reloading
 * on resume. setUp resets TestBackend and grants location. open() builds the home through a
 * controller kept in fields and waits until goods and banners have loaded; the helpers banners()
 * and next() then read that same home. next() consumes started intents one by one, so each check
 * sees the intent its own tap produced. A test that needs a user logs in before open(), so the
 * first load sees the token; only the resume test logs in afterwards.
 */
package com.evberix.binbox.home_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.GuideImageActivity;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.map.MapActivity;
import com.evberix.binbox.member.acitivity.VipCenterActivity;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.search.SearchPageActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.web.WebPageActivity;
import com.google.zxing.activity.CaptureActivity;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * The activity under test, set by open() or directly by the no-box test; banners() and next()
     * read it, so they work only after it is set.
     */
    private HomePageActivity home;
    /**
     * Kept so the resume test can pause and resume this same instance.
     */
    private ActivityController<HomePageActivity> controller;

    @Before
    public void setUp() {
        TestBackend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void login() {
        // Saves the token TestBackend issues for this number under the key the app reads, so later
        // requests count as logged in.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, TestBackend.state().login("13800138000"));
    }

    private HomePageActivity open() {
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        final RecyclerView goods = home.findViewById(R.id.recycle_goods);
        // Requiring more than one banner waits past the single default banner, which is all the
        // no-box test ever sees.
        Await.until(() -> goods.getAdapter().getItemCount() > 0 && banners().getAdapter().getItemCount() > 1);
        return home;
    }

    private RecyclerView banners() {
        return home.findViewById(R.id.recycle_banner);
    }

    private Intent next() {
        // Removes and returns the next started intent, or null if none was started, which the
        // no-box test relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void nearestBoxAndItsGoodsShow() {
        open();
        ViewPager boxes = home.findViewById(R.id.view_pager_box);
        // The box pager fills its pages after loading, so the code view is awaited before it is
        // read.
        Await.until(() -> boxes.findViewById(R.id.tv_box_code) != null);
        assertEquals("No.BX1001", ((TextView) boxes.findViewById(R.id.tv_box_code)).getText().toString());
        boxes.findViewById(R.id.layout_box_info).performClick();
        Intent map = next();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("BX1001", map.getStringExtra("boxCode"));
        // Opening the map also sets the static isHomeNeedRefresh flag, which the resume test shows
        // the home clearing after a reload.
        assertTrue(BingoApplication.isHomeNeedRefresh);
    }

    @Test
    public void placeWithNoBoxOrCityShowsTheNoticeAndTheDefaultBanner() {
        // A location far from every seeded box and city. Installed as LocationClient's default, it
        // reaches the home instead of the usual location; the finally block clears it again for
        // later tests.
        BDLocation far = new BDLocation();
        far.setLatitude(23.13);
        far.setLongitude(113.26);
        far.setLocType(161);
        LocationClient.setDefaultLocation(far);
        try {
            home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
            View boxes = home.findViewById(R.id.view_pager_box);
            Await.until(() -> boxes.findViewById(R.id.tv_map_no_box) != null
                    && boxes.findViewById(R.id.tv_map_no_box).getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.map_no_box_tip),
                    ((TextView) boxes.findViewById(R.id.tv_map_no_box)).getText().toString());
            // no city, no banners: the default banner shows, and a tap on it goes nowhere
            Await.until(() -> banners().findViewHolderForAdapterPosition(0) != null);
            // Exactly one banner, the default, and tapping it must start no activity.
            assertEquals(1, banners().getAdapter().getItemCount());
            banners().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_banner).performClick();
            assertNull(next());
        } finally {
            LocationClient.setDefaultLocation(null);
        }
    }

    @Test
    public void goodsTapOpensTheGoodsDetail() {
        open();
        RecyclerView goods = home.findViewById(R.id.recycle_goods);
        // A goods tap adds a GoodsDetailDialog fragment; idling the main looper commits it before
        // the lookup by tag.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GoodsDetailDialog detail = (GoodsDetailDialog) home.getSupportFragmentManager().findFragmentByTag("goodsDetailDialog");
        assertNotNull(detail);
        // Dismissing and idling again removes the fragment before the test ends.
        detail.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerTapRoutesByItsTarget() {
        open();
        RecyclerView banners = banners();
        // Each row holds the expected target class, the extra to read and its value, in banner
        // order. The second row expects login, because that banner needs a user and nobody is
        // logged in.
        String[][] routes = {{WebPageActivity.class.getName(), "Url", "http://127.0.0.1:18080/h5/welcome.html"},
                {LoginDialogActivity.class.getName(), "webUrlTitle", "My coupons"}, // needs login, nobody is logged in
                {GoodsListActivity.class.getName(), "boxCode", "BX1001"}};
        for (int i = 0; i < routes.length; i++) {
            // the adapter loops: the callback gets an unwrapped position (here the second round), reduced by the list size
            int position = routes.length + i;
            banners.scrollToPosition(position);
            Await.until(() -> banners.findViewHolderForAdapterPosition(position) != null);
            banners.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.im_banner).performClick();
            Intent intent = next();
            assertEquals(routes[i][0], intent.getComponent().getClassName());
            assertEquals(routes[i][2], intent.getStringExtra(routes[i][1]));
        }
    }

    @Test
    public void vipTaskAndPromptsShowForALoggedInUser() {
        login();
        open();
        View task = home.findViewById(R.id.layout_vip_task);
        View recover = home.findViewById(R.id.tv_recover_prompt);
        // Both views show only after the logged-in user's data arrive, so the wait covers both;
        // the message status in BingoApplication is filled by then.
        Await.until(() -> task.getVisibility() == View.VISIBLE && recover.getVisibility() == View.VISIBLE);
        assertNotNull(BingoApplication.mMsgStatusEntity);
        task.performClick();
        assertEquals(VipCenterActivity.class.getName(), next().getComponent().getClassName());
        // The recover prompt opens LeaveOutOrderActivity with the recover record and order ids
        // TestBackend holds for this user.
        recover.performClick();
        Intent leaveOut = next();
        assertEquals(LeaveOutOrderActivity.class.getName(), leaveOut.getComponent().getClassName());
        assertEquals("700001", leaveOut.getStringExtra("recoverRecordId"));
        assertEquals("500002", leaveOut.getStringExtra("orderInfoId"));
        home.findViewById(R.id.tv_order_prompt).performClick();
        assertEquals(1, next().getIntExtra("leaveOutOrderCount", 0)); // the list's Unpaid tab shows its red dot
    }

    @Test
    public void openDoorOpensTheCurrentBoxOrAsksForLogin() {
        open();
        // With nobody logged in, the tap shows a notice whose OK button starts login and closes
        // the notice.
        invokeOpen();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        notice.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginDialogActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(notice.isShowing());

        // After login the same tap sends one open-door request; the test waits for TestBackend to
        // count exactly one door opened and for the success toast.
        login();
        invokeOpen();
        Await.until(() -> TestBackend.state().doorsOpened().size() == 1);
        Await.until(() -> home.getString(R.string.home_open_door_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap in the middle of the open-door button. */
    private void invokeOpen() {
        // The button is driven by raw touch events, down and then up 10 ms later, rather than
        // performClick; the x200 dimension is used on both axes as the button's middle.
        View button = home.findViewById(R.id.open_door_view);
        float middle = home.getResources().getDimension(R.dimen.x200);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, middle, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, middle, middle, 0));
    }

    @Test
    public void exitsOpenTheirScreens() {
        open();
        // Parallel arrays: tapping ids[i] must start screens[i]; next() consumes each intent, so
        // each check sees only its own.
        int[] ids = {R.id.im_user, R.id.layout_search, R.id.im_map, R.id.tv_home_guide, R.id.rotation_scan};
        Class<?>[] screens = {UserCenterActivity.class, SearchPageActivity.class, MapActivity.class, GuideImageActivity.class,
                CaptureActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void homeReloadsOnResumeWhenAskedTo() {
        open();
        // Login comes after the first load, so the VIP task can show only if the home loads again.
        // Setting the flag before pause and resume triggers that reload, and the flag must be
        // false afterwards.
        login();
        BingoApplication.isHomeNeedRefresh = true;
        controller.pause().resume();
        View task = home.findViewById(R.id.layout_vip_task);
        Await.until(() -> task.getVisibility() == View.VISIBLE);
        assertTrue(!BingoApplication.isHomeNeedRefresh);
    }
}
