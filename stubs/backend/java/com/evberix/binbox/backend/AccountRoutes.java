/* Backend stand-in: routes of one area (filled in by its own commit). */
package com.evberix.binbox.backend;

final class AccountRoutes {
    static void register(BackendServer s) {
    }
}
