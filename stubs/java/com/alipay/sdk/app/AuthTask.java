// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask), the Alipay sign-in. There is no Alipay
// app here: authV2 answers "cancelled by the user" (resultStatus 6001) unless a test has set the
// next result with setNextResult. Like the SDK's, the call blocks, so callers run it off the main
// thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    private static String nextStatus;
    private static String nextResult;

    public AuthTask(Activity activity) {
    }

    /**
     * The answer of the next authV2 call only, e.g. ("9000",
     * "success=true&result_code=200&auth_code=abc&user_id=2088...") for a granted sign-in.
     */
    public static synchronized void setNextResult(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    /** Keys resultStatus, result and memo, as the SDK returns them. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // authInfo and isShowLoading are ignored here, unlike the Alipay SDK, which starts the
        // sign-in in Alipay with authInfo.
        synchronized (AuthTask.class) {
            Map<String, String> answer = PayTask.answer(nextStatus, nextResult);
            nextStatus = null;
            nextResult = null;
            return answer;
        }
    }
}
