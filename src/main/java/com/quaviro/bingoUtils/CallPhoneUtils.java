/*
 * Shows a confirmation dialog with a phone number and, once it is confirmed, opens the dialer for
 * that number; on Android M and later it asks for CALL_PHONE first. The number is kept in a field
 * between CallPhone and the later callPhone. For a newly granted request to dial, the hosting
 * activity must pass its permission result to onRequestPermisionRequestResult.
 */
package com.quaviro.bingoUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.evberix.binbox.R;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.TipNoTitleDialog;

/**
 * 拨打电话的工具类
 */

public class CallPhoneUtils {
    /**
     * Overwritten by each CallPhone call, so a pending permission result dials the latest number.
     */
    private String phoneNumber;

    private CallPhoneUtils() {
    }

    public static CallPhoneUtils getInstance() {
        // The holder class is initialised on first use, which gives one lazily created instance.
        return SingletonHolder.instance;
    }

    public void CallPhone(final Activity mActivity, FragmentManager manager, String phoneNumber) {
        this.phoneNumber = phoneNumber;
        final TipNoTitleDialog dialog = new TipNoTitleDialog();
        dialog.setmTvComfir(mActivity.getResources().getString(R.string.about_callphone));
        dialog.setTipContent(phoneNumber);
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object o) {
                requestPermission(mActivity);
            }
        });
        dialog.show(manager, "tipNoTitleDialog");
    }

    private void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 3000 must match the case in onRequestPermisionRequestResult.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 3000);
            } else {
                callPhone(activity);
            }
        } else {
            callPhone(activity);
        }
    }

    private void callPhone(Activity activity) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    public void onRequestPermisionRequestResult(Activity activity, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3000:
                // An empty results array, as with a cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(activity);
                } else {
                    Toast.makeText(activity, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private static class SingletonHolder {
        private static final CallPhoneUtils instance = new CallPhoneUtils();
    }
}
