/*
 * Lets order tests act as the signed-in user outside the app. signIn gets a token from the backend
 * state and stores it as the app does; scan posts a pay code straight to the local server with
 * that token; paid then marks the scanned order paid on the backend state. signIn must run before
 * scan, paid or post, because post sends the static token in a request header. open and text give
 * tests a screen built from an intent and the text of one of its views.
 */
package com.evberix.binbox.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Plays the user's other devices for order tests: signs the seeded user in and makes orders the way a scan does. */
public final class Orders {
    /** The seeded user with a paid order (500001) and a leave-out order (500002, record 700001). */
    public static final String MOBILE = "13800138000";
    /**
     * Set only by signIn and kept between calls, so it holds the most recent sign-in.
     */
    private static String token;

    private Orders() {
    }

    /** Signs the seeded user in and stores the session as the app keeps it. */
    public static void signIn(BackendState backend) {
        token = backend.login(MOBILE);
        SPUtils.saveString(Constants.SP_KEY_TOKEN, token);
        SPUtils.saveString(Constants.SP_KEY_PHONE, MOBILE);
    }

    /** Scans a pay code of box BX1001 with n cola rows (an unpaid order, scanned now; one order per n); returns its orderInfoId. */
    public static String scan(int n) {
        // For n = 3 this builds "pay:BX1001:P001*1,P001*1,P001*1": one row first, then n - 1 more;
        // an n of 0 or less still gives one row.
        StringBuilder code = new StringBuilder("pay:BX1001:P001*1");
        for (int i = 1; i < n; i++) code.append(",P001*1");
        // Reads data.orderInfoId from the reply; a reply without data fails here.
        return post("api/v3_0/pay/scanPayCode", "{\"codeInfo\":\"" + code + "\"}").getAsJsonObject("data").get("orderInfoId").getAsString();
    }

    /** A paid order: scanned, then reported paid by the payment provider. */
    public static String paid(BackendState backend, int n) {
        String id = scan(n);
        backend.markOrderPaid(id);
        return id;
    }

    /** The screen built with the intent its caller gives it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces any component the caller put in the intent, and setup runs the screen
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static JsonObject post(String path, String json) {
        try {
            // Every call opens a new connection to the local backend at the given path.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body at once; an error status makes
            // getInputStream throw, which is rethrown as IllegalStateException naming the path.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }
}
