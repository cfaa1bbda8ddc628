/*
 * Checks that ending the session from SettingActivity clears everything the login dialog stored.
 * signedIn rebuilds that signed-in state directly: it maps the backend's user record to a
 * UserEntity, sets the given token, saves it and adds the push alias. logout taps the quit entry,
 * waits until the confirm dialog tagged Logout_tipNoTitleDialog is showing, then confirms. One
 * test signs in with a token the backend issued; the other uses one it never issued, so the server
 * answers 401.
 */
package com.evberix.binbox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alibaba.sdk.android.push.CommonCallback;
import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.user.view.SettingActivity;
import com.google.gson.Gson;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.push.MPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logout from the settings screen, and a 401 ending the session, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private static final String PHONE = "13912345678";
    /**
     * Must equal what the login dialog registers: the upper-cased Md5Util.toLong of the fixed
     * prefix plus PHONE.
     */
    private static final String ALIAS = Md5Util.toLong("ExampleShopApp" + PHONE).toUpperCase();
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    /** The session and push alias as the login dialog leaves them. */
    private void signedIn(String token) {
        // Gson maps the backend's JSON record so the saved user has the same fields the server
        // returns; only the token is then replaced with the caller's.
        UserEntity user = new Gson().fromJson(backend.user(PHONE), UserEntity.class);
        user.setToken(token);
        UserUtils.saveUserInfo(user);
        MPushManager.cloudPushService.addAlias(ALIAS, null);
    }

    /** The device's push aliases, as the push service lists them. */
    static String aliases() {
        // The one-slot array lets the anonymous callback pass the list back; out[0] is read right
        // after listAliases, so it is set only if onSuccess ran during that call, and onFailed
        // leaves it null.
        final String[] out = new String[1];
        MPushManager.cloudPushService.listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        return out[0];
    }

    private static void logout(SettingActivity settings) {
        settings.findViewById(R.id.tv_quick).performClick();
        // The confirm dialog is not there the moment the click returns, so the wait checks the
        // fragment, its dialog and isShowing before tv_comfir is tapped.
        Await.until(() -> {
            DialogFragment f = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("Logout_tipNoTitleDialog");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("Logout_tipNoTitleDialog"))
                .getDialog().findViewById(R.id.tv_comfir).performClick();
    }

    @Test
    public void logoutClearsTheSessionAndRemovesThePushAlias() {
        // backend.login returns a token the backend accepts for this user, so the logout request
        // itself succeeds.
        String token = backend.login(PHONE);
        signedIn(token);
        assertTrue(aliases().contains(ALIAS));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        logout(settings);
        Await.until("logout did not finish", settings::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(UserUtils.isLogin());
        // The default "x" makes the check fail if a key is missing, so each key must be present
        // and set to the empty string.
        assertEquals("", SPUtils.getString(Constants.SP_KEY_PHONE, "x"));
        assertEquals("", SPUtils.getString(Constants.SP_KEY_CUSTOMERID, "x"));
        assertEquals("", SPUtils.getString(Constants.SP_KEY_USERINFO, "x"));
        assertFalse(aliases().contains(ALIAS));
    }

    @Test
    public void anExpiredSessionAnswered401IsCleared() {
        backend.login(PHONE);
        // The backend never issued this token, so the logout request is answered 401 instead of
        // succeeding.
        signedIn("expired-token");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        logout(settings);
        Await.until(() -> !UserUtils.isLogin());
        assertEquals("", SPUtils.getString(Constants.SP_KEY_PHONE, "x"));
        assertEquals("", SPUtils.getString(Constants.SP_KEY_USERINFO, "x"));
        // The 401 path clears the session and shows the a401 toast, yet unlike a normal logout the
        // settings screen stays open.
        Await.until(() -> settings.getString(R.string.a401).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
    }
}
