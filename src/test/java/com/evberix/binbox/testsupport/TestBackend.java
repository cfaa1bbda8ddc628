/*
 * Keeps one backend server per JVM and resets the app's static singletons between tests. state()
 * starts the server on first use and records how to stop it in the system properties, which every
 * Robolectric class loader shares. reset() first clears the singletons, then calls state() and
 * reseeds it. Tests call reset() in setUp and keep the state it returns.
 */
package com.evberix.binbox.testsupport;

import com.evberix.binbox.backend.BackendServer;
import com.evberix.binbox.backend.BackendState;
import com.quaviro.bdmaphelper.LocationUtils;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.wxapi.WXUtils;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in (http://127.0.0.1:18080/, the app's server_base_url, plus the fixed hosts on 80/443)
 * once per JVM, and hands tests its state for the test-only calls (captcha, login, markOrderPaid, ...).
 */
public final class TestBackend {
    /**
     * System property key under which the running server's stop action is kept.
     */
    private static final String KEY = "binbox.backend.stop";
    private static BackendServer server;
    /**
     * The stop action this class loader registered; it is compared by identity with the property
     * to tell whether the running server belongs to this loader.
     */
    private static Runnable stopper;

    private TestBackend() {
    }

    /** Starts the server if needed; a server left by another Robolectric sandbox's class loader is stopped first. */
    public static synchronized BackendState state() {
        // Restarts when this loader has no server, or when the property holds another loader's
        // stop action. A second sandbox, for example, finds a foreign Runnable, runs it to stop
        // that server, and then starts its own.
        if (server == null || System.getProperties().get(KEY) != stopper) {
            Object other = System.getProperties().get(KEY);
            if (other instanceof Runnable) ((Runnable) other).run();
            try {
                server = new BackendServer(new BackendState()).start();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            stopper = server::stop;
            System.getProperties().put(KEY, stopper);
        }
        return server.state;
    }

    /**
     * Reseeds the state; call before each test. Also drops the app's process-wide singletons that hold the previous
     * test's application (its preferences file and location client) and ButterKnife's click debouncer, as a new process
     * would.
     */
    public static BackendState reset() {
        // These are private static fields reached by reflection, so renaming any of them in its
        // library makes this call fail at run time.
        ReflectionHelpers.setStaticField(SPUtils.class, "sp", null);
        ReflectionHelpers.setStaticField(LocationUtils.class, "smBDMapHelper", null);
        // ButterKnife's click debouncer is re-armed by a post that a finished test may never have run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Request tags of calls a finished test left in flight would drop the same calls later; payment helpers keep
        // the first listener and the WeChat API of the previous application.
        ReflectionHelpers.setStaticField(RetrofitFactory.class, "mRetrofitFactory", null);
        ReflectionHelpers.setStaticField(WXUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(WXUtils.class, "mWXApi", null);
        ReflectionHelpers.setStaticField(AlipayUtils.class, "instance", null);
        // The state is fetched only after the singletons are cleared; s.reset() then reseeds its
        // data in place.
        BackendState s = state();
        s.reset();
        return s;
    }
}
