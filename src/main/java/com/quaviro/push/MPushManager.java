/*
 * Wraps the Alibaba Cloud push SDK behind a lazily created singleton. init starts the SDK, keeps
 * its CloudPushService in a static field and registers the device. removeAlias unbinds an alias
 * through that same field. Both calls report their results only as log lines written by
 * LogCallback.
 */
package com.quaviro.push;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaviro.mvvmbase.utils.LogUtils;

/**
 * 阿里云推送：Application 中初始化并注册设备，登录后按别名绑定，退出登录时解绑
 */
public class MPushManager {
    private static final String TAG = "MPushManager";
    private static MPushManager instance;
    /**
     * Stays null until init runs; removeAlias checks for this, so a call made before init is
     * skipped without any message.
     */
    public static CloudPushService cloudPushService;

    private MPushManager() {
    }

    /**
     * The method is synchronized so that threads racing on the first call all get the same single
     * instance.
     */
    public static synchronized MPushManager getInstance() {
        if (instance == null) {
            instance = new MPushManager();
        }
        return instance;
    }

    public void init(Context context) {
        PushServiceFactory.init(context);
        cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(context, new LogCallback("register"));
    }

    public void removeAlias(String alias) {
        if (cloudPushService != null) {
            cloudPushService.removeAlias(alias, new LogCallback("removeAlias"));
        }
    }

    /**
     * Logs each SDK callback with its action name, for example "register success <response>" or
     * "removeAlias failed <code> <message>".
     */
    private static class LogCallback implements CommonCallback {
        private final String action;

        LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.d(TAG, action + " success " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e(TAG, action + " failed " + errorCode + " " + errorMessage);
        }
    }
}
