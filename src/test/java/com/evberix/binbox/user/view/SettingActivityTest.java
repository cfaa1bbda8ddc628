/*
 * Checks the settings screen: switching language, the about page and sharing the app to WeChat.
 * Setup only resets the backend, and each test builds its own SettingActivity. The language test
 * reads the saved languageType preference and the title bar text of a newly built settings screen
 * after each switch. The about page shows the version, opens the web site and dials the service
 * line after a confirm dialog and the phone permission.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.web.WebPageActivity;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Settings: language, about (version, site, service phone) and sharing the app to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String title(SettingActivity a) {
        // The title bar is an included layout, so its tv_title is looked up inside title_setting.
        return ((TextView) a.findViewById(R.id.title_setting).findViewById(R.id.tv_title)).getText().toString();
    }

    private static LanguageActivity language(SettingActivity from) {
        from.findViewById(R.id.rl_language).performClick();
        // The settings row starts LanguageActivity; next supplies that intent to build it.
        return Robolectric.buildActivity(LanguageActivity.class, next(LanguageActivity.class)).setup().get();
    }

    @Test
    public void languageSwitchChangesTheAppsTexts() {
        SettingActivity old = settings();
        assertEquals("Settings", title(old));

        language(old).findViewById(R.id.rl_chinese).performClick();
        // Choosing Chinese saves languageType 1 and finishes the current settings screen.
        assertEquals(1, SPUtils.getInt("languageType", -1));
        assertTrue(old.isFinishing());
        // The app restarts at HomePageActivity; a settings screen built afterwards shows the
        // Chinese title.
        next(HomePageActivity.class);
        SettingActivity chinese = settings();
        assertEquals("设置", title(chinese));

        language(chinese).findViewById(R.id.rl_english).performClick();
        // Choosing English saves 2, and a new settings screen is back to "Settings".
        assertEquals(2, SPUtils.getInt("languageType", -1));
        next(HomePageActivity.class);
        assertEquals("Settings", title(settings()));
    }

    @Test
    public void aboutShowsTheVersionTheSiteAndCallsService() {
        SettingActivity s = settings();
        s.findViewById(R.id.rl_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(AboutActivity.class)).setup().get();
        // The about page shows the version as "V1.0.0".
        assertEquals("V1.0.0", UserTests.text(about, R.id.tv_version));

        about.findViewById(R.id.rl_web).performClick();
        assertEquals(WebAppUrlConstants.getInstance().getBingoBoxUrl(), next(WebPageActivity.class).getStringExtra("Url"));

        about.findViewById(R.id.rl_phone).performClick();
        // Calling service first shows a confirm dialog tagged "tipNoTitleDialog", then asks for
        // CALL_PHONE.
        UserTests.confirm(about, "tipNoTitleDialog");
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // After the grant the dialler opens with the service number as a tel: Uri.
        assertEquals("tel:400 555 0100", dial.getData().toString());
    }

    @Test
    public void theAppIsSharedToWeChat() {
        WeChatApp.install();
        SettingActivity s = settings();
        s.findViewById(R.id.rl_share).performClick();
        // Share goes through a dialog tagged "shareDialog"; its WeChat entry starts an activity in
        // WeChat's package.
        UserTests.dialog(s, "shareDialog").findViewById(R.id.ll_share_wx).performClick();
        Intent toWeChat = shadowOf(s).getNextStartedActivity();
        assertEquals(WeChatApp.PACKAGE, toWeChat.getComponent().getPackageName());
        // The title carried to WeChat is the app's welcome string.
        assertEquals(s.getString(R.string.welcomeBBAPP), toWeChat.getStringExtra("_wxobject_title"));
    }
}
