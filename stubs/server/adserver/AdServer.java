/*
 * Plain stand-in for the ad server, the statistics server and the report endpoints, for the tests
 * and the example. It is not the real server: it answers each endpoint of net/NetRequest with a
 * JSON file from the folder its caller names (OpenScreenImg.php -> OpenScreenImg.json, likewise
 * for the rest), with "{{BASE}}" in the file replaced by its own base URL, so that image, video,
 * landing-page, report and apk links point back at it. Any other file of that folder is served as
 * is. Every request is recorded with its path and form fields.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class AdServer {
    public static final String BASE = "{{BASE}}";
    // Hosts of net/NetRequest that are sent here
    private static final String[] HOSTS = {"appsdk.ad-host.example", "zkk.stats-host.example"};

    /** One request: its path and its form (or query) fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    private final HttpServer server;
    private volatile File folder;
    private final List<Request> requests = new ArrayList<>();

    public AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers from another folder from now on. */
    public void setFolder(File folder) {
        this.folder = folder;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests whose path ends with the given name, e.g. "OpenScreenImg.php". */
    public synchronized List<Request> requests(String name) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests)
            if (r.name().equals(name)) found.add(r);
        return found;
    }

    /** Sends every request for NetRequest's hosts to this server, keeping path and body. */
    public Interceptor interceptor() {
        HttpUrl base = HttpUrl.get(baseUrl());
        return chain -> {
            okhttp3.Request request = chain.request();
            for (String host : HOSTS) {
                if (request.url().host().equals(host)) {
                    HttpUrl url = request.url().newBuilder().scheme("http").host(base.host()).port(base.port()).build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        };
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange);
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        parseForm(new String(body, StandardCharsets.UTF_8), fields);
        synchronized (this) {
            requests.add(new Request(path, fields));
        }

        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(folder, name.endsWith(".php") ? name.replace(".php", ".json") : name);
        byte[] reply;
        int status = 200;
        if (file.isFile()) {
            reply = Files.readAllBytes(file.toPath());
            if (name.endsWith(".php") || name.endsWith(".json") || name.endsWith(".html"))
                reply = new String(reply, StandardCharsets.UTF_8).replace(BASE, baseUrl()).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            reply = ("no file for " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(name));
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/json; charset=utf-8";
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
