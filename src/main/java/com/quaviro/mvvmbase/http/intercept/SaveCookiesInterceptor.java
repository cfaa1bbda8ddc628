package com.quaviro.mvvmbase.http.intercept;

import android.text.TextUtils;

import com.quaviro.mvvmbase.utils.SPUtils;

import java.io.IOException;
import java.util.List;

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
            StringBuilder sb = new StringBuilder();
            for (String cookie : cookies) {
                // 只保留 name=value，去掉 Path/Expires 等属性
                String pair = cookie.split(";")[0].trim();
                if (TextUtils.isEmpty(pair)) continue;
                if (sb.length() > 0) sb.append("; ");
                sb.append(pair);
            }
            SPUtils.saveString("sp_cookie", sb.toString());
        }
        return response;
    }
}
