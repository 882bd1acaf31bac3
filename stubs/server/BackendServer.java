/*
 * Stand-in for the app's backend, which cannot be had here: a small working server on the JDK's
 * HTTP server. State lives in memory, seeded from seed.json beside this file; every answer is the
 * envelope the app reads ({"code":200,"result":...} or {"code":...,"message":...}), and a call that
 * needs a login answers code 401 without a valid token.
 */
package server;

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
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    static final String PREFIX = "/prod-api/api";

    /** What a route answers with. */
    interface Handler {
        Object handle(Request request);
    }

    /** A failure the envelope reports with its code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its query and form fields, its raw body, its host and the user its token belongs to. */
    static class Request {
        final Map<String, String> params;
        final JsonObject user;
        final byte[] body;
        final String host;

        Request(Map<String, String> params, JsonObject user, byte[] body, String host) {
            this.params = params;
            this.user = user;
            this.body = body;
            this.host = host;
        }

        String param(String name) {
            return params.get(name);
        }

        String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(500, "缺少参数 " + name);
            }
            return value;
        }
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    final Gson gson = new Gson();
    public JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by the path they are served at. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public BackendServer() {
        reset();
        new AccountRoutes(this);
        new CourseRoutes(this);
        new ArticleRoutes(this);
        new StudyRoutes(this);
        new PayRoutes(this);
        new InvoiceRoutes(this);
        new StaffRoutes(this);
        new NoticeRoutes(this);
        new TopicRoutes(this);
        new LiveRoutes(this);
        route("POST", "/common/upload", true, request -> {
            String path = PREFIX + "/common/files/" + UUID.randomUUID().toString().replace("-", "")
                    + "-" + request.required("name").replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(path, request.body);
            return "http://" + request.host + path;
        });
    }

    /** Back to the seed data, with no logins, codes or uploads. */
    public synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        // A seed file is its text, or, when the text names a file beside this class (files/...),
        // that file's bytes: the seed's images.
        for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("lessonFiles").entrySet()) {
            String content = file.getValue().getAsString();
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            if (content.startsWith("files/")) {
                try (InputStream image = BackendServer.class.getResourceAsStream(content)) {
                    bytes = image.readAllBytes();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            files.put(PREFIX + "/edu/files/" + file.getKey(), bytes);
        }
    }

    void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + PREFIX + path, new Route(login, handler));
    }

    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** A new token for the user. */
    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    /** The next id of a table: one more than the largest numeric id under the key. */
    String nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get(key).getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Whether the row belongs to the user of the call. */
    static boolean mine(JsonObject row, Request request) {
        return row.get("userId").getAsString().equals(request.user.get("userId").getAsString());
    }

    /** The time now, as the app's data writes times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The rows whose key has the value; all rows when the value is empty. */
    static List<JsonElement> filter(Iterable<JsonElement> table, String key, String value) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : table) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (value == null || value.isEmpty() || field != null && value.equals(field.getAsString())) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The rows as {"rows":[...]}, unpaged. */
    static JsonObject rows(Iterable<JsonElement> rows) {
        JsonObject result = new JsonObject();
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        result.add("rows", array);
        return result;
    }

    /** One page of rows by pageNum (from 1) and pageSize (default given), as {"rows":[...],"total":n}. */
    static JsonObject page(java.util.List<? extends JsonElement> rows, Request request, int defaultSize) {
        int pageNum = request.param("pageNum") == null ? 1 : Integer.parseInt(request.param("pageNum"));
        int pageSize = request.param("pageSize") == null ? defaultSize : Integer.parseInt(request.param("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            page.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("rows", page);
        result.addProperty("total", rows.size());
        return result;
    }

    /** Checks and uses up the SMS code sent to the phone. */
    void useCode(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) {
            throw new ApiError(500, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    public JsonObject findBy(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && value != null && value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // answers are handled side by side, as a real server does; the data is guarded by this
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** How long each answer takes, as over a real network; tests set it. */
    public volatile long latencyMillis;

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Thread.sleep(latencyMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        if (route == null && path.lastIndexOf('/') > 0) {
            // a route written with a trailing {id} takes the last path segment as "id"
            route = routes.get(exchange.getRequestMethod() + " " + path.substring(0, path.lastIndexOf('/')) + "/{id}");
            params.put("id", path.substring(path.lastIndexOf('/') + 1));
        }
        if (files.containsKey(path)) {
            exchange.sendResponseHeaders(200, files.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(files.get(path));
            }
            return;
        }
        if (route == null) {
            send(exchange, 404, "{\"error\":\"no such page\"}");
            return;
        }
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonObject user = userOf(exchange.getRequestHeaders().getFirst("Authorization"));
            if (route.login && user == null) {
                throw new ApiError(401, "登录状态已过期，请重新登录");
            }
            synchronized (this) {
                envelope.add("result", gson.toJsonTree(route.handler.handle(new Request(params, user, body,
                        exchange.getRequestHeaders().getFirst("Host")))));
            }
            envelope.addProperty("code", 200);
        } catch (ApiError e) {
            envelope = new JsonObject();
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = new JsonObject();
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误");
        }
        send(exchange, 200, gson.toJson(envelope));
    }

    private JsonObject userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String userId = tokens.get(authorization.substring("Bearer ".length()));
        return userId == null ? null : findBy("users", "userId", userId);
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }
}
