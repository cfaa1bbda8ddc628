/*
 * Drives LoginDialogActivity under Robolectric against the BackendState that TestBackend.reset()
 * hands back, and checks what the dialog leaves behind rather than how it works inside. Each test
 * calls open to build the activity from an Intent and keep the phone and code input items.
 * loginWithCaptcha fills the phone, asks for a code, copies the code the backend recorded for that
 * number and submits it. Assertions read the activity result, SPUtils, UserUtils, the backend's
 * user record, the push aliases from LogoutTest.aliases and the intents captured by Robolectric's
 * shadows. tearDown ends the controller only when a test opened one.
 */
package com.evberix.binbox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alipay.sdk.app.AuthTask;
import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.login.adapter.SelCountryAdapter;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.web.PrivacyPolicyActivity;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.wxapi.WXEntryActivity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoLoginItemView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

/** The login dialog against the backend stand-in: phone login, input checks, country picker, WeChat/Alipay, links. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {
    /**
     * Every login test uses this number, and the backend keys its captchas and user records by it,
     * so backend.captcha(PHONE) and backend.user(PHONE) see what the dialog did.
     */
    private static final String PHONE = "13912345678";
    /**
     * Replaced in every setUp, so users, captchas and third-party bindings from one test never
     * reach the next.
     */
    private BackendState backend;
    private Application app;
    /**
     * controller, activity, phone and code are set only by open, so they stay null in a test that
     * never calls it.
     */
    private ActivityController<LoginDialogActivity> controller;
    private LoginDialogActivity activity;
    private BingoLoginItemView phone, code;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so no test leaves a resumed dialog behind; the null check
        // covers tests that never opened one.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume before returning, so the findViewById calls below
        // already find the inflated views.
        controller = Robolectric.buildActivity(LoginDialogActivity.class, intent).setup();
        activity = controller.get();
        phone = activity.findViewById(R.id.login_phone);
        // The verification-code item keeps the id login_versionCode; its BingoLoginItemView
        // supplies the get-code button, the countdown label and the text field.
        code = activity.findViewById(R.id.login_versionCode);
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /** Gets the code the stand-in "sent" to the phone and logs in with it. */
    private void loginWithCaptcha(String mobile) {
        phone.getEditText().setText(mobile);
        code.getTvGetVersion().performClick();
        // The get-code click does not record a captcha at once, so this polls until the backend
        // holds one for mobile; reading it earlier could give null.
        Await.until(() -> backend.captcha(mobile) != null);
        code.getEditText().setText(backend.captcha(mobile));
        text(R.id.btn_login).performClick();
        // A finishing dialog is the sign that login ended; callers then check the result and the
        // saved session.
        Await.until("login did not finish", activity::isFinishing);
    }

    @Test
    public void phoneLoginSavesTheSessionAndReturnsTheCallersGotoType() {
        // the logged-out user centre asks for login before the coupons (gotoType 3)
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Tapping the coupon entry while logged out makes the user centre start the dialog for a
        // result, and open reuses that exact intent so the dialog gets the caller's extras.
        centre.findViewById(R.id.layout_coupon).performClick();
        open(shadowOf(centre).getNextStartedActivityForResult().intent);
        phone.getEditText().setText(PHONE);
        code.getTvGetVersion().performClick();
        Await.until(() -> backend.captcha(PHONE) != null);
        // The countdown label must be showing once a code has been sent, before the code is typed.
        assertEquals(View.VISIBLE, code.getTvCountTime().getVisibility());
        code.getEditText().setText(backend.captcha(PHONE));
        text(R.id.btn_login).performClick();
        Await.until("login did not finish", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getIntExtra falls back to 0, so reading 3 proves the dialog handed the caller's gotoType
        // back.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("gotoType", 0));
        assertTrue(UserUtils.isLogin());
        assertEquals(PHONE, SPUtils.getString(Constants.SP_KEY_PHONE, ""));
        // The saved customer id has to equal the backend's record for this number, not merely be
        // non-empty.
        assertEquals(backend.user(PHONE).get("customerId").getAsString(), SPUtils.getString(Constants.SP_KEY_CUSTOMERID, ""));
        assertEquals(PHONE, UserUtils.getUserInfo().getMobile());
        // The alias is the upper-cased Md5Util.toLong of the fixed prefix plus the phone, the same
        // value LogoutTest keeps in ALIAS, so a successful login must have added it to the push
        // service.
        assertTrue(LogoutTest.aliases().contains(Md5Util.toLong("ExampleShopApp" + PHONE).toUpperCase()));
    }

    @Test
    public void bannerLoginGoesOnToTheBannersPage() {
        // as a banner or the launch ad starts it when the user is logged out
        String url = WebAppUrlConstants.getInstance().getBingoBoxUrl();
        // status 1 together with webUrl, webUrlTitle and the route extras is how a banner starts
        // the dialog; after login it must go on to that page instead of only finishing.
        open(new Intent(app, LoginDialogActivity.class).putExtra("status", 1).putExtra("bannerType", 0)
                .putExtra("webUrl", url).putExtra("webUrlTitle", "Summer sale").putExtra("appRouteType", 0));
        loginWithCaptcha(PHONE);
        // The next started intent must be WebPageActivity with the banner's url under Url and its
        // title under Title.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("Url"));
        assertEquals("Summer sale", page.getStringExtra("Title"));
    }

    @Test
    public void inputChecksStopEmptyOrBadPhonesAndShortCodes() {
        open(new Intent(app, LoginDialogActivity.class));
        // With the phone still empty, the get-code click puts string a5003 in tv_error; the
        // malformed number below gets a5002, so each case has its own message.
        code.getTvGetVersion().performClick();
        assertEquals(activity.getString(R.string.a5003), text(R.id.tv_error).getText().toString());
        phone.getEditText().setText("0123456");
        code.getTvGetVersion().performClick();
        assertEquals(activity.getString(R.string.a5002), text(R.id.tv_error).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tv_error).getVisibility());

        phone.getEditText().setText(PHONE);
        // A two-digit code must not log in: one second of main-looper time lets any posted or
        // delayed work run, and the dialog must still be open with no session.
        code.getEditText().setText("12");
        text(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertFalse(UserUtils.isLogin());
    }

    /**
     * RecyclerView binds rows and applies a scroll position only in a layout pass, so the test
     * runs one by hand at a fixed 480 by 800 pixels after each change it wants to read.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void countryPickerListsHotThenLettersAndSetsTheCode() {
        open(new Intent(app, LoginDialogActivity.class));
        // tv_country inside the phone item opens the country panel rl_selected_countryCode.
        phone.findViewById(R.id.tv_country).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_selected_countryCode).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_selCountry);
        SelCountryAdapter adapter = (SelCountryAdapter) list.getAdapter();
        // Letting posted work run for 100 ms before polling gives the country list time to fill
        // past its first rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Await.until(() -> adapter.getItemCount() > 3);
        // Row 2 belongs to the hot group; the loop then checks that group chars never drop from
        // row 3 onward, which keeps the letter groups in A to Z order.
        assertEquals('热', adapter.getGroupChar(2));
        for (int i = 4; i < adapter.getItemCount(); i++) {
            assertTrue(adapter.getGroupChar(i - 1) <= adapter.getGroupChar(i));
        }

        layout(list);
        // the side index: touching 'M' shows it and scrolls to the first 'M' country
        View side = activity.findViewById(R.id.side_view);
        // The side index has 27 equal rows, the hot mark then A to Z, so M is row 13 counting from
        // 0; aiming at the row's middle with a side height of 540 px gives y = 540 × 13.5 / 27 =
        // 270.
        float y = side.getHeight() * (13 + 0.5f) / 27; // 热 A..Z: 'M' is row 13
        // A single ACTION_DOWN at x 5 is enough for the index to pick a letter; no move or up
        // event follows.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("M", text(R.id.tv_index).getText().toString());
        // A second layout pass applies the scroll the index asked for before the first visible
        // position is read.
        layout(list);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals('M', adapter.getGroupChar(first));
        // The row above the first visible one must have a lower char, so the list stopped at the
        // first M country, not somewhere inside the M group.
        assertTrue(adapter.getGroupChar(first - 1) < 'M');
        // Scrolling back to the top and laying out again gives position 1 a view holder to click.
        list.scrollToPosition(0);
        layout(list);

        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 马来西亚+60
        assertEquals("+60", phone.getCountryType());
        // Picking a country must both set the code on the phone item and close the panel.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_selected_countryCode).getVisibility());

        phone.getEditText().setText("123456789");
        code.getTvGetVersion().performClick(); // foreign number: getForeignCaptcha
        // The backend records the foreign captcha under the bare number, without the +60 prefix.
        Await.until(() -> backend.captcha("123456789") != null);
    }

    /** WeChat answers the auth request: it starts WXEntryActivity with the response the SDK reads. */
    private void weChatAnswers(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // This auth code becomes the key of the account's WeChat binding, stored as wx_ plus the
        // code.
        resp.code = authCode;
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(WXEntryActivity.class, resp)).setup();
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsAPhoneThenSignsIn() {
        // Makes the WeChat app look installed, so the button's click starts an activity in package
        // com.tencent.mm that the test can catch.
        WeChatApp.install();
        open(new Intent(app, LoginDialogActivity.class));
        activity.findViewById(R.id.iv_loginWx).performClick();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        weChatAnswers("wx001");
        // An auth code with no bound account turns the dialog into phone binding: the title
        // becomes bindPhone and the third-party row ll_thirdParty is hidden.
        Await.until(() -> text(R.id.tv_login_title).getText().toString().equals(activity.getString(R.string.bindPhone)));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_thirdParty).getVisibility());

        loginWithCaptcha(PHONE);
        assertTrue(UserUtils.isLogin());
        // After the phone login, the backend's bind list holds wx_wx001, which is what lets the
        // same auth code sign in directly next time.
        assertTrue(backend.user(PHONE).get("thirdPartyBindList").toString().contains("wx_wx001"));

        // the same WeChat account next time: bound, so it signs in at once
        controller.pause().stop().destroy();
        // Drops the saved user so the second dialog starts without the first session.
        UserUtils.saveUserInfo(null);
        open(new Intent(app, LoginDialogActivity.class));
        activity.findViewById(R.id.iv_loginWx).performClick();
        weChatAnswers("wx001");
        // The bound auth code now signs in without a phone step, so the dialog finishes and the
        // phone is saved again.
        Await.until("bound account did not sign in", activity::isFinishing);
        assertEquals(PHONE, SPUtils.getString(Constants.SP_KEY_PHONE, ""));
    }

    @Test
    public void alipayLoginAsksTheStatusOfTheAlipayAccount() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // A package named like the Alipay app makes it look installed, and AuthTask.setNextResult
        // sets the status and result string, with auth_code ali001, that the next auth call
        // returns.
        shadowOf(app.getPackageManager()).installPackage(alipay);
        AuthTask.setNextResult("9000", "success=true&result_code=200&auth_code=ali001&user_id=2088000000000001");
        open(new Intent(app, LoginDialogActivity.class));
        activity.findViewById(R.id.iv_loginAlipay).performClick();
        // the auth code went to bindingStatus: an unbound Alipay account turns the form into "bind your phone"
        Await.until(() -> text(R.id.tv_login_title).getText().toString().equals(activity.getString(R.string.bindPhone)));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_thirdParty).getVisibility());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        open(new Intent(app, LoginDialogActivity.class));
        TextView tip = text(R.id.tv_login_tip);
        // The tip text carries one ClickableSpan per link; sorting by start offset puts them in
        // text order, terms first and privacy second.
        Spanned s = (Spanned) tip.getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));

        spans[0].onClick(tip);
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), terms.getComponent().getClassName());
        // Building the captured intent checks that the terms page really loads the PROTOCOL url
        // into its WebView.
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, terms).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(WebAppUrlConstants.getInstance().getPROTOCOL(), shadowOf(webView).getLastLoadedUrl());

        spans[1].onClick(tip);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // The privacy page must show its policy text and the common title bar.
        assertTrue(((TextView) page.findViewById(R.id.tv_privacy)).getText().toString().contains("隐私"));
        assertNotNull(page.findViewById(R.id.common_title));
    }
}
