/*
 * Opens the user centre screens against the local backend and checks what they show for a
 * signed-in, signed-out, member, expired-session and Malaysian user. Every test starts from a
 * reseeded state. Each test changes the state first, then signs in, then opens the screen, because
 * the screen reads the session and the user as it is created. open waits for the latest dialog to
 * close, which is taken as the user info having arrived; views filled by later requests are
 * awaited one by one.
 */
package com.evberix.binbox.user;

import static com.evberix.binbox.user.UserTests.MOBILE;
import static com.evberix.binbox.user.UserTests.next;
import static com.evberix.binbox.user.UserTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.view.BingoCoinActivity;
import com.evberix.binbox.user.view.FaceActivity;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The personal centres (as the home opens them) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /**
     * Fresh seeded state from TestBackend.reset(), which also drops the previous test's
     * singletons.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    /**
     * Builds the screen with no intent through create, start and resume, then polls until the
     * latest dialog shown is no longer showing, which this class takes as the user info having
     * arrived.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        Await.until("user info did not arrive", () -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void loggedInCentreShowsThePersonCentre() {
        UserTests.login(backend);
        UserCenterActivity a = open(UserCenterActivity.class);

        assertEquals("Box Tester", text(a, R.id.tv_user_name));
        assertEquals(View.GONE, a.findViewById(R.id.tv_login_tip).getVisibility());
        // Each count is the number followed by its unit string; 20 and 2 are the seeded user's
        // coin and coupon totals.
        assertEquals("20" + a.getString(R.string.bingo_coin_unit), text(a, R.id.tv_bingo_count));
        assertEquals("2" + a.getString(R.string.coupon_unit), text(a, R.id.tv_coupon_count));
        assertEquals(a.getString(R.string.open_vip), text(a, R.id.tv_vip_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_order_tip).getVisibility());
        assertEquals(a.getString(R.string.face_not_open), text(a, R.id.tv_face_status));
        // The unread dot and the invite entry come from separate requests, so they are awaited
        // rather than read at once.
        Await.until("no unread dot", () -> a.findViewById(R.id.view_message).getVisibility() == View.VISIBLE);
        Await.until("no invite entry", () -> a.findViewById(R.id.layout_gift).getVisibility() == View.VISIBLE);
        // The loaded user info is also held by UserUtils, with the signed-in mobile.
        assertEquals(MOBILE, UserUtils.getUserInfo().getMobile());

        a.findViewById(R.id.layout_bingo).performClick();
        next(BingoCoinActivity.class);
    }

    @Test
    public void inviteActivitySwitchedOffHidesTheGiftEntry() {
        // Switched off before the screen opens, so the status request the screen makes already
        // sees 0.
        backend.setActivityStatus("invite_courtesy", 0);
        UserTests.login(backend);
        UserCenterActivity a = open(UserCenterActivity.class);
        // the activity's answer is in once its request tag is released
        Await.until(() -> !ReflectionHelpers.<List<String>>getField(RetrofitFactory.getInstance(), "mReqTags").contains("getJudgeShare"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_gift).getVisibility());
    }

    @Test
    public void loggedOutCentreAsksLoginAndThenOpensTheEntry() {
        // With no token saved, the screen shows the login tip, hides the name and shows "--" for
        // counts.
        UserCenterActivity a = open(UserCenterActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_user_name).getVisibility());
        assertEquals("--", text(a, R.id.tv_coupon_count));

        a.findViewById(R.id.layout_coupon).performClick();
        // The coupon tap asks for login through a started-for-result intent whose gotoType, 3, the
        // result has to carry back.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginDialogActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3, login.intent.getIntExtra("gotoType", 0));

        // the login dialog signs in and answers with the page to open
        UserTests.login(backend);
        // The screen reacts to the result by opening the coupon list and showing the user, who is
        // now signed in.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("gotoType", 3));
        next(CouponListActivity.class);
        assertEquals("Box Tester", text(a, R.id.tv_user_name));
    }

    @Test
    public void vipMemberSeesTheExpiryDate() {
        // Both member fields are changed on the backend user before login, so the info the screen
        // loads already carries them.
        backend.user(MOBILE).addProperty("paidMemberStatus", 0);
        backend.user(MOBILE).addProperty("memberEndTime", "2030-01-31");
        UserTests.login(backend);
        UserCenterActivity a = open(UserCenterActivity.class);
        // The expected text is the expiry string with the date filled in, then a comma and a
        // space, then the renewal string.
        assertEquals(a.getString(R.string.vip_overtime, "2030-01-31") + ", " + a.getString(R.string.vip_continue), text(a, R.id.tv_vip_status));
    }

    @Test
    public void expiredSessionFallsBackToTheLoggedOutCentre() {
        // A token the backend does not know; the screen falls back to the signed-out view and
        // clears the stored token.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, "expired");
        UserCenterActivity a = open(UserCenterActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login_tip).getVisibility());
        assertEquals("", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
    }

    @Test
    public void malaysianCentreShowsTheUserWithoutCoinsCouponsOrVip() {
        // Saved before the screen opens, as JSON holding only the country.
        SPUtils.saveString(Constants.SP_KEY_LOCATION, "{\"country\":\"Malaysia\"}");
        UserTests.login(backend);
        UserCenterMalaysiaActivity a = open(UserCenterMalaysiaActivity.class);
        assertEquals("Box Tester", text(a, R.id.tv_user_name));
        assertEquals(View.GONE, a.findViewById(R.id.layout_coupon_coin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_vip_info).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_common_vip).getVisibility());
        Await.until("no unread dot", () -> a.findViewById(R.id.view_message).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.layout_face).performClick();
        // The face entry passes the user as a serializable extra, which is checked here by its
        // customer id.
        UserEntity user = (UserEntity) next(FaceActivity.class).getSerializableExtra("userInfo");
        assertNotNull(user);
        assertEquals("10001", user.getCustomerId());
    }
}
