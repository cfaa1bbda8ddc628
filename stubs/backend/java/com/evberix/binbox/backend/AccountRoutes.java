/*
 * Backend stand-in: the account (captcha by SMS stand-in, mobile and WeChat/Alipay sign-in, logout, personCenter and
 * profile changes, file upload, the face service host, messages, points, coupons, invite sharing).
 * A third-party sign-in code stands for the identity "wx_<code>" (type 1, WeChat) or "ali_<code>" (type 2, Alipay).
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.str;

/**
 * Registers the account endpoints on the in-process backend, where each handler reads or changes
 * the in-memory BackendState instead of a real account service. Sign-in checks a stored captcha,
 * finds or creates the user by mobile and issues a token. Third-party identities are built from
 * the sign-in code, and a bound identity is refused for any other account. The face-host routes
 * answer only for a cookie that the face login handed out.
 */
final class AccountRoutes {
    private static final String FACE_COOKIE = "FACE_SESSION";

    static void register(BackendServer s) {
        BackendState st = s.state;
        BackendServer.Handler captcha = r -> {
            if (r.str("mobile").isEmpty()) throw new BackendServer.Fail(300, "mobile required");
            // The app's code field takes 4 digits (BingoLoginItemView.setMaxEditNum(4)), so the SMS code has 4.
            st.captchas.put(r.str("mobile"), String.format("%04d", new java.util.Random().nextInt(10000)));
            return true;
        };
        s.open("/api/v2_0/customer/getCaptcha", captcha);
        s.open("/api/v2_0/customer/getForeignCaptcha", captcha);
        s.open("/api/v2_0/customer/mobileLogin", r -> session(st, signIn(st, r)));
        s.open("/api/v2_0/customer/thirdPartyLogin", r -> {
            JsonObject user = signIn(st, r);
            bind(st, user, r.integer("type", 1), r.str("thirdPartyCode"), r.str("nickName"));
            return session(st, user);
        });
        s.open("/api/v2_0/customer/bindingStatus", r -> {
            int type = r.integer("type", 1);
            String id = identity(type, r.str("thirdPartyCode"));
            JsonObject bound = BackendState.find(st.users.values(), u -> !filter(list(u), b -> str(b, "thirdPartyId").equals(id)).isEmpty());
            if (bound != null) return obj("bindingStatus", true, "customerInfo", session(st, bound));
            return obj("bindingStatus", false, "customerInfo", obj("type", String.valueOf(type), "thirdPartyId", id,
                    "alipayUserId", type == 2 ? id : null, "weChatUnionId", type == 1 ? "union_" + id : null,
                    "nickName", type == 1 ? "WeChat user" : "Alipay user", "headPath", ""));
        });
        s.user("/api/v2_0/customer/bindThirdParty", r -> {
            bind(st, r.user(), r.integer("type", 1), r.str("thirdPartyCode"), "");
            return view(st, r.user(), r.token);
        });
        s.user("/api/v2_0/customer/logout", r -> {
            st.tokens.remove(r.token);
            return new JsonObject();
        });
        s.user("/api/v3_0/customer/info/personCenter", r -> view(st, r.user(), r.token));
        s.user("/api/v2_0/customer/updateNickName", r -> set(r, "nickName"));
        s.user("/api/v2_0/customer/updateHeadPath", r -> {
            set(r, "headPath");
            return view(st, r.user(), r.token);
        });
        // infoType 1 saves the birthday, 2 the sex (1 male, 2 female); both are sent.
        s.user("/api/v2_0/customer/info/completedPersonalInfo", r -> set(r, r.integer("infoType", 1) == 1 ? "birthday" : "sex"));
        s.user("/api/v2_0/customer/info/saveFaceUrl", r -> {
            set(r, "faceId");
            set(r, "faceImageId");
            return set(r, "faceUrl");
        });
        // The face login opens a face-host session for the user, handed out as a cookie that the app sends on.
        s.user("/api/v2_0/faceplusplus/login", r -> {
            String session = java.util.UUID.randomUUID().toString();
            st.faceSessions.put(session, str(r.user(), "customerId"));
            r.setCookie = FACE_COOKIE + "=" + session + "; Path=/";
            return null;
        });
        // The answer is fixed at false for every user, so the app never sees a Malaysian VIP here,
        // unlike a backend that reports the user's real status.
        s.user("/api/v2_0/customer/malaysiavip", r -> obj("isVip", false));
        s.open("/api/app/getInfo", r -> st.seed.get("alipayAuthInfo").getAsString());
        s.open("/api/fileserver/upload/pub", r -> store(st, r, "file"));
        // The face service host (v2.koalacam.net) answers code 0 on success, only within a face login's session.
        s.open("/subject", r -> new BackendServer.Env(0, "ok", obj("id", faceSession(st, r), "name", r.str("name"))));
        s.open("/subject/photo", r -> new BackendServer.Env(0, "ok",
                obj("id", faceSession(st, r), "subject_id", r.str("subject_id"), "url", store(st, r, "photo"))));
        s.user("/api/v3_0/customer/notice/list", r -> {
            // Unread first, each part newest first; with firstTime only the notices made until then.
            String firstTime = r.str("firstTime");
            List<JsonObject> mine = filter(st.mine(st.notices, r.user()), n -> firstTime.isEmpty() || str(n, "createTime").compareTo(firstTime) <= 0);
            java.util.Collections.reverse(mine);
            mine.sort(java.util.Comparator.comparing(n -> n.get("read").getAsBoolean()));
            int size = Math.max(1, r.integer("pageSize", 10));
            return obj("noticeList", ShopRoutes.page(mine, r), "noReadCount", filter(mine, n -> !n.get("read").getAsBoolean()).size(),
                    "firstTime", firstTime.isEmpty() ? String.valueOf(System.currentTimeMillis()) : firstTime,
                    "totalPage", (mine.size() + size - 1) / size);
        });
        s.user("/api/v3_0/customer/notice/clearNoticeList", r -> {
            for (JsonObject n : st.mine(st.notices, r.user())) n.addProperty("read", true);
            return "ok";
        });
        // pointType: absent = all, 0 income, 1 spending (pointFlowPage), 2 expired (pointExpireFlowPage).
        s.user("/api/v3_0/point/pointInfo", r -> {
            List<JsonObject> flows = st.mine(st.points, r.user());
            java.util.Collections.reverse(flows);
            String type = r.str("pointType");
            List<JsonObject> shown = filter(flows, p -> type.isEmpty() ? !str(p, "pointType").equals("2") : str(p, "pointType").equals(type));
            JsonObject page = obj("total", shown.size(), "list", ShopRoutes.page(shown, r));
            int used = 0, earned = 0;
            for (JsonObject p : flows) {
                int n = p.get("changePoints").getAsInt();
                if (n < 0) used -= n; else earned += n;
            }
            JsonObject home = obj("accPoints", String.valueOf(earned), "usablePoints", str(r.user(), "usablePoints"),
                    "usedPoints", String.valueOf(used), "expiredPoints", "0", "expiringPoints", "0", "expiringTime", "");
            return obj("pointHomePageVO", home, type.equals("2") ? "pointExpireFlowPage" : "pointFlowPage", page);
        });
        coupons(s, "/api/v2_0/promotion/unusedCoupon", 0);
        coupons(s, "/api/v2_0/promotion/usedCoupon", 2);
        coupons(s, "/api/v2_0/promotion/overdueUnusedCoupon", 3);
        s.open("/api/v2_0/system/share/text/INVITE", r -> obj("topic", "Shop at BinBox", "introduction",
                "Invite a friend and you both get a coupon.", "imageUrl", BackendServer.BASE + "/img/invite.png"));
        s.open("/api/invite/judgeactivestatus/", r -> obj("status", st.seed.getAsJsonObject("activityStatus").get(r.tail())));
    }

    /** UserEntity of personCenter and sign-in: the profile plus counts computed from the state. */
    static JsonObject view(BackendState st, JsonObject user, String token) {
        JsonObject v = user.deepCopy();
        List<JsonObject> orders = st.mine(st.orders, user);
        v.addProperty("token", token);
        v.addProperty("couponCount", String.valueOf(filter(st.mine(st.coupons, user), c -> str(c, "useStatus").equals("0")).size()));
        v.addProperty("unfinishedOrderCount", filter(orders, o -> str(o, "payStatus").equals("3")).size());
        v.addProperty("unpaidRecoverCount", String.valueOf(filter(orders, o -> str(o, "payStatus").equals("3") && str(o, "orderType").equals("1")).size()));
        v.add("paidMemberAdvertise", st.seed.get("paidMemberAD"));
        v.add("paidMemberOrderTaskList", BackendServer.GSON.toJsonTree(MemberRoutes.tasks(st, user)));
        v.addProperty("saveMoney", MemberRoutes.saved(st, user));
        return v;
    }

    /** Checks the mobile's captcha (used once) and returns its user, registering a new mobile. */
    private static JsonObject signIn(BackendState st, BackendServer.Req r) {
        String mobile = r.str("mobile"), code = st.captchas.get(mobile);
        if (code == null || !code.equals(r.str("captcha"))) throw new BackendServer.Fail(300, "wrong captcha");
        st.captchas.remove(mobile);
        return st.userByMobile(mobile, true);
    }

    private static JsonObject session(BackendState st, JsonObject user) {
        return view(st, user, st.issueToken(user));
    }

    private static String identity(int type, String code) {
        if (code.isEmpty()) throw new BackendServer.Fail(300, "thirdPartyCode required");
        return (type == 2 ? "ali_" : "wx_") + code;
    }

    private static List<JsonObject> list(JsonObject user) {
        return BackendState.objects(user.getAsJsonArray("thirdPartyBindList"));
    }

    private static void bind(BackendState st, JsonObject user, int type, String code, String nickName) {
        String id = identity(type, code);
        for (JsonObject u : st.users.values()) {
            for (JsonObject b : list(u)) {
                if (str(b, "thirdPartyId").equals(id) && u != user) throw new BackendServer.Fail(300, "bound to another account");
            }
        }
        JsonArray binds = user.getAsJsonArray("thirdPartyBindList");
        for (int i = binds.size() - 1; i >= 0; i--) if (str(binds.get(i).getAsJsonObject(), "type").equals(String.valueOf(type))) binds.remove(i);
        binds.add(obj("type", type, "thirdPartyId", id, "nickName", nickName.isEmpty() ? (type == 1 ? "WeChat user" : "Alipay user") : nickName));
        user.addProperty(type == 2 ? "alipayUserId" : "weChatUnionId", type == 2 ? id : "union_" + id);
        user.addProperty("thirdPartyId", id);
        user.addProperty("type", String.valueOf(type));
    }

    /** Copies one request field into the profile; an empty value is refused. */
    private static Object set(BackendServer.Req r, String field) {
        if (r.str(field).isEmpty()) throw new BackendServer.Fail(300, field + " required");
        r.user().addProperty(field, r.str(field));
        return null;
    }

    /** Checks that the request's cookie carries a face login's session; answers a new id on the face host. */
    private static String faceSession(BackendState st, BackendServer.Req r) {
        for (String pair : r.cookie.split(";\\s*")) {
            if (pair.startsWith(FACE_COOKIE + "=") && st.faceSessions.containsKey(pair.substring(FACE_COOKIE.length() + 1))) return st.id();
        }
        throw new BackendServer.Fail(403, "face login required");
    }

    /** Keeps an uploaded file part and returns the URL it is served at. */
    private static String store(BackendState st, BackendServer.Req r, String part) {
        byte[] b = r.files.get(part);
        if (b == null) throw new BackendServer.Fail(300, "file part '" + part + "' missing");
        String name = st.id() + "-" + r.str(part).replaceAll("[^A-Za-z0-9._-]", "");
        st.files.put(name, b);
        return r.host + "/files/" + name;
    }

    private static void coupons(BackendServer s, String path, int useStatus) {
        s.user(path, r -> {
            List<JsonObject> mine = filter(s.state.mine(s.state.coupons, r.user()), c -> str(c, "useStatus").equals(String.valueOf(useStatus)));
            return obj("total", mine.size(), "list", ShopRoutes.page(mine, r));
        });
    }
}
