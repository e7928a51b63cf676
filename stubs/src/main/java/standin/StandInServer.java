// Stand-in for the app's own server (which can't be had): a small working replacement built on
// OkHttp's MockWebServer. It answers on a free loopback port as the JVM's HTTP proxy, so the app's
// placeholder hosts stay as they are. The app's https addresses reach it as the JVM's HTTPS proxy: a
// second server opens the tunnel and answers inside it with a certificate of its own, which the JVM
// is told to trust. Content starts from the data files stubs/data/*.json (their
// top-level collections merged); what the app sends is kept in that store and served back. Each group of endpoints is registered from a file of
// its own (see ENDPOINT_GROUPS).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.internal.tls.HeldCertificate;
import okhttp3.internal.tls.SslClient;

public final class StandInServer {

    /** One endpoint: turns a request into a reply. */
    public interface Endpoint {
        MockResponse handle(Call call) throws Exception;
    }

    /** Registers a group of endpoints on the server. */
    public interface Group {
        void register(StandInServer server);
    }

    /** The endpoint groups, one file each. */
    private static final Group[] ENDPOINT_GROUPS = {
            new StartEndpoints(),
            new HallEndpoints(),
            new AccountEndpoints(),
            new FeedEndpoints(),
            new CourseEndpoints(),
            new UserPageEndpoints(),
            new ChatEndpoints(),
            new SearchQaEndpoints(),
            new QuoteEndpoints(),
            new LiveEndpoints(),
            new OldAppEndpoints(),
            new OldContentEndpoints(),
            new OldestAppEndpoints(),
    };

    private static StandInServer running;
    /** The https hosts the code calls, which the stand-in answers (its certificate names each). */
    private static final String[] TLS_HOSTS = {
            "api.appserver.example", "api.app.example", "api.finance.example", "api.finance-app.example",
            "api.service.example", "graph.qq.com", "api.videoapp.example", "api.newsapp.example",
            "api.app-backend.example", "api.finance-live.example", "api.liveapp.example", "203.0.113.10",
            "api.circle.example",
    };

    private final MockWebServer web = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    /** The server's content and everything the app sent: collections by name. */
    public final JsonObject store;

    private StandInServer(JsonObject store) {
        this.store = store;
    }

    /**
     * Starts the stand-in (once per JVM) with fresh content from the data file and points the
     * JVM's HTTP proxy at it.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running != null) {
            running.reset();
            return running;
        }
        running = new StandInServer(loadData());
        for (Group group : ENDPOINT_GROUPS) {
            group.register(running);
        }
        running.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return running.dispatchRequest(request);
            }
        });
        running.web.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("http.proxyHost", running.web.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(running.web.getPort()));
        System.setProperty("http.nonProxyHosts", "");
        running.startTls();
        running.reset();
        return running;
    }

    /** The HTTPS side: a CONNECT opens the tunnel, then the requests in it go to the same endpoints. */
    private void startTls() throws IOException {
        HeldCertificate certificate;
        try {
            HeldCertificate.Builder builder = new HeldCertificate.Builder().serialNumber("1").commonName(TLS_HOSTS[0]);
            for (String host : TLS_HOSTS) {
                builder.subjectAlternativeName(host);
            }
            certificate = builder.build();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        tls.useHttps(new SslClient.Builder().certificateChain(certificate).build().socketFactory, true);
        tls.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return dispatchRequest(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        tls.start(InetAddress.getLoopbackAddress(), 0);
        // the JVM's trust store: this certificate alone
        File trust = File.createTempFile("standin", ".p12");
        trust.deleteOnExit();
        try (java.io.OutputStream out = Files.newOutputStream(trust.toPath())) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin", certificate.certificate);
            store.store(out, "standin".toCharArray());
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", tls.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(tls.getPort()));
    }

    public static StandInServer get() {
        return running;
    }

    /** Content back to the data file's, and the record of calls cleared. */
    public synchronized void reset() throws IOException {
        // "{standin}" in the data is this server's own loopback host:port (the older rooms' socket address, wsurl)
        JsonObject fresh = new JsonParser().parse(loadData().toString().replace("{standin}", web.getHostName() + ":" + web.getPort())).getAsJsonObject();
        for (String key : store.keySet().toArray(new String[0])) {
            store.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
            store.add(e.getKey(), e.getValue());
        }
        calls.clear();
    }

    private static JsonObject loadData() throws IOException {
        File[] files = new File(System.getProperty("standin.data", "stubs/data")).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data files in stubs/data");
        }
        java.util.Arrays.sort(files);
        JsonObject data = new JsonObject();
        for (File file : files) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        return data;
    }

    /** Routes a path such as "Api/TAdvert/getOpenAdv" (no leading slash) to an endpoint. */
    public void route(String path, Endpoint endpoint) {
        if (routes.containsKey(path)) {
            System.err.println("standin: " + path + " is registered twice; the later group's endpoint wins");
        }
        routes.put(path, endpoint);
    }

    /** The calls the app made, oldest first. */
    public List<Call> calls() {
        return calls;
    }

    /** The last call made to a path, or null. */
    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private synchronized MockResponse dispatchRequest(RecordedRequest request) {
        Call call = new Call(request);
        // the call is recorded once its reply is made, so a test that saw it sees what it stored
        try {
            return answer(call);
        } finally {
            calls.add(call);
        }
    }

    private MockResponse answer(Call call) {
        Endpoint endpoint = routes.get(call.path);
        // the oldest app puts its parameters in the path (Api/Video/getvideospage/accesstoken/<t>/...):
        // the longest route that the path starts with, followed by "/", answers it
        String best = null;
        for (String route : endpoint == null ? routes.keySet() : java.util.Collections.<String>emptySet()) {
            if (call.path.startsWith(route + "/") && (best == null || route.length() > best.length())) {
                best = route;
            }
        }
        if (best != null) {
            endpoint = routes.get(best);
        }
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + call.path);
        }
        try {
            return endpoint.handle(call);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    // ---- the store ------------------------------------------------------------------------

    /** A collection of the store (created empty when missing). */
    public JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** An object of the store (created empty when missing). */
    public JsonObject object(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonObject());
        }
        return store.getAsJsonObject(name);
    }

    /** The first item of a collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The signed-in user of a call (by its access token), or null. */
    public JsonObject user(Call call) {
        String token = call.token();
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    // ---- replies ----------------------------------------------------------------------------

    /** {"code":"200","msg":"success","result":result} */
    public static MockResponse ok(JsonElement result) {
        return reply("200", "success", result);
    }

    public static MockResponse ok(Object result) {
        return ok(new Gson().toJsonTree(result));
    }

    /** A refusal with the code and message the app handles. */
    public static MockResponse fail(String code, String msg) {
        return reply(code, msg, JsonNull.INSTANCE);
    }

    public static MockResponse reply(String code, String msg, JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("result", result == null ? JsonNull.INSTANCE : result);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** A plain-text or raw body. */
    public static MockResponse raw(String contentType, String body) {
        return new MockResponse().setHeader("Content-Type", contentType).setBody(body);
    }

    // ---- a request ---------------------------------------------------------------------------

    /** One request as the server saw it: its path, query and form values, and headers. */
    public static final class Call {
        public final RecordedRequest request;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Call(RecordedRequest request) {
            this.request = request;
            String target = request.getPath();
            HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://localhost" + target : target);
            host = url == null ? "" : url.host();
            // "//" in a path is "/", as a web server takes it
            String p = (url == null ? target : url.encodedPath()).replaceAll("/{2,}", "/");
            path = p.startsWith("/") ? p.substring(1) : p;
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    params.put(name, url.queryParameter(name));
                }
            }
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : request.getBody().readUtf8().split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A query or form value, or "" when absent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** The access token the app sent (header, parameter, or the oldest app's path .../accesstoken/<t>). */
        public String token() {
            String t = header("accesstoken");
            if (t == null || t.isEmpty()) {
                t = params.get("accesstoken");
            }
            int at = path.indexOf("/accesstoken/");
            if ((t == null || t.isEmpty()) && at >= 0) {
                t = path.substring(at + "/accesstoken/".length()).split("/")[0];
            }
            return t;
        }
    }
}
