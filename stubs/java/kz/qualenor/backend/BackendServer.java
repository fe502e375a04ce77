package kz.qualenor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Replacement for the app's backend (its REST API and its php/DBHandler.php command endpoint),
 * which cannot be had here. A small HTTP server on 127.0.0.1 that keeps its data in memory,
 * starting from seed.json beside it, and computes every reply from that state.
 */
public class BackendServer {

    /** One REST path or DBHandler command: reads the request's fields, answers with a Reply. */
    interface Handler {
        Reply handle(Map<String, String> params) throws Exception;
    }

    static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] file;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.file = null;
        }

        Reply(byte[] file) {
            this.status = 200;
            this.body = null;
            this.file = file;
        }
    }

    JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, java.util.List<Long>> codeRequests = new HashMap<>();
    final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> commands = new HashMap<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /** Drops every change: the data is the seed's again and every path answers as it first did. */
    public synchronized void reset() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        smsCodes.clear();
        codeRequests.clear();
        Users.register(this);
        Orders.register(this);
        Lookups.register(this);
        Shops.register(this);
        Delivery.register(this);
        Payments.register(this);
        Masters.register(this);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app as its "backend.url" setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to this ten-digit phone number (the real server texts it). */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void command(String name, Handler handler) {
        commands.put(name, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new HashMap<>();
            Forms.parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Forms.parseBody(type, body, params);
            synchronized (this) {
                if (path.equals("php/DBHandler.php")) {
                    JsonObject request = new JsonParser().parse(params.get("request")).getAsJsonObject();
                    Map<String, String> fields = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                        fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                    Handler handler = commands.get(fields.get("command"));
                    reply = handler == null ? error(404, "unknown command") : handler.handle(fields);
                } else if (path.startsWith("files/")) {
                    reply = Files.serve(this, path.substring(6));
                } else {
                    Handler handler = routes.get(path);
                    reply = handler == null ? error(404, "unknown path " + path) : handler.handle(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        byte[] out = reply.file != null ? reply.file : new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers shared by the handlers ----

    static Reply ok(JsonElement data) {
        Reply reply = status("success");
        reply.body.getAsJsonObject().add("data", data);
        return reply;
    }

    static Reply status(String status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        return new Reply(200, body);
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose field equals the value, or null. */
    JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of a table's id field. */
    long nextId(String table, String field) {
        long max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static long num(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value.trim());
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the server on the port given (default 8089) until the process ends. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("backend on " + server.getUrl());
    }
}
