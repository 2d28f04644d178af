/*
 * Stand-in for the app's per-school web servers ("https://{school}.<name>[.co.kr].example/..." and the fixed demo
 * hosts): one HTTPS server on 127.0.0.1 that answers every such name, routing by path only (endpoints in
 * AccountHandlers, PracticeHandlers, ResultHandlers, TaskHandlers, ClassroomHandlers; other .mp4/.mp3/.jpg/.png paths
 * get placeholder media, a GET of another .html/.php path (a page that a web view or player opens) a small page; the
 * app's own requests, POSTs, get a 404 where no endpoint answers). stubs/server/hosts maps the names to 127.0.0.1
 * (-Djdk.net.hosts.file); the certificate is the build's target/standin.p12 (password "standin", SAN = the names in
 * hosts), also the tests' -Djavax.net.ssl.trustStore. Data: stubs/server/data/*.json, loaded into memory at start and
 * by reset(); writes stay in memory (store.requests logs every request). School "demo" (college).
 * Accounts (id = email / password, type): 1001 student@demo.ac.kr / student1234 MEMBER; 1002 professor@demo.ac.kr /
 * prof1234 PROFESSOR; 1003 admin@demo.ac.kr / admin1234 ADMIN; 1004 waiting@demo.ac.kr / wait1234 MEMBER not yet
 * approved; 1005 nopw@demo.ac.kr MEMBER without a password (app.login2check answers "2"); 1010 jobseeker@demo.ac.kr /
 * job1234 MEMBER whose own "ipshin" flag (1) its login replies carry, so TabMain shows the job-interview tab.
 * Rows the job tests find (as earlier users and server pages left them): members 1006-1040, each used by one test only,
 * the tests' assignments, contests, entries, results, comments, game results, rooms, live rooms and live requests.
 * Start: StandInServer.start() (once per JVM), or after a build, from the project root:
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar standin.StandInServer
 * System properties: standin.port (443), standin.keystore (javax.net.ssl.trustStore, else target/standin.p12),
 * standin.data (stubs/server/data).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One endpoint: reads the request and the store, answers a JsonElement (sent as JSON), a String or a byte[]. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static StandInServer instance;

    public final Store store;
    private final HttpsServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(int port) throws Exception {
        store = new Store(System.getProperty("standin.data", "stubs/server/data"));
        char[] pw = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", System.getProperty("javax.net.ssl.trustStore", "target/standin.p12")))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.addr", "127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        AccountHandlers.register(this);
        PracticeHandlers.register(this);
        ResultHandlers.register(this);
        ClassroomHandlers.register(this);
        TaskHandlers.register(this);
        AssignmentHandlers.register(this);
        IpshinHandlers.register(this);
        ConsultantHandlers.register(this);
        UccHandlers.register(this);
        BrowseHandlers.register(this);
        MyPageHandlers.register(this);
        NcsPrepHandlers.register(this);
    }

    /** Starts the server once per JVM on 127.0.0.1 (port from standin.port, default 443) and returns it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer(Integer.getInteger("standin.port", 443));
                instance.server.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in server on https://127.0.0.1:" + s.server.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** Reloads the seed: every write since the start is dropped. */
    public void reset() {
        store.load();
    }

    public void stop() {
        synchronized (StandInServer.class) {
            server.stop(0);
            instance = null;
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            Req r = new Req(ex);
            Handler h = routes.get(r.path);
            Object out;
            String type = "text/html; charset=UTF-8";
            int status = 200;
            synchronized (store) {
                store.log(r);
                if (h != null) {
                    out = h.handle(r);
                } else if (store.find("absentmedia", "path", r.path) == null && ((out = store.file(r.path)) != null || (out = Media.get(r.path)) != null)) {
                    type = Media.type(r.path);
                } else if ((r.path.endsWith(".html") || r.path.endsWith(".php")) && ex.getRequestMethod().equals("GET")) {
                    // a page that a web view or player opens; the app's own requests are POSTs
                    out = Media.page(r);
                } else {
                    status = 404;
                    out = "not found: " + r.path;
                }
            }
            byte[] body = out instanceof byte[] ? (byte[]) out
                    : (out instanceof JsonElement ? GSON.toJson((JsonElement) out) : String.valueOf(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            // a HEAD request (the app's "is this clip there" check) gets the status and no body
            if (ex.getRequestMethod().equals("HEAD")) body = new byte[0];
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
    }
}
