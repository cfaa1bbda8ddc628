/*
 * Handles taps on the download notification: it cancels the notification named by the TYPE extra,
 * then installs the downloaded APK through DownloadUtil. From Android O it first checks whether
 * the app may install packages, and if not it asks for that permission through DownLoadDialog's
 * activity with request code 10010. Any other action makes the receiver unregister itself.
 */
package com.quaviro.mvvmbase.upload;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
 public static final String TYPE = "type";
 private String TAG = "NotificationBroadcastReceiver";
 private Context mContext;

 @Override
 public void onReceive(Context context, Intent intent) {
  this.mContext = context;
  String received = intent.getAction();
  // -1 marks a missing extra, so nothing is cancelled then; id 0, the default from
  // NotifacationUtils, is still cancelled.
  int type = intent.getIntExtra(TYPE, -1);
  if (type != -1) {
   NotificationManager notiManager = (NotificationManager) context.getSystemService
    (Context.NOTIFICATION_SERVICE);
   notiManager.cancel(type);
  }

  if (received.equals("notifaction_downloadComplete")) {
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                if (b) {
                 DownloadUtil.getinstance().installAPK(mContext);
                }else {
                 // On this path installAPK is not called here; installing waits on the permission
                 // result, which that activity receives.
                 ActivityCompat.requestPermissions(DownLoadDialog.getinstance(mContext).mactivity, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 10010);//请求安装未知应用来源的权限
                }
   } else {
    DownloadUtil.getinstance().installAPK(mContext);
   }

  }else {
   context.unregisterReceiver(this);
  }

  if (received.equals("notification_cancelled")) {

  }

 }
}
