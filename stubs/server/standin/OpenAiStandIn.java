/*
 * STAND-IN, NOT PART OF THE APP: a plain replacement for OpenAI's content provenance check
 * (POST /v1/content_provenance_checks), which cannot be had here, so that the app's OpenAiClient
 * runs against something. It binds to 127.0.0.1 on a free port.
 *
 * It accepts only its own key ("Authorization: Bearer <key>"), answering 401 with OpenAI's error
 * body otherwise, takes the multipart "file" part, and reports the image as flagged when its bytes
 * hold a C2PA manifest label ("c2pa"), the record AI generators embed. It counts the checks it ran.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class OpenAiStandIn {
    private final HttpServer server;
    private final String key;
    public final AtomicInteger checks = new AtomicInteger();

    private OpenAiStandIn(HttpServer server, String key) {
        this.server = server;
        this.key = key;
    }

    public static OpenAiStandIn start(String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        OpenAiStandIn standIn = new OpenAiStandIn(server, key);
        server.createContext("/v1/content_provenance_checks", standIn::handle);
        server.start();
        return standIn;
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Incorrect API key provided.");
            JsonObject o = new JsonObject();
            o.add("error", error);
            send(exchange, 401, o);
            return;
        }
        Multipart.Part part = Multipart.firstFile(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (part == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "No file was sent.");
            JsonObject o = new JsonObject();
            o.add("error", error);
            send(exchange, 400, o);
            return;
        }
        checks.incrementAndGet();
        JsonObject result = new JsonObject();
        result.addProperty("flagged", new String(part.data, StandardCharsets.ISO_8859_1).contains("c2pa"));
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject o = new JsonObject();
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        o.add("results", results);
        send(exchange, 200, o);
    }

    private static void send(HttpExchange exchange, int status, JsonObject o) throws IOException {
        byte[] data = o.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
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
}
