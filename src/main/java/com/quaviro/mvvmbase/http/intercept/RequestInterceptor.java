/*
 * Adds a fixed set of headers to every outgoing OkHttp request and, for JSON POST requests, adds a
 * token field inside the body as well. canInjectIntoBody picks the body to work on and stores it
 * in the shared body field. intercept then reads that body, parses it into a map, puts the stored
 * token in it and writes it back as the new POST body. The synchronized block keeps this
 * set-then-read pair together for one interceptor instance.
 */
package com.quaviro.mvvmbase.http.intercept;

import android.text.TextUtils;

import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.GsonUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestInterceptor implements Interceptor {
    /**
     * Written by canInjectIntoBody and read right after in intercept, so both calls must stay
     * inside the same synchronized block or concurrent requests could swap bodies.
     */
    private RequestBody body;
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //1.所有请求都需要添加header
        //2.判断是普通的请求还是带参数
        String cookie = SPUtils.getString("sp_cookie","");
        Request request = chain.request();
        LogUtils.e("requsteErrorMMM", request.url().toString()+";;;;;;;;");
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-Type", "application/json; charset=UTF-8");
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("type", "Android");//设置请求的来至：android或者ios
        builder.addHeader("User-Agent", AppUtils.getUserAgent());
        builder.addHeader("token", SPUtils.getString("sp_token",""));
        // The cookie header is only sent when a non-empty cookie has been saved under sp_cookie.
        if(!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        //POST添加其它的参数
        synchronized (this) {
            // Other requests keep their original body and method; only the headers change.
            if(canInjectIntoBody(request)){
                //1.获取body中原本的参数
                String postBodyString = bodyToString(body);
                LogUtils.e("RequestInterceptor:postBodyString="+postBodyString);
                Map<String, Object> map = GsonUtils.fromJson(postBodyString,
                        new TypeToken<Map<String, Object>>() {
                        });
                // Any token key already in the body is overwritten with the stored one.
                map.put("token", SPUtils.getString("sp_token", ""));
                postBodyString = GsonUtils.toJson(map, true);
                //body中含有token，日志里只打印长度
                LogUtils.e("RequestInterceptor:postBodyString2222 length="+postBodyString.length());
                // Example: a POST with no body is given an empty JSON object by canInjectIntoBody
                // and leaves here as a JSON object holding only the token key.
                builder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), postBodyString));
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * 是否可以、需要 拼接 参数
     */
    private boolean canInjectIntoBody(Request request) {
        // Besides answering, this method has the side effect of setting the body field that
        // intercept reads next.
        if (request == null) {
            return false;
        }
        body = request.body();
        // A missing body or a body without a content type is replaced by an empty JSON object, so
        // later code can always read contentType() and parse a map. A GET gets this substitute
        // too, but the method check below returns false, so the request is not rewritten.
        if (body == null) {
            String jsonString = mapToJson(new HashMap()).toString();
            body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        }
        //没有contentType时，用空的json body代替
        if (body.contentType() == null) {
            String jsonString = mapToJson(new HashMap()).toString();
            body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        }
        // 只注入json形式的参数
        return TextUtils.equals(request.method(), "POST")
                && TextUtils.equals(body.contentType().subtype(), "json");
    }

    private <T> String mapToJson(Map<String, T> map) {
        return new Gson().toJson(map);
    }


    //将Request的请求body转成String
    private String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }
}
