/*
 * Backend stand-in: the start path (home banners, near boxes, the home box goods, the VIP task, the notice status,
 * the app version, the splash ad) and the fixed hosts the code names (ip.taobao.com lookup, dc.datacollect.example
 * usage uploads) plus the files it serves (images, uploads, the APK).
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.str;

final class StartRoutes {
    /** A 1x1 PNG, served for every /img/ path. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static void register(BackendServer s) {
        BackendState st = s.state;
        s.open("/api/v3_0/banner/list", r -> {
            String city = r.str("cityName");
            JsonObject out = obj("bannerlist", new JsonArray(), "adverlist", new JsonArray(), "innerlist", new JsonArray());
            for (JsonObject b : st.seeded("banners")) {
                String bc = str(b, "cityName");
                if (!bc.isEmpty() && !city.contains(bc) && !bc.contains(city)) continue;
                if (b.has("boxCode")) b.add("boxInfo", st.box(str(b, "boxCode")));
                out.getAsJsonArray(str(b, "list")).add(b);
            }
            return out;
        });
        s.open("/api/v2_0/box/getNearBox", r -> obj("boxInfoList",
                ShopRoutes.boxesByDistance(st, r, st.seed.get("nearRadiusMeters").getAsDouble())));
        s.open("/api/v3_0/product/firstPageProduct", r -> {
            JsonObject box = ShopRoutes.box(st, r);
            List<JsonObject> goods = ShopRoutes.goods(st, box);
            return ShopRoutes.goodsList(st, box, goods, goods.size());
        });
        s.user("/api/v3_0/member/paidMemberOrderTask", r -> MemberRoutes.tasks(st, r.user()));
        s.user("/api/v2_0/customer/notice/selectNoReadCount", r -> {
            List<String> recoverOrderIds = new ArrayList<>(), recoverRecordIds = new ArrayList<>();
            int unpaid = 0;
            for (JsonObject o : st.mine(st.orders, r.user())) {
                if (!str(o, "payStatus").equals("3")) continue;
                unpaid++;
                if (str(o, "orderType").equals("1")) {
                    recoverOrderIds.add(str(o, "orderInfoId"));
                    recoverRecordIds.add(str(o, "recoverRecordId"));
                }
            }
            return obj("noReadCount", filter(st.mine(st.notices, r.user()), n -> !n.get("read").getAsBoolean()).size(),
                    "noPaidCount", unpaid, "isBlack", r.user().get("isBlack"),
                    "recoverOrderIds", recoverOrderIds, "recoverRecordIds", recoverRecordIds);
        });
        // Version check: {versionCode} optional; an app already at the seed's versionCode gets no data.
        s.open("/api/v2_0/app/getAppVersion", r -> {
            JsonObject v = st.seed.getAsJsonObject("appVersion");
            return r.integer("versionCode", 0) >= v.get("versionCode").getAsInt() ? null : v;
        });
        s.open("/api/v2_0/app/advertisement/getAppAdvertisement", r -> st.seeded("ads"));
        s.open("/service/getIpInfo.php", r -> {
            // Gives the seed's one location for any address and only copies the ip parameter into
            // it, unlike a real IP lookup, which works out the location from the address it is
            // given.
            JsonObject loc = st.seed.getAsJsonObject("ipLocation").deepCopy();
            loc.addProperty("ip", r.str("ip"));
            return loc;
        });
        s.open("/bingobox", r -> {
            st.collected.add(r.body.deepCopy());
            return null;
        });
        // Every /img/ path gets the same 1x1 PNG, whatever image it names, where a real image host
        // returns the file stored at that path.
        s.open("/img/", r -> new BackendServer.Raw(PNG, "image/png"));
        s.open("/files/", r -> {
            byte[] b = st.files.get(r.tail());
            if (b == null) throw new BackendServer.Fail(404, "no file " + r.tail());
            return new BackendServer.Raw(b, r.tail().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        });
    }
}
