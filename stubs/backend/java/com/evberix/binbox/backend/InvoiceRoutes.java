/*
 * Backend stand-in: invoices made from the user's paid, not yet invoiced orders. A new invoice is pending
 * (invoiceStatus 1) until a test calls BackendState.issueInvoice, which issues it (status 2, with an image URL).
 */
package com.evberix.binbox.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evberix.binbox.backend.BackendServer.obj;
import static com.evberix.binbox.backend.BackendState.filter;
import static com.evberix.binbox.backend.BackendState.money;
import static com.evberix.binbox.backend.BackendState.num;
import static com.evberix.binbox.backend.BackendState.str;

final class InvoiceRoutes {
    private static final String[] HEADER = {"invoiceType", "headType", "invoiceHead", "taxpayerId", "invoiceContent", "email", "mobile"};

    static void register(BackendServer s) {
        BackendState st = s.state;
        s.user("/api/v2_0/invoice/uninvoicedorder", r -> {
            List<JsonObject> open = filter(st.mine(st.orders, r.user()), o -> num(o, "payStatus") == 2 && !o.has("invoiceApplyId"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject o : ShopRoutes.page(open, r)) {
                page.add(obj("orderInfoId", o.get("orderInfoId"), "boxId", o.get("boxId"), "payableAmount", o.get("paidAmount"),
                        "createTime", o.get("createTime"), "productName", o.getAsJsonArray("productList").get(0).getAsJsonObject().get("productName")));
            }
            return obj("invoiceOrderList", page, "totalCount", open.size());
        });
        s.user("/api/v2_0/invoice/makeoutofinvoice", r -> {
            List<JsonObject> orders = new ArrayList<>();
            double amount = 0;
            for (String id : r.strs("orderIds")) {
                JsonObject o = BackendState.find(st.mine(st.orders, r.user()), x -> str(x, "orderInfoId").equals(id));
                if (o == null || num(o, "payStatus") != 2 || o.has("invoiceApplyId")) throw new BackendServer.Fail(300, "order " + id + " cannot be invoiced");
                orders.add(o);
                amount += num(o, "paidAmount");
            }
            if (orders.isEmpty() || !r.str("email").contains("@")) throw new BackendServer.Fail(300, "orders and an email are required");
            JsonObject header = new JsonObject();
            for (String k : HEADER) header.addProperty(k, r.str(k));
            r.user().add("invoiceHeader", header.deepCopy());
            int id = Integer.parseInt(st.id());
            header.addProperty("invoiceApplyId", id);
            header.addProperty("customerId", str(r.user(), "customerId"));
            header.addProperty("invoiceStatus", 1);
            header.addProperty("invoiceAmount", money(amount));
            header.addProperty("orderCount", orders.size());
            header.addProperty("applyTime", BackendState.now());
            header.addProperty("invoiceTime", "");
            header.add("imgUrlList", new com.google.gson.JsonArray());
            st.invoices.add(header);
            for (JsonObject o : orders) o.addProperty("invoiceApplyId", id);
            return String.valueOf(id);
        });
        s.user("/api/v2_0/invoice/invocerecord", r -> {
            List<JsonObject> mine = st.mine(st.invoices, r.user());
            java.util.Collections.reverse(mine);
            r.body.addProperty("pageNum", r.integer("pageNum", 0) + 1); // the record list counts pages from 0
            return obj("invoiceApplyList", ShopRoutes.page(mine, r), "totalCount", mine.size());
        });
        s.user("/api/v2_0/invoice/invoicedetail", r -> invoice(st, r));
        s.user("/api/v2_0/invoice/invoicdorder", r -> {
            String id = str(invoice(st, r), "invoiceApplyId");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : filter(st.mine(st.orders, r.user()), o -> str(o, "invoiceApplyId").equals(id))) orders.add(OrderRoutes.view(o));
            return obj("total", orders.size(), "list", ShopRoutes.page(orders, r));
        });
        s.user("/api/v2_0/invoice/resendmail", r -> {
            JsonObject invoice = invoice(st, r);
            if (!r.str("email").contains("@")) throw new BackendServer.Fail(300, "email required");
            invoice.addProperty("email", r.str("email"));
            return "ok";
        });
        // A user who never applied gets an empty header.
        s.user("/api/v2_0/invoice/getCustomerInvoiceDetail", r -> r.user().has("invoiceHeader") ? r.user().get("invoiceHeader") : new JsonObject());
    }

    /** The tax office's answer: the invoice is issued and its image served. */
    static void issue(BackendState st, String invoiceApplyId) {
        JsonObject invoice = BackendState.find(st.invoices, i -> str(i, "invoiceApplyId").equals(invoiceApplyId));
        if (invoice == null) return;
        invoice.addProperty("invoiceStatus", 2);
        invoice.addProperty("invoiceTime", BackendState.now());
        invoice.getAsJsonArray("imgUrlList").add(BackendServer.BASE + "/img/invoice-" + invoiceApplyId + ".png");
    }

    private static JsonObject invoice(BackendState st, BackendServer.Req r) {
        JsonObject i = BackendState.find(st.mine(st.invoices, r.user()), x -> str(x, "invoiceApplyId").equals(r.str("invoiceApplyId")));
        if (i == null) throw new BackendServer.Fail(404, "no such invoice");
        return i;
    }
}
