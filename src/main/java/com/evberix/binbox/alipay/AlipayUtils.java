/*
 * Runs Alipay authorization and payment through one shared instance. bindAlipay and alipay each
 * start a new thread and make the blocking SDK call there. The result map is reduced to success or
 * failure, then posted to the main looper so the matching listener runs on the UI thread. Each
 * listener is a single slot that callers set and clear. A result that arrives while its slot is
 * null is dropped. getValue pulls auth_code out of the authorization result string.
 */
package com.evberix.binbox.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝授权登录、支付管理类。SDK 的调用是同步的，放在子线程里做，结果回到主线程通知监听
 */
public class AlipayUtils {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile AlipayUtils instance;
    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread, whatever thread
     * the SDK call finished on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one listener at a time; setting another replaces it. The listener used is the one
     * present when the posted callback runs, not when the call started.
     */
    private IAlipayBindListener alipayBindListener;
    private IAlipayPayListener alipayPayListener;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AlipayUtils() {
    }

    public static AlipayUtils getInstance() {
        if (instance == null) {
            synchronized (AlipayUtils.class) {
                if (instance == null) {
                    instance = new AlipayUtils();
                }
            }
        }
        return instance;
    }

    public void setAlipayBindListener(IAlipayBindListener listener) {
        this.alipayBindListener = listener;
    }

    public void setAlipayPayListener(IAlipayPayListener listener) {
        this.alipayPayListener = listener;
    }

    /**
     * After this, a bind result that arrives later is silently dropped on the main thread.
     */
    public void removeBindListener() {
        alipayBindListener = null;
    }

    public void removePayListener() {
        alipayPayListener = null;
    }

    /**
     * Returns false instead of throwing when the package manager does not know the package.
     */
    public boolean checkAliPayInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 授权：sign 是服务端签好的授权参数，成功时把 auth_code 交给监听
     */
    public void bindAlipay(final String sign, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 blocks until the user finishes in Alipay, which is why this runs on its
                // own thread.
                Map<String, String> result = new AuthTask(activity).authV2(sign, true);
                // Only resultStatus "9000" yields a code; any other status leaves authCode null.
                // Example: status "9000" with result "success=true&auth_code=A1" gives "A1".
                final String authCode = "9000".equals(result.get("resultStatus"))
                        ? getValue(result.get("result"), "auth_code") : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alipayBindListener == null) return;
                        // An empty or missing code after a "9000" status is also reported as an
                        // error.
                        if (TextUtils.isEmpty(authCode)) {
                            alipayBindListener.alipayBindError();
                        } else {
                            alipayBindListener.alipayBindSuccess(authCode);
                        }
                    }
                });
            }
        }).start();
    }

    public void alipay(final String payInfo, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks like authV2. Success is decided here, before posting, so the main
                // thread only sees a boolean.
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                final boolean success = "9000".equals(result.get("resultStatus"));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (alipayPayListener == null) return;
                        if (success) {
                            alipayPayListener.onAlipaySuccess();
                        } else {
                            alipayPayListener.onAlipayError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 从 "a=1&auth_code=xx&..." 形式的结果里取一个值
     */
    private static String getValue(String result, String key) {
        if (result == null) return null;
        for (String kv : result.split("&")) {
            // Matching the key plus "=" at the start of a pair keeps "auth_code" from matching a
            // pair such as "auth_code_x=1".
            if (kv.startsWith(key + "=")) {
                // Drops the key and the "=", then strips any double quotes: auth_code="A1" becomes
                // A1.
                return kv.substring(key.length() + 1).replace("\"", "");
            }
        }
        // Also reached when no pair carries the key, which bindAlipay then reports as an error.
        return null;
    }
}
