package backend;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.CryptoUtils;

/**
 * Stand-in for the app's own server, which can't be had here. It runs on a loopback port of this machine and
 * answers each ApiServiceNew path (POST /&lt;method name&gt;) with the server's envelope {code, msg, data}. It
 * keeps what each user sends in memory and answers later reads from it; paths without a handler of their own
 * keep the request and answer success with no data. A request without a field its handler needs gets code 1; every
 * request of a banned user (profile "ban" 1) gets code 7 with the ban's reason (profile "banReason").
 * Start it with {@link #start()}: it points the app's base server setting (leliao.base.server) at itself.
 */
public class StandInBackend {

    /** One user's data as the server keeps it. */
    public static class User {
        public final long id;
        public final Map<String, JsonObject> saved = new HashMap<>();
        public final Map<String, JsonElement> profile = new HashMap<>();
        public final List<JsonObject> posts = new ArrayList<>();

        User(long id) {
            this.id = id;
        }
    }

    /** Answers one path: returns the envelope's data, or throws Refused for an error envelope. */
    public interface Handler {
        Object handle(StandInBackend server, User user, JsonObject request) throws Refused;
    }

    public static class Refused extends Exception {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String KEY = "YOUR_ENCRYPTION_KEY";
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    /** Every path asked for, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;
    /** The same server reached as another domain: the default HTTP port of a loopback address of its own (null when the machine allows no such port). */
    private HttpServer domainServer;

    public StandInBackend() {
        Routes.register(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public User user(long id) {
        return users.computeIfAbsent(id, User::new);
    }

    /** Starts on a free loopback port and points the app at it (signed in to none of its users); returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        java.util.Random random = new java.util.Random();
        try {
            domainServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127." + random.nextInt(256) + "."
                    + random.nextInt(256) + "." + (2 + random.nextInt(250))), 80), 0);
            domainServer.createContext("/", this::serve);
            domainServer.start();
        } catch (IOException e) {
            domainServer = null;
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("leliao.base.server", base);
        com.jaltavel.baselibrary.utils.http.RetrofitHelper.INSTANCE.reset();
        app.common.AppSettings2.INSTANCE.setMToken(""); // no token of this new server yet
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (domainServer != null) domainServer.stop(0);
    }

    /** The request's field as a string, or Refused (code 1) when it is missing or empty. */
    public static String required(JsonObject request, String field) throws Refused {
        JsonElement value = request.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Refused(1, "缺少参数 " + field);
        }
        return value.getAsString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (files.containsKey(path)) {
            sendBody(exchange, files.get(path).apply(this));
            return;
        }
        if (path.startsWith("files/")) {
            sendFile(exchange, path.substring("files/".length()));
            return;
        }
        JsonObject request = readRequest(exchange.getRequestBody());
        JsonObject envelope = new JsonObject();
        try {
            // No token: no one is signed in (user 0). A token this server never gave, or one a later login replaced: 2.
            String token = exchange.getRequestHeaders().getFirst("token");
            Long uid = token == null || token.isEmpty() ? Long.valueOf(0L) : tokens.get(token);
            if (uid == null) throw new Refused(2, "登录超时，请重新登录");
            User user = user(uid);
            Handler handler = handlers.get(path);
            Object data;
            synchronized (user) {
                refuseIfBanned(user);
                if (handler == null) {
                    user.saved.put(path, request);
                    data = null;
                } else {
                    data = handler.handle(this, user, request);
                }
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "ok");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Refused refused) {
            envelope.addProperty("code", refused.code);
            envelope.addProperty("msg", refused.getMessage());
        }
        // Counted once answered, so a caller that saw the count also sees what the request stored.
        synchronized (requests) {
            requests.add(path);
        }
        sendBody(exchange, envelope.toString());
    }

    /** A banned user (profile "ban" 1, as others see on the user's home page) is refused with code 7 and the reason (profile "banReason"). */
    static void refuseIfBanned(User user) throws Refused {
        JsonElement ban = user.profile.get("ban");
        if (ban != null && ban.getAsInt() == 1) {
            throw new Refused(7, user.profile.containsKey("banReason") ? user.profile.get("banReason").getAsString() : "您的账号已被封禁");
        }
    }

    /** A file the app uploaded (uploadFile), by its object key; 404 when none has that key. */
    private void sendFile(HttpExchange exchange, String key) throws IOException {
        byte[] body = null;
        for (User u : users.values()) {
            synchronized (u) {
                JsonObject upload = u.saved.get("uploadFile:" + key);
                if (upload != null) body = java.util.Base64.getDecoder().decode(upload.get("c").getAsString());
            }
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static void sendBody(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app sends {"data": &lt;encrypted JSON&gt;} for its own server; anything else is read as plain JSON. */
    private static JsonObject readRequest(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String text = bytes.toString(StandardCharsets.UTF_8.name());
        if (text.isEmpty()) return new JsonObject();
        JsonElement json = JsonParser.parseString(text);
        if (!json.isJsonObject()) return new JsonObject();
        JsonObject object = json.getAsJsonObject();
        if (object.size() == 1 && object.has("data") && object.get("data").isJsonPrimitive()) {
            byte[] plain = CryptoUtils.decrypt(object.get("data").getAsString().getBytes(StandardCharsets.UTF_8), KEY);
            if (plain != null) {
                JsonElement inner = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
                if (inner.isJsonObject()) return inner.getAsJsonObject();
            }
        }
        return object;
    }

    // Sign-in: each login makes a user and a token; later requests are answered for the user whose
    // token the request header carries.
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong lastUserId = new java.util.concurrent.atomic.AtomicLong(100000L);
    // Plain files served as they are (GET or POST), without the {code,msg,data} envelope.
    private final Map<String, java.util.function.Function<StandInBackend, String>> files = new ConcurrentHashMap<>();

    /** A new user with an id no other user has. */
    public User newUser() {
        return user(lastUserId.incrementAndGet());
    }

    /** Gives the user a new token, which replaces the user's earlier ones, and returns it. */
    public String issueToken(User user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.values().removeIf(id -> id == user.id);
        tokens.put(token, user.id);
        return token;
    }

    /** Signs the app in as user id, as a login does: the app keeps the id and a new token. */
    public void signIn(long id) {
        app.common.AppSettings2.INSTANCE.setMUserId(id);
        app.common.AppSettings2.INSTANCE.setMToken(issueToken(user(id)));
    }

    public java.util.Collection<User> users() {
        return users.values();
    }

    /** Serves path as a plain file whose text is made when asked. */
    public void file(String path, java.util.function.Function<StandInBackend, String> body) {
        files.put(path, body);
    }

    /** The host of this server's other domain (answering on port 80), or null when it has none. */
    public String domainHost() {
        return domainServer == null ? null : domainServer.getAddress().getAddress().getHostAddress();
    }

    /** The user a token was given to, 0 for a token the server doesn't know. */
    public long userOfToken(String token) {
        return tokens.getOrDefault(token, 0L);
    }

    /** The base URL the server answers on ("http://127.0.0.1:port/"), or null before start. */
    public String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
