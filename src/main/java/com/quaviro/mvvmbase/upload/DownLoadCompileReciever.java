/*
 * Starts installation of a downloaded APK when the local ACTION_DOWNLOAD_COMPLETE broadcast
 * arrives. DownLoadService registers it before each download, and it unregisters itself after
 * handling the action, so one registration serves a single completion. On Android 8.0 and later,
 * without permission to install unknown apps, it asks for REQUEST_INSTALL_PACKAGES through the
 * activity held by the DownLoadDialog singleton instead of installing.
 */
package com.quaviro.mvvmbase.upload;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.quaviro.mvvmbase.utils.LogUtils;

public class DownLoadCompileReciever extends BroadcastReceiver{

    private String TAG = DownLoadCompileReciever.class.getSimpleName();
    private Context mContext;
    public DownLoadCompileReciever(Context context) {
        this.mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e(TAG,"接收广播数据====");
        // The broadcast's context replaces the one given at construction, which DownLoadService
        // passes from a field that is null unless setMcontext was called.
        mContext = context;
        if (intent.getAction() == DownloadUtil.getinstance().ACTION_DOWNLOAD_COMPLETE) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //先判断是否有安装未知来源应用的权限
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    ActivityCompat.requestPermissions(DownLoadDialog.getinstance(mContext).mactivity,
                            new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
                } else {//有权限，开始安装应用程序
                    DownloadUtil.getinstance().installAPK(mContext);
                }
            } else {//否则正常安装应用
                DownloadUtil.getinstance().installAPK(mContext);
            }

            // The receiver unregisters on both paths, including when only the permission request
            // was made.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }
}
