/*
 * Stand-in for the app's own HTTPS JSON API server, which can't be had. It runs on 127.0.0.1 at a
 * port chosen at start, keeps its data in memory (see Store) and answers the endpoints the app's
 * API classes call (see Api) in the JSON shapes the app's parsers read. Payment, courier, points
 * and AI-match calls are recorded and answered; no money moves and a payment stays unpaid.
 *
 * Start: StubServer.shared() (one per JVM); start() points the app at it by setting the system
 * property "swapub.server" to its baseUrl(), and at its chat hub (see Hub) by setting "swapub.hub"
 * to hubUrl(). Its certificate is made on this machine at run time
 * by the JDK keytool and put in a trust store that this JVM is given (javax.net.ssl.trustStore*,
 * and the default SSLContext), as a device trusts an installed CA.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    /** The setting the app reads its base URLs from (ApiConst, ApiConstV2). */
    public static final String PROPERTY = "swapub.server";
    /** The setting the app reads the SignalR chat hub's URL from (SignalR Config). */
    public static final String HUB_PROPERTY = "swapub.hub";
    static final String INVALID_TOKEN = "{\"Message\":\"[-2] 401 InvalidToken\"}";
    private static final char[] PASS = "stubserver".toCharArray();
    private static File keyStoreFile, trustStoreFile;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpsServer server;
    private final Store store = new Store();
    private final Api api;
    private Hub hub;

    private StubServer(HttpsServer server) {
        this.server = server;
        this.api = new Api(store);
    }

    /** Starts a server on 127.0.0.1 at a free port, makes this JVM trust it and sets PROPERTY. */
    public static synchronized StubServer start() {
        try {
            makeCertificate();
            SSLContext serverContext = SSLContext.getInstance("TLS");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) { ks.load(in, PASS); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            serverContext.init(kmf.getKeyManagers(), null, null);
            HttpsServer hs = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            hs.setHttpsConfigurator(new HttpsConfigurator(serverContext));
            StubServer s = new StubServer(hs);
            hs.createContext("/", s::handle);
            hs.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            hs.start();
            s.hub = Hub.start(serverContext, s.store);
            trustInThisJvm();
            System.setProperty(PROPERTY, s.baseUrl());
            System.setProperty(HUB_PROPERTY, s.hubUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    private static StubServer shared;

    /**
     * One server for the whole JVM, started on first use. The app reads its base URLs once into
     * singletons (e.g. the Retrofit client), so tests that share a JVM should share this server.
     */
    public static synchronized StubServer shared() {
        if (shared == null) shared = start();
        return shared;
    }

    public String baseUrl() { return "https://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public String hubUrl() { return hub.url(); }

    /** The in-memory data, for tests that set what only a test may set (e.g. Store.setPaid). */
    public Store store() { return store; }

    /** One key pair and certificate per JVM (made by the JDK keytool), so clients built earlier keep trusting it. */
    private static void makeCertificate() throws Exception {
        if (keyStoreFile != null) return;
        String made = System.getProperty("stubserver.keystore"); // made by another class loader of this JVM
        if (made != null) {
            keyStoreFile = new File(made);
            trustStoreFile = new File(keyStoreFile.getParentFile(), "trust.p12");
            return;
        }
        File dir = Files.createTempDirectory("stubserver").toFile();
        File ks = new File(dir, "server.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        KeyStore server = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { server.load(in, PASS); }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stubserver", server.getCertificate("stubserver"));
        File ts = new File(dir, "trust.p12");
        try (OutputStream o = new FileOutputStream(ts)) { trust.store(o, PASS); }
        dir.deleteOnExit(); ks.deleteOnExit(); ts.deleteOnExit();
        keyStoreFile = ks;
        trustStoreFile = ts;
        System.setProperty("stubserver.keystore", ks.getPath());
    }

    /** Gives this JVM the trust store, as a device is given an installed certificate; no check is switched off. */
    private static void trustInThisJvm() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStoreFile)) { trust.load(in, PASS); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    // ---------------------------------------------------------------- request plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            Api.Result res = api.dispatch(r);
            status = res.status;
            if (res.bytes != null) { body = res.bytes; type = res.contentType; }
            else body = res.text.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = ("{\"Message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    /** One request: method, lower-case path, query and form fields (case-insensitive), body as JSON, text or parts. */
    public static final class Req {
        public final String method, path, rawPath, text, token;
        public final com.sun.net.httpserver.Headers headers;
        public final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;
        public Integer uid;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            headers = ex.getRequestHeaders();
            String p = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            rawPath = URLDecoder.decode(p, StandardCharsets.UTF_8);
            path = rawPath.replaceFirst("^/", "").toLowerCase();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query.replace('?', '&'));
            byte[] raw = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                text = "";
                parseMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9));
            } else {
                text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[") || text.startsWith("\"")) {
                    try { json = JsonParser.parseString(text); } catch (Exception ignored) { }
                } else if (text.contains("=")) parseForm(text);
            }
            if (json != null && json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) q.putIfAbsent(e.getKey(), e.getValue().getAsString());
            String t = ex.getRequestHeaders().getFirst("accessToken");
            if (t == null || t.isEmpty() || t.equals("CANT_GET_TOKEN")) t = q.get("accessToken");
            token = t;
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** Splits a multipart body; a part named Info is JSON, others are files kept by part name. */
        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            String b = boundary.trim().replaceFirst("^-+", "");
            for (String part : all.split("(?:^|\r\n)-{" + (boundary.trim().length() - b.length() + 2) + ",}" + java.util.regex.Pattern.quote(b) + "(?:--)?(?=\r\n|$)")) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                String content = part.substring(h + 4);
                if (head.contains("filename=")) files.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                else {
                    String v = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    if (v.trim().startsWith("{")) try { json = JsonParser.parseString(v); } catch (Exception ignored) { }
                    q.put(m.group(1), v);
                }
            }
        }

        public String s(String k) { String v = q.get(k); return v == null ? "" : v; }
        public String s(String k, String def) { String v = q.get(k); return v == null || v.isEmpty() ? def : v; }
        public int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }
        public boolean b(String k) { return Boolean.parseBoolean(s(k).trim()) || s(k).trim().equals("1"); }
        public JsonObject obj() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
        /** The body as one plain value: a quoted JSON string, "=value" form, or the raw text. */
        public String value() {
            if (json != null && json.isJsonPrimitive()) return json.getAsString();
            if (q.containsKey("")) return q.get("");
            return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
        }
        /** Path segment after the route's prefix, e.g. the id of api/Product/{id}. */
        public String tail() { return rawPath.substring(rawPath.lastIndexOf('/') + 1); }
    }
}
