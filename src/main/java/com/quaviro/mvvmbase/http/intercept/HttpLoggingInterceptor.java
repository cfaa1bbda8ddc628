/*
 * An OkHttp interceptor that writes a request line to a pluggable Logger and, depending on the
 * level, also headers and text bodies of the request and response. The level is volatile and
 * copied once per call, so a change from another thread applies from the next request on and never
 * mixes levels within one exchange. The reported time covers only chain.proceed, that is, the rest
 * of the chain plus the network.
 */
package com.quaviro.mvvmbase.http.intercept;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求日志：NONE 不打印，BASIC 打印请求行和响应码，HEADERS 加上头，BODY 再加上文本 body
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);

        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                System.out.println(message);
            }
        };
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        // A null level is stored as NONE, so intercept never has to handle null.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // Each level includes the ones below it: HEADERS adds headers to the request line, and
        // BODY adds text bodies on top of that.
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        logger.log("--> " + request.method() + ' ' + request.url());
        if (headers) {
            logger.log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (body && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(UTF8));
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, so 2,500,000 ns is logged as
        // 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logger.log(response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (body && responseBody != null && isText(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE buffers the whole body. Logging a clone of that buffer
            // leaves the original bytes unread, so the caller still receives the full body.
            source.request(Long.MAX_VALUE);
            logger.log(source.getBuffer().clone().readString(UTF8));
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        // Any top-level text type counts as text, and so does any subtype containing json, such as
        // application/json. Without a content type, nothing is logged.
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
    }
}
