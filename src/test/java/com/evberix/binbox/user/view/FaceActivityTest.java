/*
 * Checks face registration: the camera is opened for a result, the photo it writes is uploaded,
 * and the account's face address is saved and confirmed by a toast. Setup clears FileProvider's
 * static path cache, resets the backend, signs in and reaches FaceActivity from the user centre's
 * face entry. One test grants the camera permission beforehand; the other grants it only after the
 * request, to check the camera still opens.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.MOBILE;
import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Registering a face photo: the camera's shot goes to the face host (v2.koalacam.net) and is saved on the account. */
@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest {
    private BackendState backend;
    private FaceActivity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders it resolved per authority; each test has its own files folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        backend = TestBackend.reset();
        UserTests.login(backend);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Await.until(() -> UserTests.text(centre, R.id.tv_user_name).length() > 0);
        centre.findViewById(R.id.layout_face).performClick();
        activity = Robolectric.buildActivity(FaceActivity.class, next(FaceActivity.class)).setup().get();
    }

    @Test
    public void cameraPhotoIsRegisteredWithTheFaceHost() throws Exception {
        // Granted up front so the click starts the camera directly instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());

        // the camera writes its photo where it was asked to
        File photo = new File(activity.getExternalFilesDir("files"), "facePluseUser.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Data is null because the camera writes to the given output rather than returning the
        // image in the result.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);

        // The face address only gains a files path once the upload has been stored on the account.
        Await.until("face not saved", () -> backend.user(MOBILE).get("faceUrl").getAsString().contains("/files/"));
        // The stored address must begin with the face host named above, showing the photo went
        // there and not to the app's own server.
        assertTrue(backend.user(MOBILE).get("faceUrl").getAsString().startsWith("https://v2.koalacam.net"));
        Await.until(() -> activity.getString(R.string.updateSuccess).equals(UserTests.lastToast()));
    }

    @Test
    public void withoutCameraPermissionTheCameraOpensOnceGranted() {
        // Without the permission the click asks for the camera permission instead of starting the
        // camera.
        activity.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant the way the system would; the activity must then start the camera it
        // was asked for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
