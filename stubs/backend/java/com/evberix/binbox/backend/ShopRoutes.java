/*
 * Backend stand-in: boxes and goods (categories, goods lists per box, search by product name, the map's boxes and
 * goods, door opening). Boxes are ordered by distance from the request's latitude/longitude (nearest first).
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.num;
import static com.evberix.binbox.backend.BackendState.str;

final class ShopRoutes {

    static void register(BackendServer s) {
        BackendState st = s.state;
        s.open("/api/v3_0/product/queryproductcategory", r -> {
            List<JsonObject> goods = goods(st, box(st, r));
            // The box's "recommended" page (id 0) comes first, then the categories it stocks.
            List<JsonObject> out = filter(st.seeded("categories"), c -> !filter(goods, g -> sameCategory(g, c)).isEmpty());
            out.add(0, obj("firstClassificationId", 0, "categoryName", "Recommend"));
            return out;
        });
        s.open("/api/v3_0/product/queryproductlist", r -> {
            JsonObject box = box(st, r);
            JsonObject cat = obj("firstClassificationId", r.str("firstClassificationId"));
            List<JsonObject> all = filter(goods(st, box), g -> num(cat, "firstClassificationId") <= 0 || sameCategory(g, cat));
            return goodsList(st, box, page(all, r), all.size());
        });
        s.open("/api/v3_0/product/mapProductPage", r -> {
            JsonObject box = box(st, r);
            List<JsonObject> all = goods(st, box);
            return goodsList(st, box, page(all, r), all.size());
        });
        s.open("/api/v3_0/product/mapBoxInfoList", r -> {
            String city = r.str("cityName");
            return filter(boxesByDistance(st, r, Double.MAX_VALUE), b -> city.isEmpty() || city.contains(str(b, "cityName")) || str(b, "cityName").contains(city));
        });
        // Hot keys: product names containing the text, in the box or in the boxes near the coordinates.
        s.open("/api/v2_2/product/inputsearch", r -> {
            List<JsonObject> keys = new ArrayList<>();
            for (JsonObject b : searchBoxes(st, r)) {
                for (JsonObject g : matches(st, b, r)) {
                    JsonObject key = obj("productName", g.get("productName"), "barCode", g.get("barCode"));
                    if (!keys.contains(key)) keys.add(key);
                }
            }
            return obj("productList", keys);
        });
        s.open("/api/v3_0/product/searchproductresult", r -> {
            JsonArray boxes = new JsonArray();
            for (JsonObject b : searchBoxes(st, r)) {
                List<JsonObject> found = matches(st, b, r);
                if (found.isEmpty()) continue;
                b.add("list", BackendState.array(found));
                b.add("ladderList", st.seed.get("ladderList"));
                b.addProperty("calculationType", 0);
                boxes.add(b);
            }
            return obj("boxproductList", boxes, "nationId", 0);
        });
        s.user("/api/v2_0/box/openBoxDoor", r -> openDoor(st, st.box(r.str("boxId"))));
        // The scanned code of a box door: "box:<boxCode or boxId>".
        s.user("/api/v2_0/box/scanOpenDoor", r -> openDoor(st, st.box(r.str("weChatURL").replaceFirst("^box:", ""))));
    }

    /** The request's box (boxId or boxCode); 404 when unknown. */
    static JsonObject box(BackendState st, BackendServer.Req r) {
        JsonObject b = st.box(r.str("boxCode").isEmpty() ? r.str("boxId") : r.str("boxCode"));
        if (b == null) throw new BackendServer.Fail(404, "no such box");
        return b;
    }

    /** The box's products with their stock as productCount, sold-out ones last. */
    static List<JsonObject> goods(BackendState st, JsonObject box) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : box.getAsJsonObject("stock").entrySet()) {
            JsonObject p = product(st, e.getKey());
            int count = e.getValue().getAsInt();
            p.addProperty("productCount", count);
            p.addProperty("isOnSale", count > 0);
            p.addProperty("nationId", box.get("nationId").getAsInt());
            out.add(p);
        }
        out.sort(Comparator.comparing(g -> !g.get("isOnSale").getAsBoolean()));
        return out;
    }

    static JsonObject product(BackendState st, String productId) {
        return BackendState.find(st.seeded("products"), p -> str(p, "productId").equals(productId));
    }

    /** GoodsListEntity: productList is the given page; the promotion/sale/like lists are the whole box. */
    static JsonObject goodsList(BackendState st, JsonObject box, List<JsonObject> page, int total) {
        List<JsonObject> all = goods(st, box);
        List<JsonObject> sale = filter(all, g -> g.get("isOnSale").getAsBoolean());
        return obj("nationId", box.get("nationId"), "calculationType", 0, "totalCount", total,
                "ladderList", st.seed.get("ladderList"), "productList", page,
                "promProductList", filter(sale, g -> num(g, "discountType") > 0),
                "saleProductList", sale, "likeProductList", sale.subList(0, Math.min(4, sale.size())));
    }

    /** Boxes within the radius of the request's latitude/longitude, nearest first, with distance in metres. */
    static List<JsonObject> boxesByDistance(BackendState st, BackendServer.Req r, double radius) {
        if (r.str("latitude").isEmpty() || r.str("longitude").isEmpty()) throw new BackendServer.Fail(300, "no location");
        double lat = r.num("latitude", 0), lng = r.num("longitude", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.seeded("boxes")) {
            double d = meters(lat, lng, num(b, "latitude"), num(b, "longitude"));
            if (d > radius) continue;
            b.remove("stock");
            b.addProperty("distance", String.valueOf(Math.round(d)));
            out.add(b);
        }
        out.sort(Comparator.comparingDouble(b -> num(b, "distance")));
        return out;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** 1-based pageNum (0 counts as 1), pageSize default 10. */
    static <T> List<T> page(List<T> all, BackendServer.Req r) {
        int size = Math.max(1, r.integer("pageSize", 10));
        int from = (Math.max(1, r.integer("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean sameCategory(JsonObject g, JsonObject c) {
        return num(g, "firstClassificationId") == num(c, "firstClassificationId");
    }

    private static List<JsonObject> searchBoxes(BackendState st, BackendServer.Req r) {
        if (!r.str("boxCode").isEmpty()) {
            List<JsonObject> one = new ArrayList<>();
            JsonObject b = box(st, r);
            b.remove("stock");
            one.add(b);
            return one;
        }
        return boxesByDistance(st, r, st.seed.get("nearRadiusMeters").getAsDouble());
    }

    private static List<JsonObject> matches(BackendState st, JsonObject box, BackendServer.Req r) {
        String name = r.str("productName").toLowerCase(Locale.ROOT), bar = r.str("barCode");
        return filter(goods(st, st.box(str(box, "boxCode"))), g -> (bar.isEmpty() || bar.equals(str(g, "barCode")))
                && str(g, "productName").toLowerCase(Locale.ROOT).contains(name));
    }

    private static Object openDoor(BackendState st, JsonObject box) {
        if (box == null) throw new BackendServer.Fail(404, "no such box");
        st.doorsOpened.add(str(box, "boxId"));
        return obj("boxDoorType", 1);
    }
}
