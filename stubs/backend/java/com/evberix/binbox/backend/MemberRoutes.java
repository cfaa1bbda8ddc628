/*
 * Backend stand-in: membership (the paid member centre, member products and their orders, the VIP order task,
 * growth level and history). A member order stays unpaid until a test calls BackendState.markMemberOrderPaid; paying
 * makes the user a member (paidMemberStatus 0, isPaidMember true) for the product's months.
 * paidMemberStatus: -1 never a member (1 in the member centre), 0 member, 2 expired.
 * Growth levels 1-5 start at the growth values that the app's VipView draws: 0, 500, 1000, 2000, 5000.
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.money;
import static com.evberix.binbox.backend.BackendState.num;
import static com.evberix.binbox.backend.BackendState.str;

final class MemberRoutes {
    private static final int[] LEVELS = {0, 500, 1000, 2000, 5000};

    static void register(BackendServer s) {
        BackendState st = s.state;
        s.user("/api/v3_0/member/paidMemberCenter", r -> {
            JsonObject u = r.user();
            double productDiscount = 0, coupons = 0, points = 0;
            for (JsonObject o : paidOrders(st, u)) {
                productDiscount += num(o, "productDiscount");
                coupons += num(o, "couponDiscount");
                points += num(o, "usePointsAmount");
            }
            // the centre reads the end as epoch millis and knows 1 (not opened) where the profile says -1
            return obj("nickName", u.get("nickName"), "headPath", u.get("headPath"), "memberEndTime", millis(str(u, "memberEndTime")),
                    "paidMemberStatus", num(u, "paidMemberStatus") < 0 ? 1 : u.get("paidMemberStatus").getAsInt(), "paidMemberAD", st.seed.get("paidMemberAD"),
                    "saveMoney", saved(st, u), "totalProductDiscount", money(productDiscount), "totalCouponDiscount", money(coupons),
                    "totalPointsAmount", money(points), "memberDeadlinePercent", percentLeft(u),
                    "memberProductList", st.seeded("memberProducts"), "paidMemberOrderTaskList", tasks(st, u));
        });
        // {memberProductId, type 1 WeChat / 2 Alipay}; orderDetail.orderInfoId is the member order's id.
        s.user("/api/v2_0/member/prepaymentmemberorder", r -> {
            JsonObject product = BackendState.find(st.seeded("memberProducts"), p -> str(p, "paidProductId").equals(r.str("memberProductId")));
            if (product == null) throw new BackendServer.Fail(404, "no such member product");
            JsonObject order = obj("orderInfoId", st.id(), "customerId", r.user().get("customerId"), "memberProductId", product.get("paidProductId"),
                    "timeLength", product.get("timeLength"), "payableAmount", product.get("amount"), "payType", r.integer("type", 1),
                    "payStatus", 3, "createTime", BackendState.now());
            st.memberOrders.add(order);
            return OrderRoutes.prepay(order.deepCopy(), r.integer("type", 1), num(order, "payableAmount"));
        });
        s.user("/api/v2_0/member/baseinfo", r -> {
            int grown = r.user().get("grownPoints").getAsInt(), level = level(grown);
            return obj("nickName", r.user().get("nickName"), "headPath", r.user().get("headPath"),
                    "grownDetail", obj("level", level, "grownPoints", grown, "maxPoints", LEVELS[Math.min(level, LEVELS.length - 1)]));
        });
        s.user("/api/v2_0/member/growhistory", r -> {
            List<JsonObject> flows = new ArrayList<>();
            for (JsonObject o : paidOrders(st, r.user())) {
                flows.add(0, obj("type", 1, "flowContent", "Order " + str(o, "orderCode"), "changePoints", (int) num(o, "paidAmount"), "createTime", o.get("payTime")));
            }
            return obj("pointList", ShopRoutes.page(flows, r), "totalCount", flows.size());
        });
    }

    /** The VIP order tasks, each with the user's paid orders counted up to its target. */
    static List<JsonObject> tasks(BackendState st, JsonObject user) {
        List<JsonObject> list = st.seeded("vipTasks");
        int paid = paidOrders(st, user).size();
        for (JsonObject task : list) {
            int target = (int) num(task, "targetOrderCount"), done = Math.min(paid, target);
            task.addProperty("finishedOrderCount", String.valueOf(done));
            task.addProperty("taskFinishedOrNotTips", str(task, done >= target ? "finishedTips" : "unfinishedTips"));
        }
        return list;
    }

    /** The growth level (1-5) of a growth value. */
    static int level(int grown) {
        int level = 0;
        while (level < LEVELS.length && grown >= LEVELS[level]) level++;
        return Math.max(1, level);
    }

    /** What the member saved on paid orders (product, coupon and points discounts); 0.00 for non-members. */
    static String saved(BackendState st, JsonObject user) {
        double sum = 0;
        if (user.get("isPaidMember").getAsBoolean()) {
            for (JsonObject o : paidOrders(st, user)) sum += num(o, "productDiscount") + num(o, "couponDiscount") + num(o, "usePointsAmount");
        }
        return money(sum);
    }

    /** The payment provider's answer for a member order: membership starts or is extended. */
    static void paid(BackendState st, JsonObject order) {
        if (order == null || num(order, "payStatus") == 2) return;
        order.addProperty("payStatus", 2);
        JsonObject user = st.users.get(str(order, "customerId"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        // a member's term is extended from its end; otherwise (or with an unreadable end date) a new term starts today
        long renewedFrom = user.get("isPaidMember").getAsBoolean() ? day(str(user, "memberEndTime"), -1) : -1;
        if (renewedFrom >= 0) end.setTimeInMillis(renewedFrom);
        else user.addProperty("memberStartTime", format.format(end.getTime()));
        end.add(Calendar.MONTH, order.get("timeLength").getAsInt());
        user.addProperty("memberEndTime", format.format(end.getTime()));
        user.addProperty("paidMemberStatus", 0);
        user.addProperty("isPaidMember", true);
    }

    /** The share (percent) of the paid term from memberStartTime to memberEndTime that is left now; 0 for non-members. */
    private static int percentLeft(JsonObject u) {
        long now = System.currentTimeMillis(), end = day(str(u, "memberEndTime"), now), start = Math.min(now, day(str(u, "memberStartTime"), now));
        return !u.get("isPaidMember").getAsBoolean() || end <= now ? 0 : (int) ((end - now) * 100 / (end - start));
    }

    /** "yyyy-MM-dd" as epoch millis; def when there is no readable day. */
    private static long day(String day, long def) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            return def;
        }
    }

    /** "yyyy-MM-dd" as epoch millis text; null when there is no end date. */
    private static String millis(String day) {
        long t = day(day, -1);
        return t < 0 ? null : String.valueOf(t);
    }

    private static List<JsonObject> paidOrders(BackendState st, JsonObject user) {
        return filter(st.mine(st.orders, user), o -> num(o, "payStatus") == 2);
    }
}
