/*
 * An OkHttp interceptor that merges every Set-Cookie header of a response into the
 * semicolon-separated string stored under "sp_cookie". A response with no Set-Cookie headers
 * leaves the stored string untouched.
 */
package com.quaviro.mvvmbase.http.intercept;

import android.text.TextUtils;

import com.quaviro.mvvmbase.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存响应里的 Set-Cookie 到 SP "sp_cookie"，RequestInterceptor 会把它带到后续请求的 cookie 头
 */
public class SaveCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            // Locking on the class makes the read, merge and write of the stored string one step,
            // so two concurrent responses cannot overwrite each other's cookies.
            synchronized (SaveCookiesInterceptor.class) {
                // 已存的 cookie 保留，同名的换成新值
                List<String> all = new ArrayList<>(Arrays.asList(SPUtils.getString("sp_cookie", "").split(";")));
                all.addAll(cookies);
                Map<String, String> pairs = new LinkedHashMap<>();
                for (String cookie : all) {
                    // 只保留 name=value，去掉 Path/Expires 等属性
                    String pair = cookie.split(";")[0].trim();
                    if (TextUtils.isEmpty(pair)) continue;
                    int eq = pair.indexOf('=');
                    // The LinkedHashMap is keyed by name: it keeps first-seen order, while a later
                    // value replaces an earlier one. For example, stored "a=1; b=2" plus "a=3;
                    // Path=/" becomes "a=3; b=2". A pair without '=' is keyed by its whole text.
                    pairs.put(eq >= 0 ? pair.substring(0, eq).trim() : pair, pair);
                }
                SPUtils.saveString("sp_cookie", TextUtils.join("; ", pairs.values()));
            }
        }
        return response;
    }
}
