package com.evberix.binbox.backend;

import static org.junit.Assert.assertEquals;

import com.evberix.binbox.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.reset();
    }

    @Test
    public void nearBoxesAreNearestFirstWithinTheRadius() throws Exception {
        JsonArray boxes = post("api/v2_0/box/getNearBox", "{\"latitude\":\"39.9149\",\"longitude\":\"116.4108\"}", null)
                .getAsJsonObject("data").getAsJsonArray("boxInfoList");
        assertEquals(3, boxes.size());
        assertEquals("BX1002", boxes.get(0).getAsJsonObject().get("boxCode").getAsString());
        assertEquals("BX1001", boxes.get(1).getAsJsonObject().get("boxCode").getAsString());
    }

    @Test
    public void captchaLoginIssuesATokenThatLogoutEnds() throws Exception {
        String center = "api/v3_0/customer/info/personCenter";
        assertEquals(401, post(center, "{}", null).get("code").getAsInt());
        post("api/v2_0/customer/getCaptcha", "{\"codeType\":1.0,\"mobile\":\"13900000000\"}", null);
        String login = "api/v2_0/customer/mobileLogin";
        assertEquals(300, post(login, "{\"mobile\":\"13900000000\",\"captcha\":\"wrong\"}", null).get("code").getAsInt());
        String token = post(login, "{\"mobile\":\"13900000000\",\"captcha\":\"" + state.captcha("13900000000") + "\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
        assertEquals("13900000000", post(center, "{}", token).getAsJsonObject("data").get("mobile").getAsString());
        post("api/v2_0/customer/logout", "{\"token\":\"" + token + "\"}", null);
        assertEquals(401, post(center, "{}", token).get("code").getAsInt());
    }

    static JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(BackendServer.readAll(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
