// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory). No
// push server is reachable, so the one CloudPushService it gives keeps the device's registration
// and aliases itself: register gives the device an id, aliases are added and removed once it is
// registered, and listAliases tells them. Callbacks are answered at once on the calling thread.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class PushServiceFactory {

    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    /** Nothing to set up without a push server. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {

        private String deviceId;
        private final Set<String> aliases = new LinkedHashSet<>();

        @Override
        public void register(Context context, CommonCallback callback) {
            String id;
            synchronized (this) {
                if (deviceId == null) {
                    // The id is made here, 32 random hex digits kept for the rest of the process,
                    // unlike the Aliyun SDK, where the push server assigns the device id on
                    // registration.
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                id = deviceId;
            }
            if (callback != null) callback.onSuccess(id);
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            String error;
            synchronized (this) {
                error = check(alias);
                if (error == null) aliases.add(alias);
            }
            answer(callback, error, "");
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            String error;
            synchronized (this) {
                error = check(alias);
                if (error == null) aliases.remove(alias);
            }
            answer(callback, error, "");
        }

        @Override
        public void listAliases(CommonCallback callback) {
            String error;
            String list;
            synchronized (this) {
                error = deviceId == null ? "device not registered" : null;
                list = TextUtils.join(",", aliases);
            }
            answer(callback, error, list);
        }

        private String check(String alias) {
            if (deviceId == null) return "device not registered";
            if (alias == null || alias.trim().isEmpty()) return "alias is empty";
            return null;
        }

        private static void answer(CommonCallback callback, String error, String response) {
            if (callback == null) return;
            if (error == null) callback.onSuccess(response);
            else callback.onFailed("-1", error);
        }
    }
}
