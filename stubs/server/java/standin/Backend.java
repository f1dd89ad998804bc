/*
 * Stand-in for the app's backend: the maker's servers (host lookup, master service, mebase, blogs, users,
 * wallet, push, helper, rewards, purchases) are not part of this project and can't be had. This is a small
 * server of its own on this machine's loopback, started in-process by the tests and by the start example.
 * It is compiled with the tests, being no part of the app.
 *
 * The names that the code fixes (the host lookup's dynamic link and the placeholder hosts) reach it through
 * the run's settings: the JVM's hosts file (-Djdk.net.hosts.file) maps them to the loopback address it binds,
 * and a trust store holds its own certificate for https. It listens on port 80 (http) and 443 (https).
 *
 * Each part of the app registers its requests in a class standin.<Part>Part with a static
 * register(Backend) method; requests are routed by module (the first path segment of the module URL that the
 * host lookup hands out) and by the JSON body's "action", or by path. State kept by earlier requests lives in
 * the parts' own fields or in {@link #store}.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** The name that the splash screens fix as the host lookup's dynamic link. */
    public static final String HOST = "betamevogethost.syrofen.com";
    /** Every part's handler class; a part whose class is not there yet is skipped. */
    private static final String[] PARTS = {"Base", "Users", "Purchases", "Rewards", "Push", "Segment", "Wallet",
            "Publish", "Ads", "MeBase", "Blogs", "Shell"};

    /** One request as received. */
    public static final class Call {
        public final String method, path, query, body;
        public final Map<String, List<String>> headers;
        /** The body as a JSON object, or the form/query fields as one; empty when neither. */
        public final JsonObject json;

        Call(String method, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.json = parse(body, query);
        }

        public String action() {
            return str("action");
        }

        /** A field of the request as text, or "" when absent. */
        public String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private static JsonObject parse(String body, String query) {
            String b = body == null ? "" : body.trim();
            if (b.startsWith("{")) {
                try {
                    return JsonParser.parseString(b).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON after all: read it as a form below
                }
            }
            JsonObject o = new JsonObject();
            for (String part : (b.contains("=") ? b : "").split("&")) addField(o, part);
            if (query != null) for (String part : query.split("&")) addField(o, part);
            return o;
        }

        private static void addField(JsonObject o, String part) {
            int eq = part.indexOf('=');
            if (eq <= 0) return;
            o.addProperty(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** An answer: a JsonElement or String is sent as JSON text, a byte[] as it is (an image). */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** An answer with its own HTTP status (e.g. 400 for a refused request), made by {@link #reply}. */
    public static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A route's answer with this HTTP status. */
    public static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    private static Backend instance;

    private final Map<String, Route> byAction = new ConcurrentHashMap<>();
    private final Map<String, Route> byPath = new LinkedHashMap<>();
    /** Shared state of earlier requests, for what parts hand to each other. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** Every request received, newest last, for tests to look at. */
    public final List<Call> calls = new ArrayList<>();
    private final InetAddress address;

    private Backend() throws Exception {
        address = InetAddress.getByName(HOST);
        // Each Robolectric sandbox loads this class anew: a server of an earlier sandbox in this JVM makes room.
        Object earlier = System.getProperties().get(Backend.class.getName());
        if (earlier instanceof HttpServer[]) for (HttpServer s : (HttpServer[]) earlier) s.stop(0);
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::serve);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.getProperties().put(Backend.class.getName(), new HttpServer[]{http, https});
    }

    /** Starts the server once in this JVM, with every part's requests, and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
                for (String p : PARTS) {
                    Class<?> c;
                    try {
                        c = Class.forName("standin." + p + "Part");
                    } catch (ClassNotFoundException absent) {
                        continue;
                    }
                    c.getMethod("register", Backend.class).invoke(null, instance);
                }
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start on " + HOST, e);
            }
        }
        return instance;
    }

    /** The base URL that the host lookup hands out for a module key, e.g. url("megobase"). */
    public String url(String module) {
        return "http://" + HOST + "/" + module + "/";
    }

    /** Answers a JSON request with this "action" sent to a URL under the given module. */
    public void on(String module, String action, Route route) {
        byAction.put(module + "|" + action, route);
    }

    /** Answers every request whose path starts with this prefix (the first match in the order given). */
    public void onPath(String pathPrefix, Route route) {
        synchronized (byPath) {
            byPath.put(pathPrefix, route);
        }
    }

    /** A data file from stubs/server/data. */
    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data"), name)),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), ex.getRequestHeaders());
            synchronized (calls) {
                calls.add(call);
            }
            Route route = route(call);
            if (route == null) {
                status = 404;
                answer = "{\"status\":\"false\",\"msg\":\"unknown request\"}";
            } else {
                answer = route.answer(call);
                if (answer instanceof Reply) {
                    status = ((Reply) answer).status;
                    answer = ((Reply) answer).body;
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"status\":\"false\",\"msg\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}";
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Route route(Call call) {
        String[] seg = call.path.split("/");
        String module = seg.length > 1 ? seg[1] : "";
        Route r = byAction.get(module + "|" + call.action());
        if (r != null) return r;
        synchronized (byPath) {
            for (Map.Entry<String, Route> e : byPath.entrySet()) {
                if (call.path.startsWith(e.getKey())) return e.getValue();
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/standin.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
