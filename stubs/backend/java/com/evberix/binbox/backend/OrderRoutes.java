/*
 * Backend stand-in: scanning and orders. queryQRCode types a code by its text:
 *   "box:<boxCode|boxId>"                      type 1, a box door (then scanOpenDoor with the same text opens it);
 *   "pay:<boxCode>:<productId>*<qty>,..."      type 3, a pay code: scanPayCode(codeInfo) makes one unpaid order per
 *                                              user and code (a repeat scan returns that order), e.g. "pay:BX1001:P001*2";
 *   anything else                              type 0 (the app opens the store's H5 page).
 * Prepayment answers the pay provider's prepay info (or zeroPayInfoVO for 0.00, which pays the order at once) and
 * reserves the chosen coupons; the order stays unpaid (payStatus 3) until a test calls BackendState.markOrderPaid.
 * payStatus: 2 paid, 3 unpaid, 4 cancelled. Codes: 16001 order cancelled, 16002 already paid, 16006 not enough points, 16021 amount changed.
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.money;
import static com.evberix.binbox.backend.BackendState.num;
import static com.evberix.binbox.backend.BackendState.str;

final class OrderRoutes {
    static final double POINT_RATE = 0.01;

    static void register(BackendServer s) {
        BackendState st = s.state;
        s.user("/api/v2_0/app/queryQRCode", r -> {
            String code = r.str("qrCode");
            if (code.startsWith("box:")) {
                JsonObject box = st.box(code.substring(4));
                if (box == null) throw new BackendServer.Fail(404, "no such box");
                return obj("type", 1, "boxId", box.get("boxId"), "param", code);
            }
            return code.startsWith("pay:") ? obj("type", 3, "param", code) : obj("type", 0, "url", code);
        });
        s.user("/api/v3_0/pay/scanPayCode", r -> scanView(st, r.user(), orderFor(st, r.user(), r.str("codeInfo"))));
        s.user("/api/v2_2/pay/prePaymentOrder", r -> prepayOrder(st, r));
        s.user("/api/v2_2/pay/prePaymentOrderNotConform", r -> prepayOrder(st, r));
        // Leave-out (recovery) orders: recoverStatus 0 may be paid, 1 withdrawn, 2 paid.
        s.user("/api/v2_2/pay/prePayment", r -> {
            JsonObject o = recoverOrder(st, r);
            int status = o.get("recoverStatus").getAsInt();
            return status != 0 ? obj("recoverStatus", status) : prepay(view(o), r.integer("payType", 1), num(o, "payableAmount"));
        });
        s.user("/api/v2_2/pay/cancelPay", r -> {
            JsonObject o = mine(st, r);
            if (num(o, "payStatus") == 2) throw new BackendServer.Fail(16002, "order already paid");
            o.addProperty("payStatus", 4);
            release(st, o);
            return null;
        });
        s.user("/api/v2_2/order/orderDetail", r -> view(mine(st, r)));
        list(s, "/api/v3_0/order/allorderlist", o -> true);
        list(s, "/api/v3_0/order/unpayorderlist", o -> num(o, "payStatus") == 3);
        list(s, "/api/v3_0/order/orderlist", o -> num(o, "payStatus") == 2);
        s.user("/api/v3_0/order/recoverDetailByOrderId", r -> {
            JsonObject o = recoverOrder(st, r);
            return obj("orderInfoId", o.get("orderInfoId"), "orderCode", o.get("orderCode"), "boxCode", o.get("boxCode"),
                    "nationId", o.get("nationId"), "content", o.get("content"), "imgList", o.get("imgList"),
                    "productList", o.get("productList"), "prodNum", str(o, "productCount"),
                    "totalAmount", o.get("payableAmount"), "recoverStatus", o.get("recoverStatus"));
        });
        // The message list asks with the payment-exception notice's id; the notice names its order.
        s.user("/api/order/getPaymentExceptionDetail/", r -> {
            JsonObject n = BackendState.find(st.mine(st.notices, r.user()), x -> str(x, "noticeId").equals(r.tail()) && x.has("orderInfoId"));
            JsonObject o = find(st, r.user(), n == null ? r.tail() : str(n, "orderInfoId"));
            JsonObject box = st.box(str(o, "boxCode"));
            return obj("appPaymentExceptionInfo", obj("boxName", box.get("boxName"), "orderCode", o.get("orderCode"), "payTime", o.get("payTime")),
                    "h5PaymentExceptionInfo", obj("noticeImageUrl", BackendServer.BASE + "/img/pay-exception.png", "templateName", "Payment exception",
                            "createTime", o.get("createTime"), "description", "The payment of order " + str(o, "orderCode") + " could not be confirmed."));
        });
        // Gate QR refresh: /api/qrcode/gate/open/{token}?type=1 (the token is in the path).
        s.open("/api/qrcode/gate/open/", r -> {
            if (st.userByToken(r.tail()) == null) throw new BackendServer.Fail(401, "login required");
            return obj("qrcodeUrl", "gate:" + st.id(), "expireSeconds", 60);
        });
    }

    /** The order as the detail and list screens read it (OrderInfoDetailEntity, OrderListItemEntity, ScanPayEntity). */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        List<JsonObject> discounted = filter(BackendState.objects(o.getAsJsonArray("productList")), g -> num(g, "discountType") > 0);
        v.add("orderDetail", o.get("productList"));
        v.add("orderTime", o.get("createTime"));
        v.add("discountProductList", BackendServer.GSON.toJsonTree(discounted));
        v.addProperty("proDiscountTypeNum", discounted.size());
        v.addProperty("discountAmount", money(num(o, "productDiscount") + num(o, "fullSubAmount") + num(o, "couponDiscount") + num(o, "usePointsAmount")));
        return v;
    }

    /** The payment provider's answer: marks the order paid, settles points and growth. */
    static void paid(BackendState st, JsonObject o) {
        if (o == null || num(o, "payStatus") == 2) return;
        o.addProperty("payStatus", 2);
        o.addProperty("paidAmount", str(o, "payableAmount"));
        o.addProperty("payTime", BackendState.now());
        if (o.has("recoverStatus")) o.addProperty("recoverStatus", 2);
        JsonObject user = st.users.get(str(o, "customerId"));
        int spent = (int) num(o, "usePointsCount"), whole = (int) num(o, "paidAmount");
        int earned = whole * (user.get("isPaidMember").getAsBoolean() ? 2 : 1);
        if (spent > 0) points(st, user, -spent, 1, "Used for payment", o);
        if (earned > 0) points(st, user, earned, 0, "Order reward", o);
        int grown = user.get("grownPoints").getAsInt() + whole;
        user.addProperty("grownPoints", grown);
        user.addProperty("memberLevel", MemberRoutes.level(grown));
    }

    /** PrePaymentEntity for a pay type: 1 WeChat, 2 Alipay, 7 iPay88, 101 Boost, 102-105 other; 0.00 gives zeroPayInfoVO. */
    static JsonObject prepay(JsonObject orderDetail, int payType, double amount) {
        String id = str(orderDetail, "orderInfoId");
        JsonObject p = obj("recoverStatus", 0, "isExceedSalesCount", false, "orderDetail", orderDetail);
        if (amount < 0.005) {
            p.add("zeroPayInfoVO", obj("orderInfoId", id, "payAmount", "0.00"));
        } else if (payType == 1) {
            p.add("weChatPrePayInfo", obj("partnerId", "1900000109", "prepayId", "wx" + id, "nonceStr", UUID.randomUUID().toString().substring(0, 16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "STAND-IN"));
        } else if (payType == 2) {
            p.addProperty("aliPayPrePayInfo", "app_id=STAND_IN&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + money(amount) + "&sign=STAND_IN");
        } else if (payType == 7) {
            p.add("ipay88Info", obj("deepLinkUrl", BackendServer.BASE + "/h5/ipay88?order=" + id));
        } else if (payType == 101) {
            p.add("malaBoostPayInfoVO", obj("transactionToken", id, "checkoutURI", BackendServer.BASE + "/h5/boost?order=" + id,
                    "deepLinkUrl", BackendServer.BASE + "/h5/boost?order=" + id, "base64ImageQRCode", ""));
        } else if (payType >= 102 && payType <= 105) {
            p.add("malaOtherPayInfoVO", obj("iotSuccess", false, "message", "waiting for payment"));
        } else {
            throw new BackendServer.Fail(300, "unknown payType " + payType);
        }
        return p;
    }

    private static JsonObject prepayOrder(BackendState st, BackendServer.Req r) {
        JsonObject o = mine(st, r);
        if (num(o, "payStatus") == 2) throw new BackendServer.Fail(16002, "order already paid");
        if (num(o, "payStatus") == 4) throw new BackendServer.Fail(16001, "order cancelled");
        release(st, o);
        double base = num(o, "orderAmount") - num(o, "fullSubAmount"), couponDiscount = 0;
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : r.strs("couponIdList")) {
            JsonObject c = BackendState.find(st.mine(st.coupons, r.user()), x -> str(x, "customerCouponId").equals(id) && num(x, "useStatus") == 0);
            if (c == null || base < num(c, "useOrderAmount")) throw new BackendServer.Fail(300, "coupon " + id + " not usable");
            chosen.add(c);
            couponDiscount += num(c, "amount");
        }
        couponDiscount = Math.min(couponDiscount, base);
        int points = r.integer("usePoints", 0);
        if (points > num(r.user(), "usablePoints")) throw new BackendServer.Fail(16006, "not enough points");
        double pointsAmount = Math.min(points * POINT_RATE, base - couponDiscount);
        double amount = Math.max(0, base - couponDiscount - pointsAmount);
        if (!r.str("payAmount").isEmpty() && Math.abs(r.num("payAmount", 0) - amount) > 0.005) {
            throw new BackendServer.Fail(16021, "the amount changed to " + money(amount));
        }
        for (JsonObject c : chosen) {
            c.addProperty("useStatus", 2);
            c.add("useOrderId", o.get("orderInfoId"));
        }
        o.addProperty("couponDiscount", money(couponDiscount));
        o.addProperty("usePointsCount", points);
        o.addProperty("usePointsAmount", money(pointsAmount));
        o.addProperty("payableAmount", money(amount));
        o.addProperty("payType", r.integer("payType", 1));
        if (amount < 0.005) paid(st, o); // nothing to collect: a zero-amount order is paid at once
        return prepay(view(o), r.integer("payType", 1), amount);
    }

    /** Frees the coupons an unpaid order had reserved. */
    private static void release(BackendState st, JsonObject o) {
        for (JsonObject c : st.coupons) {
            if (str(c, "useOrderId").equals(str(o, "orderInfoId"))) {
                c.addProperty("useStatus", 0);
                c.remove("useOrderId");
            }
        }
        o.addProperty("couponDiscount", "0.00");
    }

    /** The order of codeInfo: an orderInfoId of the user's, or a pay code (one order per user and code). */
    private static JsonObject orderFor(BackendState st, JsonObject user, String code) {
        JsonObject o = BackendState.find(st.mine(st.orders, user), x -> str(x, "orderInfoId").equals(code) || str(x, "payCode").equals(code));
        if (o != null) return o;
        String[] parts = code.split(":");
        JsonObject box = parts.length == 3 && parts[0].equals("pay") ? st.box(parts[1]) : null;
        if (box == null) throw new BackendServer.Fail(404, "unknown pay code");
        List<JsonObject> goods = new ArrayList<>();
        double prime = 0, selling = 0;
        int count = 0;
        for (String item : parts[2].split(",")) {
            String[] pq = item.split("\\*");
            int qty = pq.length > 1 ? Integer.parseInt(pq[1]) : 1;
            JsonObject g = BackendState.find(ShopRoutes.goods(st, box), x -> str(x, "productId").equals(pq[0]));
            if (g == null || num(g, "productCount") < qty) throw new BackendServer.Fail(404, "product " + pq[0] + " not in box");
            g.addProperty("productCount", qty);
            goods.add(g);
            prime += num(g, "productPrimePrice") * qty;
            selling += num(g, "productSellingPrice") * qty;
            count += qty;
        }
        double fullSub = 0;
        for (JsonObject l : BackendState.objects(st.seed.getAsJsonArray("ladderList"))) {
            if (selling >= num(l, "orderAmount")) fullSub = Math.max(fullSub, num(l, "discountPrice"));
        }
        String id = st.id(), now = BackendState.now();
        o = obj("orderInfoId", id, "orderCode", "BB" + id, "customerId", user.get("customerId"), "boxId", box.get("boxId"),
                "boxCode", box.get("boxCode"), "nationId", box.get("nationId"), "orderType", 0, "scanChannel", 0, "payStatus", 3,
                "payType", 0, "payCode", code, "createTime", now, "scanTime", now, "payTime", "", "productList", goods,
                "productCount", count, "primeOrderAmount", money(prime), "orderAmount", money(selling),
                "productDiscount", money(prime - selling), "fullSubAmount", money(fullSub), "couponDiscount", "0.00",
                "usePointsCount", 0, "usePointsAmount", "0.00", "payableAmount", money(selling - fullSub), "paidAmount", "0.00");
        st.orders.add(o);
        return o;
    }

    /**
     * ScanPayEntity: the order plus the user's coupons (usable ones first, largest first), points offer and coupon hints.
     * The order carries the discount of the best usable coupon, which the app then chooses; what is lacking to use a
     * coupon is told only when none is usable yet.
     */
    private static JsonObject scanView(BackendState st, JsonObject user, JsonObject o) {
        double payable = num(o, "orderAmount") - num(o, "fullSubAmount"), lack = 0, best = 0;
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : st.mine(st.coupons, user)) {
            if (num(c, "useStatus") != 0) continue;
            JsonObject copy = c.deepCopy();
            boolean usable = payable >= num(c, "useOrderAmount");
            copy.addProperty("availableInOrder", usable ? 1 : 0);
            coupons.add(copy);
            double gap = num(c, "useOrderAmount") - payable;
            if (usable) best = Math.max(best, Math.min(num(c, "amount"), payable));
            else if (lack == 0 || gap < lack) lack = gap;
        }
        if (best > 0) lack = 0;
        coupons.sort(Comparator.comparingDouble((JsonObject c) -> -num(c, "availableInOrder")).thenComparingDouble(c -> -num(c, "amount")));
        JsonObject v = view(o);
        v.addProperty("couponDiscount", money(best));
        int usable = (int) num(user, "usablePoints"), usePoints = (int) Math.min(usable, Math.floor(payable / POINT_RATE));
        boolean member = user.get("isPaidMember").getAsBoolean();
        v.add("couponList", BackendServer.GSON.toJsonTree(coupons));
        v.addProperty("totalUsablePoints", usable);
        v.addProperty("usePointsCount", usePoints);
        v.addProperty("usePointsAmount", money(usePoints * POINT_RATE));
        v.addProperty("pointRate", String.valueOf(POINT_RATE));
        v.addProperty("pointsTimes", member ? 2 : 1);
        v.addProperty("isPaidMember", member);
        v.addProperty("lackMoney", lack > 0 ? money(lack) : "");
        v.addProperty("bugMoreLabel", lack > 0 ? "Buy " + money(lack) + " more to use a coupon" : "");
        v.addProperty("confirmOrderTips", "");
        v.addProperty("onlyAmountTips", "");
        return v;
    }

    private static void list(BackendServer s, String path, Predicate<JsonObject> which) {
        s.user(path, r -> {
            List<JsonObject> mine = filter(s.state.mine(s.state.orders, r.user()), which);
            mine.sort((a, b) -> Long.compare(Long.parseLong(str(b, "orderInfoId")), Long.parseLong(str(a, "orderInfoId"))));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject o : ShopRoutes.page(mine, r)) page.add(view(o));
            return obj("total", mine.size(), "list", page);
        });
    }

    private static JsonObject mine(BackendState st, BackendServer.Req r) {
        return find(st, r.user(), r.str("orderInfoId"));
    }

    private static JsonObject find(BackendState st, JsonObject user, String orderInfoId) {
        JsonObject o = BackendState.find(st.mine(st.orders, user), x -> str(x, "orderInfoId").equals(orderInfoId));
        if (o == null) throw new BackendServer.Fail(404, "no such order");
        return o;
    }

    private static JsonObject recoverOrder(BackendState st, BackendServer.Req r) {
        String id = r.str("orderInfoId"), record = r.str("recoverRecordId");
        JsonObject o = BackendState.find(st.mine(st.orders, r.user()), x -> x.has("recoverRecordId")
                && (id.isEmpty() ? str(x, "recoverRecordId").equals(record) : str(x, "orderInfoId").equals(id)));
        if (o == null) throw new BackendServer.Fail(404, "no such leave-out order");
        return o;
    }

    private static void points(BackendState st, JsonObject user, int change, int type, String event, JsonObject o) {
        user.addProperty("usablePoints", String.valueOf((int) num(user, "usablePoints") + change));
        st.points.add(obj("customerId", user.get("customerId"), "pointType", type, "changePoints", change,
                "pointsWithSign", (change > 0 ? "+" : "") + change, "eventName", event, "content", "Order " + str(o, "orderCode"),
                "createTime", BackendState.now(), "expireTime", "", "expirePoints", "0"));
    }
}
