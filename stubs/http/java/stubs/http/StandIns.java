package stubs.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for every HTTP host the app names (the service's API, file, image and media hosts):
 * one small server on this machine, on the ports and schemes of the app's URLs (80, 443, 9090),
 * that answers each host from the state in {@link Store}.
 *
 * <p>The JVM finds it through its own settings, which {@code app.jvm} in pom.xml gives:
 * {@code jdk.net.hosts.file} names the hosts file that {@link #start()} writes (every host name
 * of the app to this stand-in's loopback address), and {@code javax.net.ssl.trustStore} names the
 * key store that it makes with keytool (a self-signed certificate for the HTTPS hosts, which the
 * JVM then trusts). Each work tree gets its own loopback address, so that several of them can
 * run at once.
 *
 * <p>Alone: {@code mvn -B -q test-compile exec:exec -Dexec.executable=java
 * -Dexec.classpathScope=test -Dexec.args="-classpath %classpath stubs.http.StandIns"}.
 */
public final class StandIns {
    static final List<String> HTTP_HOSTS = List.of("images.example", "profile.img.example", "assets.example",
            "cache.items.example", "liveimg.streaming.example", "android_ott.example", "android_ott.streaming.example", "play.example");
    static final List<String> RESOURCE_HOSTS = List.of("resourcemanager.example");
    static final List<String> HTTPS_HOSTS = List.of("api.example", "board.example", "search.example", "api.m.streaming.example",
            "www.streaming.example", "static.file.streaming.example", "live.streaming.example", "storage.googleapis.com");
    static final String STORE_PASSWORD = "stand-in";
    private static final String RUNNING = "stubs.http.address";

    private static StandIns running;

    final Store store;
    final String address;
    private final Map<String, Host> hosts = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    /** One host's answers: returns false when it has no such path. */
    interface Host {
        boolean answer(Call call) throws IOException;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Stand-ins on " + start() + " (ports 80, 443, 9090); hosts file "
                + hostsFile() + ". Ctrl-C stops them.");
        Thread.currentThread().join();
    }

    /**
     * Starts the stand-ins once for this JVM, before the app makes any request, and returns their
     * address. Later calls, also from the copy of this class in a test's sandbox, find them running.
     */
    public static synchronized String start() throws IOException {
        if (running == null && System.getProperty(RUNNING) == null) {
            running = new StandIns(Path.of(System.getProperty("stubs.dir", "stubs")));
            System.setProperty(RUNNING, running.address);
        }
        return System.getProperty(RUNNING);
    }

    private StandIns(Path stubsDir) throws IOException {
        Path root = stubsDir.toAbsolutePath().normalize();
        store = new Store(root.resolve("http/seed.json"));
        address = loopbackAddress(root);
        Api api = new Api(store, address);
        Station station = new Station(store);
        FileHosts files = new FileHosts(store, root.resolve("http/media"));
        for (String h : List.of("api.example", "board.example", "search.example", "resourcemanager.example")) hosts.put(h, api);
        hosts.put("api.m.streaming.example", station);
        for (String h : List.of("www.streaming.example", "static.file.streaming.example", "live.streaming.example",
                "images.example", "profile.img.example", "assets.example", "cache.items.example", "liveimg.streaming.example")) {
            hosts.put(h, files);
        }
        writeHostsFile();
        InetAddress bind = InetAddress.getByAddress(toBytes(address));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in http");
            t.setDaemon(true);
            return t;
        });
        servers.add(HttpServer.create(new InetSocketAddress(bind, 80), 50));
        servers.add(HttpServer.create(new InetSocketAddress(bind, 9090), 50));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        servers.add(https);
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
    }

    /** 127.x.y.z from the work tree's path, so that parallel work trees do not share ports. */
    private static String loopbackAddress(Path root) {
        int h = root.toString().hashCode() & 0x7fffffff;
        return "127." + (1 + h % 250) + "." + ((h >> 8) & 0xff) + "." + (1 + ((h >> 16) & 0x7f));
    }

    private static byte[] toBytes(String dotted) {
        String[] p = dotted.split("\\.");
        return new byte[] {(byte) Integer.parseInt(p[0]), (byte) Integer.parseInt(p[1]), (byte) Integer.parseInt(p[2]), (byte) Integer.parseInt(p[3])};
    }

    private static Path hostsFile() {
        return Path.of(System.getProperty("jdk.net.hosts.file", "target/stubs/hosts")).toAbsolutePath();
    }

    private void writeHostsFile() throws IOException {
        StringBuilder sb = new StringBuilder("# Written by stubs/http StandIns: the app's hosts on this machine.\n");
        sb.append("127.0.0.1 localhost\n");
        for (List<String> names : List.of(HTTP_HOSTS, RESOURCE_HOSTS, HTTPS_HOSTS)) {
            for (String name : names) sb.append(address).append(' ').append(name).append('\n');
        }
        Path file = hostsFile();
        Files.createDirectories(file.getParent());
        Path tmp = Files.createTempFile(file.getParent(), "hosts", ".tmp");
        Files.writeString(tmp, sb.toString());
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** A self-signed certificate for the HTTPS hosts, made with keytool into the JVM's trust store. */
    private SSLContext sslContext() throws IOException {
        Path store = Path.of(System.getProperty("javax.net.ssl.trustStore", "target/stubs/stand-in.p12")).toAbsolutePath();
        Files.createDirectories(store.getParent());
        Path tmp = store.resolveSibling(store.getFileName() + ".new");
        Files.deleteIfExists(tmp);
        StringBuilder san = new StringBuilder("SAN=ip:" + address);
        for (String name : HTTPS_HOSTS) san.append(",dns:").append(name);
        try {
            // the JVM may have read the trust store before the stand-ins start: a key made before stays
            if (!Files.isRegularFile(store)) {
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                        "-keystore", tmp.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                        .redirectErrorStream(true).start();
                String out = new String(keytool.getInputStream().readAllBytes());
                if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + out);
                Files.move(tmp, store, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store.toFile())) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // sets up the JDK's TLS now, before Robolectric puts its own provider first
            context.createSSLEngine();
            // The JVM may have read the trust store before this certificate replaced it (the app's
            // start opens HTTPS connections of its own): its default clients trust it from now on.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext clients = SSLContext.getInstance("TLS");
            clients.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(clients);
            HttpsURLConnection.setDefaultSSLSocketFactory(clients.getSocketFactory());
            return context;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } catch (Exception e) {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            Host host = hosts.get(call.host);
            boolean answered;
            synchronized (store) {
                answered = host != null && host.answer(call);
            }
            if (!answered) call.send(404, "text/plain", ("No stand-in for " + call.host + call.path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** One request: its host, path, query and form fields, and the way to answer it. */
    static final class Call {
        final HttpExchange exchange;
        final String host;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        String param(String name) {
            return params.getOrDefault(name, "");
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String cookie() {
            return exchange.getRequestHeaders().getFirst("Cookie");
        }

        boolean json(JsonElement answer) throws IOException {
            send(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }

        boolean bytes(String type, byte[] data) throws IOException {
            send(200, type, data);
            return true;
        }

        void send(int status, String type, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            if (data.length > 0) exchange.getResponseBody().write(data);
        }
    }

    /** A JSON object from name, value pairs (String, Number, Boolean, JsonElement or a List of them). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], element(pairs[i + 1]));
        return o;
    }

    static JsonElement element(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) a.add(element(item));
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }
}
