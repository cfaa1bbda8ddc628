/*
 * A broadcast receiver bound to one Activity that reacts only to the close-system-dialogs
 * broadcast. When the reason extra equals "homekey", it first records the app end time through
 * AppUtils and then calls NetUtils.updateClick with that activity.
 */
package com.quaviro.mvvmbase.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.NetUtils;

/**
 * 监听 Home 键（ACTION_CLOSE_SYSTEM_DIALOGS，reason=homekey）：记录本次使用时长，并上传缓存的点击和页面数据
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private final Activity activity;

    public HomeWatcherReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        LogUtils.e("HomeWatcherReceiver", "reason=" + reason);
        // Other reasons for the same broadcast are logged and ignored. Calling equals on the
        // constant keeps a missing reason extra from throwing.
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            AppUtils.saveAppEndTime();
            NetUtils.updateClick(activity);
        }
    }
}
