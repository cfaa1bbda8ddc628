/*
 * Builds an OkHttpClient whose chain is RequestInterceptor, then SaveCookiesInterceptor, then a
 * recording interceptor. The recording interceptor keeps each outgoing request and its body text
 * and answers 200 with a SESSION cookie. The token and cookie are kept in SPUtils preferences,
 * which setUp seeds before every test. The tests then read back the headers and body the
 * interceptors produced, and the cookie string left in preferences afterwards.
 */
package com.quaviro.mvvmbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.http.intercept.RequestInterceptor;
import com.quaviro.mvvmbase.http.intercept.SaveCookiesInterceptor;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The interceptors in RetrofitFactory's order; a last interceptor plays the server, so nothing leaves the JVM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptorsTest {
    private final List<Request> seen = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        // Every test starts from token "tok-1" and an empty stored cookie. The first test relies
        // on the empty cookie to expect no cookie header at all.
        SPUtils.saveString("sp_token", "tok-1");
        SPUtils.saveString("sp_cookie", "");
        client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new SaveCookiesInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    seen.add(request);
                    Buffer buffer = new Buffer();
                    // A bodiless request such as a GET records an empty string. Otherwise the body
                    // is recorded as it stands after the earlier interceptors have rewritten it.
                    if (request.body() != null) request.body().writeTo(buffer);
                    bodies.add(buffer.readUtf8());
                    // The chain.proceed call is never made, so nothing is sent over the network.
                    // The Set-Cookie header gives SaveCookiesInterceptor a value to merge on the
                    // way back.
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .header("Set-Cookie", "SESSION=abc; Path=/; HttpOnly")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":200}")).build();
                }).build();
    }

    private void post(String json) throws Exception {
        // Port 1 on loopback is never contacted because the last interceptor answers itself.
        // close() releases the response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1:1/api/x")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build()).execute().close();
    }

    @Test
    public void tokenGoesIntoHeaderAndJsonBody() throws Exception {
        post("{\"boxId\":1001,\"boxCode\":\"BX1001\"}");
        Request request = seen.get(0);
        assertEquals("tok-1", request.header("token"));
        assertEquals("Android", request.header("type"));
        // With an empty stored cookie, no cookie header is added.
        assertNull(request.header("cookie"));
        String body = bodies.get(0);
        // The token is expected to be merged into the JSON body while the original fields are
        // kept.
        assertTrue(body, body.contains("\"token\":\"tok-1\""));
        assertTrue(body, body.contains("\"boxId\":1001"));
        assertTrue(body, body.contains("\"boxCode\":\"BX1001\""));
    }

    @Test
    public void aNewCookieKeepsTheOnesStoredBefore() throws Exception {
        SPUtils.saveString("sp_cookie", "FACE_SESSION=f1; SESSION=old");
        post("{}");
        // The request carries the stored cookie exactly as it was, because the merge happens only
        // when the response arrives.
        assertEquals("FACE_SESSION=f1; SESSION=old", seen.get(0).header("cookie"));
        // Worked example: stored "FACE_SESSION=f1; SESSION=old" plus response SESSION=abc gives
        // "FACE_SESSION=f1; SESSION=abc". The same-named entry is replaced and the other entry is
        // kept.
        assertEquals("FACE_SESSION=f1; SESSION=abc", SPUtils.getString("sp_cookie", ""));
    }
}
