/*
 * Drives HomePageActivity and AdvertisingActivity under Robolectric, with data from the state
 * TestBackend holds. It covers four jobs: the home's app-update download and install, the click
 * upload the home key sets off, the notice a blacklisted user sees, and the three routes a tapped
 * splash ad can take. setUp resets TestBackend and grants location before every test. Each test
 * then builds its screen through home() or tapAd() and polls with Await.until for asynchronous
 * results such as a filled list, a shown dialog or a started service. Started activities and
 * services are read from Robolectric's records, so each test consumes intents in the order the
 * code started them.
 */
package com.evberix.binbox.home_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.evberix.binbox.AdvertisingActivity;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.web.WebPageActivity;
import com.quaviro.mvvmbase.upload.DownLoadService;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The home's update, usage upload and blacklist notice, and the splash ad's routes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The Robolectric application: its shadow grants permissions, records started services and
     * activities, and delivers the home-key broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting first keeps logins, blacklists, collected uploads and added ad properties from
        // one test out of the next; the ad tests change the shared ad object.
        TestBackend.reset();
        // Granted before any home is built, so every home starts with location permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Builds and sets up a home from the given intent, and returns it only once the goods list has
     * a row, so callers act on a home whose first load has finished. The ad login test passes the
     * ad's intent here so the home reads its extras on create.
     */
    private HomePageActivity home(Intent intent) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        RecyclerView goods = home.findViewById(R.id.recycle_goods);
        Await.until(() -> goods.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The shown dialog holding this view. */
    private static Dialog dialog(int viewId) {
        // Polls until some shown dialog holds the view, then searches the same list again for the
        // first such dialog, so the find succeeds whenever the wait did.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(viewId) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(viewId) != null).findFirst().get();
    }

    @Test
    public void updateDownloadsTheApkFromTheBackendAndInstallsIt() {
        // Storage permissions and install rights are set before the home opens, so tapping update
        // proceeds to the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        home(new Intent());
        // The update dialog appears by itself when the home opens; it is found by its
        // btn_cancleupdate view.
        Dialog update = dialog(R.id.btn_cancleupdate);
        update.findViewById(R.id.btn_cancle).performClick(); // "update now": storage permission, then the download service
        Await.until(() -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric records a started service without running it, so the recorded intent is
        // consumed and handled here on the test thread, performing the download.
        Robolectric.buildIntentService(DownLoadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        // Waits until the shadow process records a kill of this pid, and only then checks the
        // progress text and the started activity.
        Await.until(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("100%", ((TextView) update.findViewById(R.id.tv_percent)).getText().toString());
        // The install step must be a view intent typed as an Android package archive.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void homeKeyUploadsTheTrackedClicks() {
        // A fixed ANDROID_ID is put into secure settings before the home is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        HomePageActivity home = home(new Intent());
        Await.until(() -> home.findViewById(R.id.layout_box_info) != null);
        // The box-info tap is the tracked click; the close-system-dialogs broadcast with reason
        // "homekey" sends the upload, and the test waits until TestBackend has collected one and
        // checks that its text holds PropertyUtils.HOME_MAP.
        home.findViewById(R.id.layout_box_info).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Await.until(() -> !TestBackend.state().collected().isEmpty());
        assertTrue(TestBackend.state().collected().get(0).toString().contains(PropertyUtils.HOME_MAP));
    }

    @Test
    public void blacklistedUserSeesTheNoticeAndCanCallService() {
        // The token TestBackend issues for this number is saved where the app reads it, and that
        // same number is then blacklisted, so the home's first load sees a logged-in, blacklisted
        // user.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, TestBackend.state().login("13800138000"));
        TestBackend.state().markBlack("13800138000");
        HomePageActivity home = home(new Intent());
        // The notice dialog is found by the tv_desBig view that shows the service number.
        TextView phone = dialog(R.id.tv_desBig).findViewById(R.id.tv_desBig);
        assertEquals("400-555-0100", phone.getText().toString());
        phone.performClick();
        // Idling the main looper runs the fragment transaction the tap committed, so
        // "tipNoTitleDialog" is attached before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tipNoTitleDialog") instanceof DialogFragment);
    }

    /** Starts the splash ad as the splash does for a returning user, and taps its poster once the ad is in. */
    private Intent tapAd() {
        // Built with no extras, which is how the splash starts it for a returning user.
        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // Every poll taps the poster again and stops once an activity has started, so a tap made
        // before the ad loaded is simply retried; the started intent is then consumed and
        // returned.
        Await.until(() -> {
            ad.findViewById(R.id.im_ad_poster).performClick();
            return shadowOf(ad).peekNextStartedActivity() != null;
        });
        return shadowOf(ad).getNextStartedActivity();
    }

    @Test
    public void adOpensItsWebPageWithTheCustomerId() {
        // The customer id is saved before the tap, and the page URL must end with it as the
        // customerId query parameter.
        SPUtils.saveString(Constants.SP_KEY_CUSTOMERID, "10001");
        Intent web = tapAd();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Summer drinks", web.getStringExtra("Title"));
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, web).setup().get();
        assertEquals("http://127.0.0.1:18080/h5/ad.html?customerId=10001",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void adNeedingLoginGoesHomeThenToLoginWithItsPage() {
        // With needLogin added to the ad, the tap goes home with IsFromFirstAd set rather than to
        // the page; the home built from that intent then starts LoginDialogActivity carrying the
        // ad's URL and title.
        TestBackend.state().ad().addProperty("needLogin", 1);
        Intent toHome = tapAd();
        assertTrue(toHome.getBooleanExtra("IsFromFirstAd", false));
        Intent login = shadowOf(home(toHome)).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/ad.html", login.getStringExtra("webUrl"));
        assertEquals("Summer drinks", login.getStringExtra("webUrlTitle"));
    }

    @Test
    public void adWithANativeRouteOpensTheBoxGoods() {
        // With these three properties on the ad, the tap must open GoodsListActivity for box
        // BX1001 instead of a web page.
        TestBackend.state().ad().addProperty("skipType", 1);
        TestBackend.state().ad().addProperty("appRouteType", 4);
        TestBackend.state().ad().addProperty("boxCode", "BX1001");
        Intent goods = tapAd();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("BX1001", goods.getStringExtra("boxCode"));
    }
}
