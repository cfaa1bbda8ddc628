/*
 * Backend stand-in: the shop's HTTP backend, played in-process for tests and local runs (JDK com.sun.net.httpserver +
 * Gson). Serves every endpoint the app calls from the in-memory BackendState; this class holds the ports, routing,
 * the {code,msg,desc,data} envelope, session tokens and lenient request reading. Route classes per area register here.
 */
package com.evberix.binbox.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    public static final int PORT = 18080;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Written in seed texts; replaced by the scheme://host of the request so image/APK links point back here. */
    static final String BASE = "@BASE@";

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by a route to answer with another envelope code. */
    public static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A complete answer: an envelope with any code, or raw bytes. */
    static final class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** An answer with another envelope code, e.g. the face host's 0. */
    static final class Env {
        final JsonObject o;
        Env(int code, String msg, Object data) { o = envelope(code, msg, data); }
    }

    private static final class Route {
        final boolean session; final Handler h;
        Route(boolean session, Handler h) { this.session = session; this.h = h; }
    }

    public final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    public BackendServer(BackendState state) {
        this.state = state;
        StartRoutes.register(this);
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        InvoiceRoutes.register(this);
        MemberRoutes.register(this);
    }

    /** A route that needs no session. A path ending in "/" matches every path below it (the rest is Req.tail). */
    void open(String path, Handler h) { routes.put(path, new Route(false, h)); }

    /** A route that needs a valid token (header or body); a bad or missing one is answered with 401. */
    void user(String path, Handler h) { routes.put(path, new Route(true, h)); }

    /** Serves 18080 (must bind), then 80 (http) and 443 (https) for the code's fixed hosts when it can. */
    public BackendServer start() throws Exception {
        servers.add(listen(HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0), "http"));
        try {
            servers.add(listen(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), "http"));
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            servers.add(listen(https, "https"));
        } catch (Exception e) {
            System.err.println("backend stand-in: fixed hosts not served (port 80/443): " + e);
        }
        return this;
    }

    /** Runs the stand-in on its own (for a local start of the app); stops with the process. */
    public static void main(String[] args) throws Exception {
        new BackendServer(new BackendState()).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        pool.shutdownNow();
    }

    private HttpServer listen(HttpServer s, String scheme) {
        s.createContext("/", ex -> serve(ex, scheme));
        s.setExecutor(pool);
        s.start();
        return s;
    }

    private static SSLContext tls() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend-tls/backend.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex, String scheme) {
        Object out;
        Req r = null;
        try {
            r = new Req(ex, scheme);
            String key = r.path;
            while (!routes.containsKey(key) && key.length() > 1) {
                key = key.substring(0, key.lastIndexOf('/', key.length() - 2) + 1);
            }
            Route route = routes.get(key);
            if (route == null) throw new Fail(404, "no such endpoint " + r.path);
            r.tail = r.path.substring(key.length());
            synchronized (state) {
                r.user = state.userByToken(r.token);
                if (route.session && r.user == null) throw new Fail(401, "login required");
                out = route.h.handle(r);
            }
        } catch (Fail f) {
            out = new Env(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Env(500, String.valueOf(e), null);
        }
        try {
            Raw raw = out instanceof Raw ? (Raw) out : json(out instanceof Env ? ((Env) out).o : envelope(200, "success", out), ex, scheme);
            ex.getResponseHeaders().set("Content-Type", raw.type);
            if (r != null && r.setCookie != null) ex.getResponseHeaders().set("Set-Cookie", r.setCookie);
            ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(raw.bytes); }
        } catch (Exception e) {
            ex.close();
        }
    }

    private static Raw json(JsonObject env, HttpExchange ex, String scheme) {
        String base = scheme + "://" + ex.getRequestHeaders().getFirst("Host");
        byte[] b = GSON.toJson(env).replace(BASE, base).getBytes(StandardCharsets.UTF_8);
        return new Raw(b, "application/json;charset=UTF-8");
    }

    /** The app's BaseEntity: {code, msg, desc, data}; 200 is success. */
    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = obj("code", code, "msg", msg, "desc", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** A JSON object from key/value pairs (null values left out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** One request: path, query, JSON or multipart body (text parts join the body), token, cookie and the session's user. */
    public static final class Req {
        public final String method, path, scheme, host;
        public final JsonObject body = new JsonObject();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        String token, tail, cookie;
        /** A cookie for the answer's Set-Cookie header, set by a route. */
        String setCookie;
        JsonObject user;

        Req(HttpExchange ex, String scheme) throws Exception {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            this.scheme = scheme;
            this.host = scheme + "://" + ex.getRequestHeaders().getFirst("Host");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    body.addProperty(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            byte[] data = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("boundary=")) {
                multipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (data.length > 0) {
                JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) body.add(en.getKey(), en.getValue());
            }
            String h = ex.getRequestHeaders().getFirst("token");
            token = h != null && !h.isEmpty() ? h : str("token");
            cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        }

        /** A text value ("" when absent; numbers as sent, so 1.0 reads "1"). */
        public String str(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) return "";
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A number sent as 1, 1.0 or "1"; def when absent or blank. */
        public double num(String k, double def) {
            String s = str(k).trim();
            return s.isEmpty() ? def : Double.parseDouble(s);
        }

        public int integer(String k, int def) { return (int) num(k, def); }

        /** A list of texts, sent as a JSON array or a comma-joined string. */
        public List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber()
                        ? String.valueOf((long) x.getAsDouble()) : x.getAsString());
            } else {
                for (String s : str(k).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }

        public JsonObject user() { return user; }

        public String tail() { return tail; }

        private void multipart(byte[] data, String boundary) {
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                if (name == null) continue;
                if (attr(head, "filename") != null) files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else body.add(name, new JsonPrimitive(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static String dec(String s) throws Exception { return URLDecoder.decode(s, "UTF-8"); }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
