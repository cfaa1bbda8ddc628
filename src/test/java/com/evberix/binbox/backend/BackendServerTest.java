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
        JsonArray boxes = post("api/v2_0/box/getNearBox", "{\"latitude\":\"31.2405\",\"longitude\":\"121.4900\"}", null)
                .getAsJsonObject("data").getAsJsonArray("boxInfoList");
        assertEquals(3, boxes.size());
        assertEquals("BX1002", boxes.get(0).getAsJsonObject().get("boxCode").getAsString());
        assertEquals("BX1001", boxes.get(1).getAsJsonObject().get("boxCode").getAsString());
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
