/*
 * Stand-in for the app's real backend, which can't be had here: the HTTP API under
 * http://www.backend.example/index.php/ and the message socket on port 8896, on this machine
 * (stubs/hosts points the host name here). It works on the users and orders in stubs/backend.json.
 * Every reply is {code, msg, data} with the codes of HttpConfig.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class BackendStub extends WebSocketServer {
    private static final String SIGN_KEY = "123456"; // the key that the app signs with
    private static final int PAGE_SIZE = 5;
    private static BackendStub instance;

    private final JsonArray users;
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // user id -> auth token
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>(); // socket -> user id
    private final CountDownLatch started = new CountDownLatch(1);

    private BackendStub() throws IOException {
        super(new InetSocketAddress("127.0.0.1", 8896));
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend.json")), StandardCharsets.UTF_8);
        users = JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("users");
    }

    /** Starts both servers once per process. */
    public static synchronized void startOnce() throws Exception {
        if (instance != null) {
            return;
        }
        BackendStub backend = new BackendStub();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/index.php/home/yybb/login", exchange -> backend.reply(exchange, backend.login(params(exchange))));
        http.createContext("/index.php/home/yybb/order", exchange -> backend.reply(exchange, backend.order(params(exchange))));
        http.start();
        backend.setReuseAddr(true);
        backend.start();
        backend.started.await();
        instance = backend;
    }

    /** Sends a notification to every open socket of that user; returns how many got it. */
    public static int push(String userId, int type, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("content", content);
        String message = result(0, "success", data);
        int sent = 0;
        for (Map.Entry<WebSocket, String> entry : instance.sockets.entrySet()) {
            if (entry.getValue().equals(userId) && entry.getKey().isOpen()) {
                entry.getKey().send(message);
                sent++;
            }
        }
        return sent;
    }

    /** Closes every open socket, as a restart of the real server would. */
    public static void dropConnections() {
        for (WebSocket socket : instance.getConnections()) {
            socket.close();
        }
    }

    private String login(Map<String, String> params) {
        JsonObject user = findUser("name", params.get("user_name"));
        if (user == null) {
            return result(11002, "账号不存在", null);
        }
        if (!md5(user.get("password").getAsString()).equals(params.get("md5passwd"))) {
            return result(11001, "账号密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.get("id").getAsString(), token);
        JsonObject data = new JsonObject();
        data.add("user_id", user.get("id"));
        data.add("user_name", user.get("name"));
        data.addProperty("auth_token", token);
        return result(0, "success", data);
    }

    private String order(Map<String, String> params) {
        JsonObject user = findUser("name", params.get("user_name"));
        if (user == null || !signOf(user).equals(params.get("token"))) {
            return result(10000, "未授权用户", null);
        }
        int status = Integer.parseInt(params.getOrDefault("order_status", "0"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray matching = new JsonArray();
        for (JsonElement order : user.getAsJsonArray("orders")) {
            if (status == 0 || order.getAsJsonObject().get("order_status_type").getAsInt() == status) {
                matching.add(order);
            }
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= matching.size()) {
            return result(12000, "没有更多数据了", null);
        }
        JsonArray pageOrders = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, matching.size()); i++) {
            pageOrders.add(matching.get(i));
        }
        return result(0, "success", pageOrders);
    }

    /** The sign of the user's current login: md5(auth_token + user_name + key + user_id). */
    private String signOf(JsonObject user) {
        String id = user.get("id").getAsString();
        String token = tokens.get(id);
        return token == null ? "" : md5(token + user.get("name").getAsString() + SIGN_KEY + id);
    }

    private JsonObject findUser(String field, String value) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get(field).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    /** A client says who it is with {user_id, token}; only a valid sign is registered. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JsonObject hello = JsonParser.parseString(message).getAsJsonObject();
            JsonObject user = findUser("id", hello.get("user_id").getAsString());
            if (user != null && signOf(user).equals(hello.get("token").getAsString())) {
                sockets.put(conn, user.get("id").getAsString());
            }
        } catch (RuntimeException e) {
            System.err.println("BackendStub: bad socket message " + message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sockets.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("BackendStub: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Query, form and JSON body fields together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
            body = "";
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return new Gson().toJson(result);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
