// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.CloudPushService): the push
// service of this device, from noonesdk.PushServiceFactory.getCloudPushService().
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers the device; onSuccess gets its id. Aliases need a registered device. */
    void register(Context context, CommonCallback callback);

    /** The id given by register; null before. */
    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    /** onSuccess gets the device's aliases joined by ",". */
    void listAliases(CommonCallback callback);
}
