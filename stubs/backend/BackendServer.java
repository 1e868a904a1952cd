// Stand-in for the app's backend, which can't be had: a small HTTP server (JDK com.sun.net.httpserver + gson) on
// 127.0.0.1 that answers what http.retrofit.RetrofitNetServer asks through NetRetrofitInfs - the main API on :8083,
// the mall on :8023, the log on :8085 - and the static JSON, HTML, images, media and APK of file.example,
// files.example, mall.example and the other *.example hosts on :80 (stubs/hosts maps them all to 127.0.0.1).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start()} (data from stubs/backend/data) and end it with {@link #stop()}; {@code main} runs
 * it alone. Every JSON answer is the app's envelope {"rs":200,"error":"","data":...}; rs 401 = login expired or
 * unknown user, other rs values carry the reason in "error". HTTP 404 only for paths nobody serves.
 */
public class BackendServer {

    public static final int MAIN_PORT = 8083;
    public static final int MALL_PORT = 8023;
    public static final int LOG_PORT = 8085;
    public static final int FILE_PORT = 80;

    private final Store store;
    private final Api api;
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService pool;

    private BackendServer(Store store) {
        this.store = store;
        this.api = new Api(store);
    }

    public static BackendServer start() {
        return start(Store.defaultDataDir());
    }

    public static BackendServer start(File dataDir) {
        BackendServer s = new BackendServer(new Store(dataDir));
        try {
            s.listen();
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException("backend stand-in can't listen: " + e, e);
        }
        return s;
    }

    private void listen() throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        for (final int port : new int[]{MAIN_PORT, MALL_PORT, LOG_PORT, FILE_PORT}) {
            HttpServer h = bind(port);
            h.createContext("/", ex -> handle(ex, port));
            h.setExecutor(pool);
            h.start();
            servers.add(h);
        }
    }

    /** Binds, waiting a little for a port a stopped server has just left. */
    private static HttpServer bind(int port) throws IOException {
        // Listens where the hosts setting (-Djdk.net.hosts.file) puts the app's hosts: 127.0.0.1 in stubs/hosts.
        InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName("api.example"), port);
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(addr, 50);
            } catch (BindException e) {
                if (i >= 50) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    public void stop() {
        for (HttpServer h : servers) {
            h.stop(0);
        }
        servers.clear();
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /** The last SMS code issued to a phone (getAuthCode), or null. */
    public String lastSmsCode(String phone) {
        return api.smsCode(phone);
    }

    /** Ends the current login token of a user: later requests with it answer rs 401. */
    public void expireToken(String userId) {
        api.expireToken(userId);
    }

    /** The data the server answers from, e.g. to look at what the app posted. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? new File(args[0]) : Store.defaultDataDir());
        System.out.println("backend stand-in listening on 127.0.0.1:" + MAIN_PORT + "," + MALL_PORT + "," + LOG_PORT + "," + FILE_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /* ------------------------------ HTTP ------------------------------ */

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("rs", 200);
        o.addProperty("error", "");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int rs, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("rs", rs);
        o.addProperty("error", error);
        return o;
    }

    private void handle(HttpExchange ex, int port) {
        try {
            Req r = Req.read(ex, port);
            Object answer = null;
            if (port != FILE_PORT) {
                answer = api.route(r);
            }
            if (answer == null && ex.getRequestMethod().equals("GET")) {
                answer = store.staticFile(r.path);
                if (answer == null) {
                    answer = Media.file(r.path);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                Media.Blob b = (Media.Blob) answer;
                send(ex, 200, b.type, b.bytes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** One request: the path (no leading "/"), the query and form/multipart fields, uploaded files, a JSON body. */
    static class Req {
        int port;
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonElement json;

        static class Part {
            String name;
            String filename;
            byte[] bytes;
        }

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        static Req read(HttpExchange ex, int port) throws IOException {
            Req r = new Req();
            r.port = port;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            form(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (type.contains("json") && body.length > 0) {
                r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private static void form(String raw, Map<String, String> into) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private static void multipart(byte[] body, String boundary, Req r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the next boundary
                byte[] content = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    Part p = new Part();
                    p.name = name;
                    p.filename = head.replaceFirst("(?s).*?filename=\"([^\"]*)\".*", "$1");
                    p.bytes = content;
                    r.files.add(p);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }
    }
}
