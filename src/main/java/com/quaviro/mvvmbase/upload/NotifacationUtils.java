/*
 * Posts the download notification; tapping it sends a broadcast to NotificationBroadcastReceiver,
 * which cancels the notification and starts installing the APK. getinstance returns one lazily
 * created instance, while notificationManager and notifactionId are static and shared by every
 * instance. initNotification must run before notificationManager or builder is used.
 */
package com.quaviro.mvvmbase.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.quaviro.mvvmbase.R;

public class NotifacationUtils {
 public static NotifacationUtils notifacationUtils;
 public Notification.Builder builder;
 PendingIntent pendingIntentClick;
 /**
  * Defaults to 0; it serves both as the posted notification id and as the TYPE extra the receiver
  * uses to cancel that notification.
  */
 public static int notifactionId;

 public static NotificationManager notificationManager;
 public NotifacationUtils() {

 }

 public static NotifacationUtils getinstance() {
  if (notifacationUtils == null) {
   notifacationUtils = new NotifacationUtils();
  }
  return notifacationUtils;
 }

 public void initNotification(Context mContext) {
  Intent intentClick = new Intent(mContext, NotificationBroadcastReceiver.class);
  intentClick.setAction("notifaction_downloadComplete");
  intentClick.putExtra(NotificationBroadcastReceiver.TYPE, notifactionId);
  // FLAG_ONE_SHOT makes this PendingIntent usable for a single send.
  pendingIntentClick = PendingIntent.getBroadcast(mContext, 0, intentClick,
   PendingIntent.FLAG_ONE_SHOT);

  notificationManager = (NotificationManager)
   mContext.getSystemService(Context.NOTIFICATION_SERVICE);
  builder = new Notification.Builder(mContext);
  builder.setSmallIcon(R.mipmap.appicon);
  builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R
   .mipmap.appicon));
  builder.setAutoCancel(true);//用户点击就自动消失
  builder.setContentTitle(mContext.getResources().getString(R
   .string.common_update_notification_title));
  // Posting with an id already in use replaces the earlier notification instead of adding a second
  // one.
  notificationManager.notify(notifactionId, builder.build());
 }


 public void updateNOtifaication() {

 }

}
