/*
 * Chooses and creates the directory where downloads are kept and publishes it in the static
 * savedpath, which DownloadUtil reads both when writing the file and when installing it.
 */
package com.quaviro.mvvmbase.upload;

import android.content.Context;
import android.os.Environment;

import com.quaviro.mvvmbase.utils.LogUtils;

import java.io.File;

public class UpdateManger {
 private static UpdateManger mupdateManger;
 public static String savedpath;
 private static String TAG = "UpdateManger";
 public UpdateManger getinstance() {
  if (mupdateManger == null) {
   mupdateManger = new UpdateManger();
  }
  return mupdateManger;
 }

 /**
  * path is appended as it is, so it needs a leading separator, e.g. "/apk" under internal storage
  * gives ".../files/apk"; mkdirs also creates missing parent directories.
  */
 public static void SaveDownloadPath(Context mContext, String path) {
  // Logs the previous value, which is null before the first call.
  LogUtils.e(TAG, "SaveDownloadPath==" + savedpath);
  String getPath;
  if (!isHashSdcard()) {
   getPath = mContext.getFilesDir().getAbsolutePath() + path;
  } else {
   getPath = Environment.getExternalStorageDirectory().getAbsolutePath() + path;
  }
  //创建文件夹
  File file = new File(getPath);
  if (!file.exists()) {
   file.mkdirs();
  }
  savedpath = getPath;
  LogUtils.e(TAG, "SaveDownloadPath2222==" + savedpath);
 }

 @SuppressWarnings("deprecation")
 private static boolean isHashSdcard() {
  String status = Environment.getExternalStorageState();
  return status.equals(Environment.MEDIA_MOUNTED);
 }
}
