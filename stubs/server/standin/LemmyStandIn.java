/*
 * STAND-IN, NOT PART OF THE APP: a small working replacement for a server of the link aggregator
 * (its v3 HTTP JSON API under /api/v3/ and its picture service under /pictrs/), kept in memory,
 * for the tests and the start launcher. No real server can be had here.
 *
 * It also serves the web page of a post (/post/<id>) with its Open Graph tags, as the server's
 * web front end does for link previews.
 *
 * It does the real work the app's calls rely on: posts and comments created here are listed
 * afterwards, votes change scores, comments nest by path, logins hand out a token that later
 * calls must carry as "Authorization: Bearer <token>", replies, mentions and private messages
 * land in the recipient's inbox, reports and moderator actions change state and fill the
 * modlog, and uploaded images are kept and served back at the URL returned.
 *
 * Servers of version 1.0 and later also speak the v4 API under /api/v4/; StandInV4 serves the
 * few v4 routes the app uses, on the same state.
 *
 * It binds to 127.0.0.1 on a free port. The app reaches it through its own instance setting:
 * the instance "http://127.0.0.1:<port>" (see origin()).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LemmyStandIn {
    /** Seeded accounts: an admin (who also moderates the seeded community) and a plain user. */
    public static final String ADMIN_NAME = "admin";
    public static final String ADMIN_PASSWORD = "standin-admin-password";
    public static final String USER_NAME = "alice";
    public static final String USER_PASSWORD = "standin-alice-password";
    /** The seeded community, holding one seeded post. */
    public static final String COMMUNITY_NAME = "general";

    private final HttpServer server;
    private final ExecutorService executor;
    public final StandInState state;
    /** Each request served, as "METHOD /path" without its query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private LemmyStandIn(HttpServer server, ExecutorService executor, StandInState state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
    }

    /** Starts a seeded server on a free port of 127.0.0.1. */
    public static LemmyStandIn start() throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String origin = "http://127.0.0.1:" + server.getAddress().getPort();
        StandInState state = new StandInState(origin);
        state.seed();
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "lemmy-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        LemmyStandIn standIn = new LemmyStandIn(server, executor, state);
        server.createContext("/", standIn::handle);
        server.setExecutor(executor);
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The instance to give the app: "http://127.0.0.1:<port>". */
    public String origin() {
        return state.origin;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            requests.add(method + " " + path);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = readAll(exchange.getRequestBody());

            if (path.startsWith("/pictrs/image")) {
                handlePictrs(exchange, method, path, authorization, body);
                return;
            }
            if (method.equals("GET") && path.startsWith("/post/")) {
                // The web page of a post, as the server's web front end serves it to link previews.
                String html = state.postPage(path.substring("/post/".length()));
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean v4 = path.startsWith("/api/v4/");
            if (!v4 && !path.startsWith("/api/v3/")) {
                throw new StandInState.ApiError(404, "not_found");
            }
            String endpoint = path.substring("/api/v3/".length()); // as long as "/api/v4/"
            JsonObject form;
            if (method.equals("GET")) {
                form = new JsonObject();
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    form.addProperty(entry.getKey(), entry.getValue());
                }
            } else if (body.length == 0) {
                form = new JsonObject();
            } else {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                form = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            JsonElement result = v4
                    ? StandInV4.call(state, method, endpoint, authorization, form)
                    : state.call(method, endpoint, authorization, form);
            send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
        } catch (StandInState.ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.key);
            send(exchange, e.status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "unknown: " + e);
            send(exchange, 500, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handlePictrs(HttpExchange exchange, String method, String path, String authorization,
            byte[] body) throws IOException {
        if (method.equals("POST") && path.equals("/pictrs/image")) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Multipart.Part part = Multipart.firstFile(contentType, body);
            if (part == null) {
                throw new StandInState.ApiError(400, "no_file_uploaded");
            }
            JsonElement result = state.upload(authorization, part.fileName, part.contentType, part.data);
            send(exchange, 201, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String rest = path.substring("/pictrs/image".length());
        if (method.equals("GET") && rest.startsWith("/delete/")) {
            String[] parts = rest.substring("/delete/".length()).split("/");
            if (parts.length != 2) {
                throw new StandInState.ApiError(404, "not_found");
            }
            state.deleteImage(parts[0], parts[1]);
            send(exchange, 204, null, new byte[0]);
            return;
        }
        if (method.equals("GET") && rest.startsWith("/")) {
            StandInState.Image image = state.image(rest.substring(1));
            if (image == null) {
                throw new StandInState.ApiError(404, "not_found");
            }
            send(exchange, 200, image.contentType, image.data);
            return;
        }
        throw new StandInState.ApiError(404, "not_found");
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data)
            throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (data.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }
}
