// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). There is no Alipay app or server here,
// so a payment never goes through by itself: payV2 answers "cancelled by the user" (resultStatus
// 6001) unless a test has set the next result with setNextResult. Like the SDK's, the call blocks,
// so callers run it off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextStatus;
    private static String nextResult;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** The answer of the next payV2 call only, e.g. ("9000", "{...}") for a paid order. */
    public static synchronized void setNextResult(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    /** The order string of the last payV2 call, null before any. */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** Keys resultStatus, result and memo, as the SDK returns them. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo is only recorded here and showPayLoading is ignored, unlike the Alipay SDK,
        // which opens Alipay's payment for the order and answers with how it went.
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            Map<String, String> answer = answer(nextStatus, nextResult);
            nextStatus = null;
            nextResult = null;
            return answer;
        }
    }

    /** The SDK's answer map: the status set by a test, or "cancelled by the user" (6001) when none is set. */
    static Map<String, String> answer(String status, String result) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status != null ? status : "6001");
        answer.put("result", status != null && result != null ? result : "");
        answer.put("memo", status != null ? "" : "用户取消");
        return answer;
    }
}
