package com.kk.dict.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (api.dictservice.example, user.dictionary.example, news-cms.example
 * and every other host the code names): one JDK HttpServer on port 80 and one HttpsServer on port
 * 443 of a loopback address derived from the process id, answering the paths the areas register.
 * The JVM reaches it by settings alone: the hosts file (-Djdk.net.hosts.file) maps each host of
 * data/hosts.txt and localhost to that address, and the certificate, made by keytool at the
 * first start, is the trust store (-Djavax.net.ssl.trustStore). Started before the tests by
 * ServerStartListener; by hand with main().
 */
public final class DictServer {
    static final String PASSWORD = "dictstub";
    private static final Gson GSON = new Gson();
    private static String address;

    private final Routes routes = new Routes();

    private DictServer() throws Exception {
        instance = this;
        for (Routes.Area area : areas()) {
            area.register(routes);
        }
    }

    /**
     * Every area of the API: each class of this package whose name ends in "Area" (AppArea,
     * DictArea ...), so a new area is only a new file.
     */
    private static List<Routes.Area> areas() throws Exception {
        Path dir = Path.of(DictServer.class.getResource("DictServer.class").toURI()).getParent();
        List<Routes.Area> areas = new ArrayList<>();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith("Area.class")) {
                    Class<?> cls = Class.forName(DictServer.class.getPackageName() + "." + name.replace(".class", ""));
                    if (Routes.Area.class.isAssignableFrom(cls) && !cls.isInterface()) {
                        areas.add((Routes.Area) cls.getDeclaredConstructor().newInstance());
                    }
                }
            }
        }
        return areas;
    }

    /** The folder for the hosts file and the key store: target/server under the project. */
    static Path dir() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            return Path.of(hosts).toAbsolutePath().getParent();
        }
        return Path.of(System.getProperty("basedir", System.getProperty("user.dir")), "target", "server");
    }

    /**
     * Starts the server once and returns its address; a server that the hosts file already names
     * and that answers (another process started before) is used instead.
     */
    public static synchronized String start() throws Exception {
        if (address != null) {
            return address;
        }
        Path dir = dir();
        Files.createDirectories(dir);
        String live = liveAddress(dir.resolve("hosts"));
        if (live != null) {
            address = live;
            return address;
        }
        long pid = ProcessHandle.current().pid();
        String addr = "127." + (1 + (pid >> 16) % 254) + "." + ((pid >> 8) & 255) + "." + (1 + (pid & 255) % 254);
        List<String> hosts = hostNames();
        Path keyStore = makeKeyStore(dir, hosts);
        new DictServer().listen(addr, keyStore);
        StringBuilder sb = new StringBuilder("# written by DictServer: every host the app names\n");
        sb.append(addr).append(" localhost\n");
        for (String host : hosts) {
            sb.append(addr).append(' ').append(host).append('\n');
        }
        Path tmp = Files.createTempFile(dir, "hosts", ".tmp");
        Files.writeString(tmp, sb.toString());
        Files.move(tmp, dir.resolve("hosts"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        address = addr;
        return address;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("server stand-in on " + start() + ":80 and :443, hosts file " + dir().resolve("hosts"));
        Thread.currentThread().join();
    }

    /** The hosts of data/hosts.txt (one a line, # starts a comment). */
    static List<String> hostNames() throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(Store.dataDir().resolve("hosts.txt"))) {
            String host = line.replaceFirst("#.*", "").trim();
            if (!host.isEmpty()) {
                out.add(host);
            }
        }
        return out;
    }

    /** The address of the hosts file's localhost when a server answers there, else null. */
    private static String liveAddress(Path hostsFile) {
        try {
            for (String line : Files.readAllLines(hostsFile)) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length == 2 && fields[1].equals("localhost")) {
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(InetAddress.getByAddress(parse(fields[0])), 80), 300);
                        socket.setSoTimeout(1000);
                        socket.getOutputStream().write("GET /__stub/ping HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        String answer = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                        return answer.contains("dict-server") ? fields[0] : null;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static byte[] parse(String ip) {
        String[] octets = ip.split("\\.");
        return new byte[]{(byte) Integer.parseInt(octets[0]), (byte) Integer.parseInt(octets[1]),
                (byte) Integer.parseInt(octets[2]), (byte) Integer.parseInt(octets[3])};
    }

    /**
     * A PKCS12 file holding a self-signed certificate for localhost, 127.0.0.1 and every host,
     * made by keytool, its certificate also imported as trusted so the same file is the trust
     * store. Made again when the host list changes.
     */
    private static Path makeKeyStore(Path dir, List<String> hosts) throws Exception {
        Path p12 = dir.resolve("server.p12");
        Path names = dir.resolve("server.hosts");
        String san = "dns:localhost,ip:127.0.0.1," + String.join(",", hosts.stream().map(host -> "dns:" + host).toArray(String[]::new));
        if (Files.exists(p12) && Files.exists(names) && Files.readString(names).equals(san)) {
            return p12;
        }
        Path tmp = Files.createTempDirectory(dir, "cert");
        Path store = tmp.resolve("server.p12");
        Path cer = tmp.resolve("server.cer");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=" + san, "-keystore", store.toString(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "server", "-keystore", store.toString(), "-storepass", PASSWORD,
                "-file", cer.toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "trusted", "-file", cer.toString(), "-keystore",
                store.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        Files.move(store, p12, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Files.writeString(names, san);
        Files.delete(cer);
        Files.delete(tmp);
        return p12;
    }

    private static void run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
        }
    }

    private void listen(String addr, Path keyStore) throws Exception {
        InetAddress ip = InetAddress.getByAddress(parse(addr));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(daemon()));
        http.start();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // made now, before any Robolectric sandbox exists: afterwards the JDK's TLS fails in this JVM
        ctx.createSSLEngine();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool(daemon()));
        https.start();
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return task -> {
            Thread thread = new Thread(task, "dict-server");
            thread.setDaemon(true);
            return thread;
        };
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            reply = answer(new Call(exchange));
        } catch (Exception e) {
            reply = new Reply.Raw(500, ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        Reply.Raw raw = reply instanceof Reply.Raw ? (Reply.Raw) reply : json(reply);
        raw.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (!raw.headers.containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        }
        exchange.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    /** The reply of the handler of the call's path; 404 for a path no area answers. */
    Object answer(Call call) throws Exception {
        Routes.Handler handler = routes.find(call.path);
        if (handler == null) {
            return new Reply.Raw(404, ("no such path: " + call.path).getBytes(StandardCharsets.UTF_8));
        }
        Reply.Raw set = Store.get().answer(call.path);
        if (set != null) {
            return set;
        }
        try {
            return handler.handle(call);
        } catch (Reply.Failure f) {
            return f.reply;
        }
    }

    static Reply.Raw json(Object reply) {
        String text = reply instanceof String ? (String) reply : GSON.toJson(reply);
        return new Reply.Raw(200, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The running server, for the gateway that hands an inner request on. */
    static DictServer instance;
}
