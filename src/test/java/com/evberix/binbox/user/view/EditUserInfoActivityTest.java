/*
 * Exercises profile editing against the test backend, checking each change both in the backend's
 * stored record and on the screen. Setup signs in, opens the user centre, clicks the avatar and
 * builds EditUserInfoActivity from the intent that click started. Dialogs are found through
 * Robolectric's latest-dialog shadows, and date and sex wheels through a recursive search of the
 * dialog's view tree. Photo and WeChat flows are finished by hand-delivering the result the other
 * app would return.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.MOBILE;
import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.wxapi.WXEntryActivity;
import com.quaviro.widget.ItemEditUserInfoView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Editing the profile, opened from the user centre's head as the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    /**
     * Kept from setup so profile can read what the server stored, independent of what the screen
     * shows.
     */
    private BackendState backend;
    private EditUserInfoActivity activity;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
        UserTests.login(backend);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Await.until(() -> UserTests.text(centre, R.id.tv_user_name).length() > 0);
        centre.findViewById(R.id.im_user_head).performClick();
        activity = Robolectric.buildActivity(EditUserInfoActivity.class, next(EditUserInfoActivity.class)).setup().get();
    }

    /**
     * Reads one field of the signed-in user's stored record as a string; used to prove a change
     * reached the backend.
     */
    private String profile(String field) {
        return backend.user(MOBILE).get(field).getAsString();
    }

    /**
     * Collects every NumberPicker under v depth-first in child order, so list order follows layout
     * order: for the birthday dialog index 0 is year, 1 month, 2 day.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void nicknameSexAndBirthdayAreSaved() {
        activity.findViewById(R.id.view_editUserName).performClick();
        // The nickname editor is a plain Dialog, not an AlertDialog, so it is found through
        // ShadowDialog.
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nickName)).setText("Lucky Cat");
        nick.findViewById(R.id.btn_save).performClick();
        // Both checks are needed: the backend value proves the save, the row's detail proves the
        // screen refreshed from the answer.
        Await.until(() -> profile("nickName").equals("Lucky Cat")
                && "Lucky Cat".equals(((ItemEditUserInfoView) activity.findViewById(R.id.view_editUserName)).getDetail()));

        activity.findViewById(R.id.view_editUserSex).performClick();
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        // Setting the first wheel to value 1 selects female, which the backend stores as "2".
        wheels(sex.getWindow().getDecorView(), new ArrayList<>()).get(0).setValue(1);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the answer must be in (its toast shown) before the next change: a request under the same tag is dropped while one is in flight
        Await.until(() -> profile("sex").equals("2")
                && activity.getString(R.string.female).equals(((ItemEditUserInfoView) activity.findViewById(R.id.view_editUserSex)).getDetail())
                && activity.getString(R.string.editUserInfoSuccess).equals(UserTests.lastToast()));

        activity.findViewById(R.id.view_editUserBirthday).performClick();
        AlertDialog day = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> ymd = wheels(day.getWindow().getDecorView(), new ArrayList<>());
        // Year 1995, month 6, day 15 must be stored as "1995-06-15", with month and day padded to
        // two digits.
        ymd.get(0).setValue(1995);
        ymd.get(1).setValue(6);
        ymd.get(2).setValue(15);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> profile("birthday").equals("1995-06-15"));
        // Asserted after the wait, since the toast is only shown once the answer has arrived.
        assertEquals(activity.getString(R.string.editUserInfoSuccess), UserTests.lastToast());
    }

    @Test
    public void nicknameOverTwentyCharactersIsRefused() {
        activity.findViewById(R.id.view_editUserName).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nickName)).setText("abcdefghijklmnopqrstu");
        nick.findViewById(R.id.btn_save).performClick();
        // The refusal happens before any request: a toast, the dialog kept open and the stored
        // nickname still the name the reset backend seeded.
        assertEquals(activity.getString(R.string.within20characters), UserTests.lastToast());
        assertTrue(nick.isShowing());
        assertEquals("Box Tester", profile("nickName"));
    }

    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        activity.findViewById(R.id.iv_userIcon).performClick();
        // The avatar menu is a PopupWindow, found through the application shadow rather than the
        // activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_change_picture).performClick();
        // The album is opened for a result, which is what lets receiveResult below deliver the
        // picked picture back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the album hands back a picture
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // A real 64x64 JPEG is written so the activity has a decodable image to upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with a file Uri, the shape an album pick returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The stored head path gains a files path only once the upload has been saved on the
        // account.
        Await.until("avatar not saved", () -> profile("headPath").contains("/files/"));
        Await.until(() -> activity.getString(R.string.reviseTheHeadImg).equals(UserTests.lastToast()));
    }

    @Test
    public void weChatIsBoundToTheAccount() {
        // Installing the fake WeChat app first lets the bind click reach WeChat instead of
        // stopping on a not-installed check.
        WeChatApp.install();
        activity.findViewById(R.id.view_bindWx).performClick();
        // Binding starts an activity in WeChat's package to ask for authorisation.
        assertEquals(WeChatApp.PACKAGE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Builds the authorisation answer WeChat would return, with a known code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxbind1";
        // The answer arrives through WXEntryActivity, as it does from the real app; building it is
        // enough to deliver it.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(WXEntryActivity.class, resp)).setup();

        // The backend records the binding as "wx_" followed by the code, so "wxbind1" becomes
        // "wx_wxbind1".
        Await.until("not bound", () -> backend.user(MOBILE).get("thirdPartyBindList").toString().contains("wx_wxbind1"));
        Await.until(() -> "WeChat user".equals(((ItemEditUserInfoView) activity.findViewById(R.id.view_bindWx)).getDetail()));
    }
}
