/* Backend stand-in: member routes (filled in by its own commit). */
package com.evberix.binbox.backend;

import com.google.gson.JsonObject;

final class MemberRoutes {
    static void register(BackendServer s) {
    }

    static void paid(BackendState st, JsonObject order) {
        order.addProperty("payStatus", 2);
    }
}
