/*
 * Downloads a file over HTTP with OkHttp into the directory held in UpdateManger.savedpath, then
 * hands it to the system package installer. DownLoadFile records the file name, runs the request
 * asynchronously and reports progress, success, failure or a stop to onDownLoadListener on
 * OkHttp's callback thread. installAPK later rebuilds the same path from the stored name, so
 * UpdateManger.SaveDownloadPath and DownLoadFile must both run before it. The shared
 * VariablesController.STOP_UPDATESERVICE flag is polled for every chunk to end a download early.
 */
package com.quaviro.mvvmbase.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.VariablesController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
 private String TAG = "DownloadUtil";
 private OkHttpClient okHttpClient = new OkHttpClient();
 private static DownloadUtil downloadUtil;
 private String destFileName;//文件名称
 private String destFileDir;//文件夹路径
 public String ACTION_DOWNLOAD_COMPLETE = "downloadComplete";
 public String getDestFileDir() {
  return destFileDir;
 }

 public void setDestFileDir(String destFileDir) {
  this.destFileDir = destFileDir;
 }

 public String getDestFileName() {
  return destFileName;
 }

 public void setDestFileName(String destFileName) {
  this.destFileName = destFileName;
 }

 public interface onDownLoadListener {
  void onDownLoadSuccess(File file);

  void onDownLoadProgress(Map<String, Object> map);

  void onDownLoadFailed(Exception e);

  void onStopService();

 }

 /**
  * Lazily creates the single instance, and later calls return it, so the file name installAPK sees
  * is whatever the last DownLoadFile stored.
  */
 public static DownloadUtil getinstance() {
  if (downloadUtil == null) {
   downloadUtil = new DownloadUtil();

  }
  return downloadUtil;
 }

 private DownloadUtil() {
 }

 /**
  * Stores both names on the shared instance before the request starts, so a second call overwrites
  * the name installAPK will use; it returns at once and delivers every result through mlistener.
  */
 public void DownLoadFile(String url, String destFileDir, String destFileName, final onDownLoadListener mlistener) {
  setDestFileDir(destFileDir);
  setDestFileName(destFileName);
  Request request = new Request.Builder().get().url(url).build();
  okHttpClient.newCall(request).enqueue(new Callback() {
   @Override
   public void onFailure(Call call, IOException e) {
    mlistener.onDownLoadFailed(e);
   }

   @Override
   public void onResponse(Call call, Response response) throws
                                                           IOException {
    byte[] buffer = new byte[2048];
    // The target is savedpath plus destFileName, and savedpath is set only by
    // UpdateManger.SaveDownloadPath.
    File file = new File(UpdateManger.savedpath, destFileName);
    InputStream is = null;
    FileOutputStream fos = null;
    int len;
    try {
     is = response.body().byteStream();
     // A non-2xx status becomes an IOException, so it reaches onDownLoadFailed through the catch
     // below and no error body is written to the file.
     if (!response.isSuccessful()) {
      throw new IOException("HTTP " + response.code());
     }
     file.createNewFile();
     // contentLength is -1 when the server sends no length; that disables the early break below
     // and is handled at the success check.
     long total = response.body().contentLength();
     LogUtils.e(TAG, "文件大小total==" + total);
     fos = new FileOutputStream(file);
     long sum = 0;
     // One map is reused for every chunk, so a listener that keeps the reference later sees newer
     // values; sumsize and totalsize are boxed longs.
     Map<String, Object> map = new HashMap<String, Object>();
     while ((len = is.read(buffer)) != -1) {
      Log.e("下载", "Constants.STOP_UPDATESERVICE=" + VariablesController
       .STOP_UPDATESERVICE);
      // The flag is checked before each write; on stop the finally block still closes both
      // streams, leaving a partial file and giving no success callback.
      if (VariablesController.STOP_UPDATESERVICE) {
       mlistener.onStopService();
       // 停止时不再 flush，也不回调成功
       return;
      } else {
       fos.write(buffer, 0, len);
       sum += len;
       LogUtils.e(TAG, "文件大小sum==" + sum);
       map.put("sumsize", sum);
       map.put("totalsize", total);
       mlistener.onDownLoadProgress(map);
       // Reading stops as soon as the declared length is reached, e.g. total 4096 ends after two
       // full 2048-byte chunks without waiting for end of stream.
       if (sum == total) {
        break;
       }
      }

     }
     // After flushing, success is reported when the length was unknown (total -1) or matched
     // exactly; a stream that ends short of total reports neither success nor failure.
     fos.flush();
     // 下载完成
     if (total < 0 || sum == total) {
      mlistener.onDownLoadSuccess(file);
     }
    } catch (Exception e) {
     LogUtils.e(TAG, "下载失败==" + e.getMessage());
     mlistener.onDownLoadFailed(e);
    } finally {
     try {
      if (is != null)
       is.close();
     } catch (IOException e) {
     }
     try {
      if (fos != null)
       fos.close();
     } catch (IOException e) {
     }
    }
   }
  });

 }


 /**
  * Below API 24 the intent carries a plain file URI; from API 24 it carries a FileProvider content
  * URI and grants read access to the app that opens it.
  */
 public void installAPK(Context context) {
  Intent intent = new Intent();
  Uri apkUri;
  if (Build.VERSION.SDK_INT < 24) {//判读版本是否在7.0以下
   apkUri = Uri.fromFile(new File(UpdateManger.savedpath, getDestFileName()));
   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  } else {
   File file = new File(UpdateManger.savedpath, getDestFileName());
   apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".downloadprovider", file);//在AndroidManifest中的android:authorities值
   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   context.grantUriPermission(context.getPackageName(), apkUri, Intent
    .FLAG_GRANT_READ_URI_PERMISSION);
   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
  }
  LogUtils.e(TAG, "安装下载的apk文件===apkPath：" + apkUri);
  intent.setAction(Intent.ACTION_VIEW);
  intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
  context.startActivity(intent);
  // Ends this app's own process right after the installer is started, so no code after this call
  // runs.
  android.os.Process.killProcess(android.os.Process.myPid());
 }

}
