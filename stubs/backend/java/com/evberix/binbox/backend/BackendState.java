/*
 * Backend stand-in: the in-memory state of the shop's backend, seeded from backend-seed.json (boxes, products,
 * categories, banners, member products, coupons granted to each new user, notices, the VIP task, the app version,
 * the ad, activity switches, one seeded user with orders). Routes read and change it under its lock; tests use the public calls
 * (reset, captcha, login, markOrderPaid, markMemberOrderPaid, ...) to play the SMS gateway and the payment side.
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public final class BackendState {
    JsonObject seed;
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Face-host sessions opened by the face login: cookie value to customerId. */
    final Map<String, String> faceSessions = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> invoices = new ArrayList<>();
    final List<JsonObject> memberOrders = new ArrayList<>();
    final List<JsonObject> points = new ArrayList<>();
    final List<JsonObject> collected = new ArrayList<>();
    final List<String> doorsOpened = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId;

    public BackendState() { reset(); }

    /** Back to the seed: forgets sessions, captchas, new users, orders, uploads and everything changed. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json", e);
        }
        for (java.util.Collection<?> c : new java.util.Collection<?>[]{orders, coupons, notices, invoices, memberOrders, points, collected, doorsOpened}) c.clear();
        captchas.clear();
        tokens.clear();
        faceSessions.clear();
        users.clear();
        files.clear();
        nextId = 900000;
        for (JsonObject u : seeded("users")) addUser(u);
        for (JsonObject o : seeded("orders")) orders.add(o);
        for (JsonObject p : seeded("pointFlows")) points.add(p);
        JsonObject v = seed.getAsJsonObject("appVersion");
        files.put(v.get("apkName").getAsString(), apk(v.get("versionName").getAsString()));
    }

    // ---- test-only calls (the SMS gateway, the payment provider, the session) ----

    /** The captcha last "sent" to this mobile, or null. */
    public synchronized String captcha(String mobile) { return captchas.get(mobile); }

    /** Signs the mobile in (registering it when new) and returns a session token, as mobileLogin would. */
    public synchronized String login(String mobile) { return issueToken(userByMobile(mobile, true)); }

    /** The payment provider reports the order paid. */
    public synchronized void markOrderPaid(String orderInfoId) { OrderRoutes.paid(this, order(orderInfoId)); }

    /** The payment provider reports the member order (id from prepaymentmemberorder's orderDetail.orderInfoId) paid. */
    public synchronized void markMemberOrderPaid(String memberOrderId) { MemberRoutes.paid(this, memberOrder(memberOrderId)); }

    /** The tax office issues the invoice (status 2, with an image URL). */
    public synchronized void issueInvoice(String invoiceApplyId) { InvoiceRoutes.issue(this, invoiceApplyId); }

    /** The order (live, do not change it), or null. */
    public synchronized JsonObject order(String orderInfoId) { return find(orders, o -> str(o, "orderInfoId").equals(orderInfoId)); }

    public synchronized JsonObject memberOrder(String id) { return find(memberOrders, o -> str(o, "orderInfoId").equals(id)); }

    /** The profile of a mobile's user, or null. */
    public synchronized JsonObject user(String mobile) { return userByMobile(mobile, false); }

    /** Test call: a new unread notice for the user of this mobile; the caller may add the fields its target needs. */
    public synchronized JsonObject addNotice(String mobile, int type, String title) {
        JsonObject n = BackendServer.obj("type", type, "title", title, "noticeDescription", title, "remark", "",
                "createTime", String.valueOf(System.currentTimeMillis()), "noticeId", id(),
                "customerId", str(userByMobile(mobile, false), "customerId"), "read", false);
        notices.add(n);
        return n;
    }

    /** Test call: the user of this mobile is on the blacklist (its notice status says isBlack 1). */
    public synchronized void markBlack(String mobile) { userByMobile(mobile, false).addProperty("isBlack", 1); }

    /** Test call: switches an activity (e.g. "invite_courtesy") on (1) or off (0). */
    public synchronized void setActivityStatus(String code, int status) { seed.getAsJsonObject("activityStatus").addProperty(code, status); }

    /** The splash ad (live): a test may change its fields before the ad screen asks for it. */
    public synchronized JsonObject ad() { return seed.getAsJsonArray("ads").get(0).getAsJsonObject(); }

    /** Every usage upload (DataCollection GET /bingobox) as its query map. */
    public synchronized List<JsonObject> collected() { return new ArrayList<>(collected); }

    /** Box ids whose door was opened (openBoxDoor / scanOpenDoor). */
    public synchronized List<String> doorsOpened() { return new ArrayList<>(doorsOpened); }

    // ---- used by the routes ----

    String id() { return String.valueOf(++nextId); }

    /** Deep copies of a seed array. */
    List<JsonObject> seeded(String key) {
        return objects(seed.getAsJsonArray(key).deepCopy());
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByMobile(String mobile, boolean create) {
        JsonObject u = find(users.values(), x -> str(x, "mobile").equals(mobile));
        if (u == null && create) {
            u = seed.getAsJsonObject("newUser").deepCopy();
            u.addProperty("customerId", id());
            u.addProperty("mobile", mobile);
            u.addProperty("nickName", "Bingo" + mobile.substring(Math.max(0, mobile.length() - 4)));
            addUser(u);
        }
        return u;
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "customerId"));
        return token;
    }

    String newCaptcha(String mobile) {
        String c = String.format("%06d", new Random().nextInt(1000000));
        captchas.put(mobile, c);
        return c;
    }

    private void addUser(JsonObject u) {
        users.put(str(u, "customerId"), u);
        for (JsonObject c : seeded("couponGrants")) {
            c.addProperty("customerCouponId", Long.parseLong(id()));
            c.addProperty("customerId", str(u, "customerId"));
            coupons.add(c);
        }
        for (JsonObject n : seeded("notices")) {
            n.addProperty("noticeId", id());
            n.addProperty("customerId", str(u, "customerId"));
            n.addProperty("read", false);
            notices.add(n);
        }
    }

    List<JsonObject> mine(List<JsonObject> all, JsonObject user) {
        return filter(all, x -> str(x, "customerId").equals(str(user, "customerId")));
    }

    JsonObject box(String boxIdOrCode) {
        return find(seeded("boxes"), b -> str(b, "boxId").equals(boxIdOrCode) || str(b, "boxCode").equals(boxIdOrCode));
    }

    static <T> List<T> filter(Iterable<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    static <T> T find(Iterable<T> all, Predicate<T> p) {
        for (T t : all) if (p.test(t)) return t;
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Money as the app shows it: two decimals. */
    static String money(double d) { return String.format(java.util.Locale.US, "%.2f", d); }

    /** A small stand-in APK: a zip with a manifest-named entry, so it is a real archive of a known size. */
    private static byte[] apk(String version) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
                z.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                z.write(("binbox stand-in " + version + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
