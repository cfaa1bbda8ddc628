/*
 * Follows the invite-friends flow from the user centre's gift entry through to WeChat. Setup
 * installs the fake WeChat app, signs in, waits for the gift entry to appear and opens the invite
 * page from the intent it starts. The share helper waits for the share bar, presses a link or
 * poster button and builds the share dialog activity from the resulting intent. Each test then
 * reads the intent sent to WeChat's package through the extras the WeChat SDK writes.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Invite friends: the user centre's gift entry, the invite page and its WeChat share (link or poster). */
@RunWith(RobolectricTestRunner.class)
public class JudgeShareWebActivityTest {
    private JudgeShareWebActivity invite;

    @Before
    public void setUp() {
        BackendState backend = TestBackend.reset();
        // Installed before anything is opened so the later share is sent to WeChat's package.
        WeChatApp.install();
        UserTests.login(backend);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The gift entry only becomes visible after the centre has loaded, so the click waits on
        // both the entry and the user name.
        Await.until("no invite entry", () -> centre.findViewById(R.id.layout_gift).getVisibility() == android.view.View.VISIBLE
                && UserTests.text(centre, R.id.tv_user_name).length() > 0);
        centre.findViewById(R.id.layout_gift).performClick();
        Intent intent = next(JudgeShareWebActivity.class);
        // The centre passes the page title as the "title" extra.
        assertEquals(centre.getString(R.string.invitationGif), intent.getStringExtra("title"));
        invite = Robolectric.buildActivity(JudgeShareWebActivity.class, intent).setup().get();
    }

    /**
     * The share bar only shows once the share text has loaded, so buttons are pressed after it
     * appears; the returned JudgeShareInfoActivity is built from the intent the press started.
     */
    private JudgeShareInfoActivity share(int button) {
        Await.until("no share text", () -> invite.findViewById(R.id.ll_share).getVisibility() == android.view.View.VISIBLE);
        invite.findViewById(button).performClick();
        return Robolectric.buildActivity(JudgeShareInfoActivity.class, next(JudgeShareInfoActivity.class)).setup().get();
    }

    @Test
    public void inviteLinkIsSharedToAWeChatChat() {
        WebView page = invite.findViewById(R.id.web_judge);
        // The invite page is the share base address with 10001 appended.
        assertEquals(WebAppUrlConstants.getInstance().getWebShareUrl() + "10001", shadowOf(page).getLastLoadedUrl());

        JudgeShareInfoActivity dialog = share(R.id.tv_share_link);
        // The share text reaches the dialog as a serializable extra under "shareActivitysContent".
        ShareActivitiesContensEntity text = (ShareActivitiesContensEntity) dialog.getIntent().getSerializableExtra("shareActivitysContent");
        assertEquals("Shop at BinBox", text.getTopic());
        dialog.findViewById(R.id.iv_weChart).performClick();
        // Takes the next intent sent to WeChat's package.
        Intent toWeChat = UserTests.nextTo(WeChatApp.PACKAGE);
        assertEquals("Shop at BinBox", toWeChat.getStringExtra("_wxobject_title"));
        assertEquals(WebAppUrlConstants.getInstance().getWebShareUrl() + "10001", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        // WXSceneSession sends to a single chat, as opposed to Moments in the poster test.
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // WeChat answers that the message was sent
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(WXEntryActivity.class, new SendMessageToWX.Resp())).setup();
        assertEquals(dialog.getString(R.string.share_success), UserTests.lastToast());
    }

    @Test
    public void invitePosterIsSharedToMoments() {
        JudgeShareInfoActivity dialog = share(R.id.tv_share_poster);
        // Poster mode is flagged by "haibaoShare", and "haibaoFilePath" must name a poster file
        // already written with some content.
        assertTrue(dialog.getIntent().getBooleanExtra("haibaoShare", false));
        assertTrue(new File(dialog.getIntent().getStringExtra("haibaoFilePath")).length() > 0);
        dialog.findViewById(R.id.iv_friends).performClick();
        Intent toWeChat = UserTests.nextTo(WeChatApp.PACKAGE);
        // WXSceneTimeline posts to Moments, and the poster goes as image data rather than a link.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(toWeChat.hasExtra("_wximageobject_imageData"));
    }
}
