// Stand-in for the app's backend: an HTTP server on 127.0.0.1 speaking the app's encrypted envelope, answering from a Store.
package com.fenlaza.toncab.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** The system property the app's request queue (GIKit stand-in) reads to send every request here. */
    public static final String SERVER_PROPERTY = "toncab.server";

    private final HttpServer http;
    private final ExecutorService threads = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Store store;

    /** A reply other than 200, or a refusal: status and the message the app shows (often a Localizer key). */
    public static class ApiError extends RuntimeException {
        public final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A raw reply (third-party APIs, images). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String json) {
            this(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path goes to this one handler on a plain-HTTP loopback port, so Google Maps and
        // payment gateway calls are answered here instead of by those services on their own HTTPS
        // hosts.
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
        System.setProperty(SERVER_PROPERTY, url());
    }

    /** Starts on a free loopback port with the seed data, and points the app at it. */
    public static BackendServer start() {
        return start(Store.load());
    }

    public static BackendServer start(Store store) {
        try {
            return new BackendServer(store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** For tests: one backend call in-process (no HTTP, no cipher), answered as the app reads it once decrypted. */
    public JsonObject call(String path, Map<String, String> params) {
        JsonObject p = new JsonObject();
        params.forEach(p::addProperty);
        synchronized (store) {
            try {
                return JsonParser.parseString(new String(backend(path, p, "", false).body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (ApiError e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        if (url().equals(System.getProperty(SERVER_PROPERTY))) System.clearProperty(SERVER_PROPERTY);
        http.stop(0);
        threads.shutdownNow();
    }

    // ---- the envelope: AES/CBC/PKCS5, key and IV of the run (shared with the app through system properties) ----

    static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(ShadowSecretKeyManager.runValue(ShadowSecretKeyManager.KEY, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(ShadowSecretKeyManager.runValue(ShadowSecretKeyManager.IV, 16).getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject params = new JsonObject();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.trim().startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            } else {
                form(body, params);
            }
            boolean envelope = params.has("req");
            if (envelope) {
                String req = Store.s(params, "req");
                params.remove("req");
                try {
                    JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, req)).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                } catch (Exception e) {
                    throw new ApiError(400, "Invalid request");
                }
            }
            int api = path.indexOf("/api/v1/");
            synchronized (store) {
                if (api >= 0) {
                    reply = backend(path.substring(api + 8), params, body, envelope);
                } else {
                    reply = Gateways.handle(store, ex.getRequestMethod(), path, params, body);
                }
            }
        } catch (ApiError e) {
            JsonObject m = new JsonObject();
            m.addProperty("message", e.getMessage());
            reply = new Raw(e.status, m.toString());
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject m = new JsonObject();
            m.addProperty("message", String.valueOf(e));
            reply = new Raw(500, m.toString());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Raw backend(String name, JsonObject p, String body, boolean envelope) throws Exception {
        if (name.endsWith("/")) name = name.substring(0, name.length() - 1);
        // An api_key that belongs to nobody (a deleted account, a key changed elsewhere) is refused: the app logs out.
        String key = Store.s(p, "api_key");
        if (!key.isEmpty() && Store.find(store.users, "api_key", key) == null && Store.find(store.drivers, "api_key", key) == null) {
            throw new ApiError(401, "Unauthorized");
        }
        JsonElement res = UserApi.handle(store, name, p);
        if (res == null) res = TripApi.handle(store, name, p);
        if (res == null) res = PayApi.handle(store, name, p, body);
        if (res == null) throw new ApiError(404, "Not found");
        JsonObject reply = res.isJsonObject() && res.getAsJsonObject().has("status") ? res.getAsJsonObject() : ok(res);
        return new Raw(200, envelope ? envelope(reply) : reply.toString());
    }

    private static String envelope(JsonObject reply) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("res", crypt(Cipher.ENCRYPT_MODE, reply.toString()));
        return o.toString();
    }

    /** The reply every caller reads: status "OK", code 200, a message and the response. */
    static JsonObject ok(JsonElement response) {
        return ok(response, "Success");
    }

    static JsonObject ok(JsonElement response, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("code", 200);
        o.addProperty("message", message);
        o.add("response", response);
        return o;
    }

    private static void form(String text, JsonObject into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
