/* Backend stand-in: routes of one area (filled in by its own commit). */
package com.evberix.binbox.backend;

final class InvoiceRoutes {
    static void register(BackendServer s) {
    }
}
