/*
 * Runs an APK download on the IntentService worker thread and reports how it went. Each handled
 * intent registers a DownLoadCompileReciever for the local completion action and sets up the
 * notification. It then passes the download_url, filename and destdir extras written by
 * DownLoadDialog.downloadAPK to DownloadUtil.DownLoadFile. Progress maps are posted as EventBus
 * MessageEvents, a null map marks failure, and success is announced through the local
 * ACTION_DOWNLOAD_COMPLETE broadcast that the receiver turns into installation.
 */
package com.quaviro.mvvmbase.upload;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.VariablesController;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends IntentService {
    private String TAG = DownLoadService.class.getSimpleName();
    /**
     * Stays null unless setMcontext is called; the receiver replaces it with the broadcast's
     * context in onReceive.
     */
    private Context mcontext;
    /**
     * Replaced on every handled intent. It is unregistered here only on failure, and on success it
     * unregisters itself.
     */
    private DownLoadCompileReciever reciever;

    public DownLoadService() {
        super("DownLoadService");
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * 该方法用于初始化操作，在onStartCommand前执行
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //注册接收下载完成的通知
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered before the download starts, so the completion broadcast
        // already has a listener when it is sent.
        intentFilter.addAction(DownloadUtil.getinstance().ACTION_DOWNLOAD_COMPLETE);
        reciever = new DownLoadCompileReciever(mcontext);
        LogUtils.e(TAG,"reciever==="+reciever);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reciever, intentFilter);

        //初始化通知栏
        NotifacationUtils.getinstance().initNotification(this);
        Bundle bundle = intent.getExtras();
        String apkdownLoadUrl = bundle.getString("download_url");//下载app的地址
        String filename = bundle.getString("filename");//app的名称
        String destdir = bundle.getString("destdir");//下载到本地的目录
        UpdateManger.SaveDownloadPath(this,destdir);
        //下载应用
        DownloadUtil.getinstance().DownLoadFile(apkdownLoadUrl, destdir,filename, new DownloadUtil.onDownLoadListener() {
            @Override
            public void onDownLoadSuccess(File file) {
                //下载完成，进行相关逻辑操作
                LogUtils.e(TAG,"下载结束");
                //通知进行安装操作
                if(!VariablesController.IS_PAUSE) {
                    // The notification is cancelled on the UI thread, while the broadcast below is
                    // sent straight from the callback.
                    AsyncTaskUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;//获得系统通知管理器
                            notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                        }
                    });
                    //发从广播发送下载完成的通知
                    Intent intent = new Intent(DownloadUtil.getinstance().ACTION_DOWNLOAD_COMPLETE);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void onDownLoadProgress(Map<String, Object> map) {//下载进度显示
                LogUtils.e(TAG,"progressmap=="+map);
                // Each map is passed on unchanged; DownLoadDialog.updateDialog reads sumsize and
                // totalsize from such maps.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPDATE_VERSION, map));
            }

            @Override
            public void onDownLoadFailed(Exception exception) {
                //下载失败，进行其他操作
                if (null != reciever) {
                    try {
                        LogUtils.e(TAG,"下载失败=====");
                        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reciever);

                    }catch (Exception e) {

                    }finally {
                        //通知更新UI，下载失败
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPDATE_VERSION, null));
                    }
                }
            }
            @Override
            public void onStopService() {
                AsyncTaskUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager notificationManager = NotifacationUtils.getinstance().notificationManager;//获得系统通知管理器
                        notificationManager.cancel(NotifacationUtils.getinstance().notifactionId);
                    }
                });
                // Ends the service after the notification cancel has been queued on the UI thread.
                stopSelf();
            }
        });
    }
}
