/*
 * Checks the message centre's entries for signed-in and signed-out users. Setup only resets the
 * backend, so each test decides whether to sign in before building MessageCenterActivity. Signed
 * in, the unread dot appears and the notice list and FAQ page open. Without login, the notice row
 * is hidden while the service call still works, going through a confirm dialog and the phone
 * permission before dialling.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.web.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The message centre: unread dot, the notice list, the service call and the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    @Test
    public void unreadNoticesShowTheDotAndOpenTheList() {
        UserTests.login(backend);
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The dot shows once the unread count has loaded, which is why this waits instead of
        // asserting straight away.
        Await.until("no unread dot", () -> a.findViewById(R.id.view_message).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.layout_message).performClick();
        // The list is started for a result, which lets the centre refresh its count when the user
        // comes back.
        assertEquals(MessageListActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        a.findViewById(R.id.layout_faq).performClick();
        assertEquals(WebAppUrlConstants.getInstance().getCommonIssues(), next(WebPageActivity.class).getStringExtra("Url"));
    }

    @Test
    public void loggedOutUsersSeeNoNotifications() {
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Without a login the notice row is hidden entirely.
        assertEquals(View.GONE, a.findViewById(R.id.layout_message).getVisibility());
    }

    @Test
    public void customerServiceIsDialledOnceTheCallIsAllowed() {
        // Customer service needs no login; the tap first shows a confirm dialog tagged
        // "tipNoTitleDialog".
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        a.findViewById(R.id.layout_customer).performClick();
        UserTests.confirm(a, "tipNoTitleDialog");
        // Confirming asks for CALL_PHONE before any call is made.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the grant is delivered the activity opens the dialler with the service number as a
        // tel: Uri.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400 555 0100", dial.getData().toString());
    }
}
