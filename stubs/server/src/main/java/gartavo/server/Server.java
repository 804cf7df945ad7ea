// Replacement for the app's backend: WebSocket JSON API on the given port, HTTP on port+1, state in memory.
package gartavo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Method {
        JsonObject call(Client c, JsonObject d);
    }

    /** A failed request: answered with {code, message, description}. */
    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One socket; user is null until the session request succeeds. */
    static class Client {
        final WebSocket ws;
        Store.User user;
        boolean offline;

        Client(WebSocket ws) {
            this.ws = ws;
        }
    }

    final Store store = new Store();
    final Map<String, Method> methods = new HashMap<>();
    final Set<String> sessionMethods = new HashSet<>(Arrays.asList("registration.create", "session.create"));
    final Set<String> standaloneMethods = new HashSet<>(Arrays.asList("statistics.sendNonAuthorized", "password.reset"));
    final List<Client> clients = new ArrayList<>();
    final Account account = new Account(this);
    final Dating dating = new Dating(this);
    final Chat chat = new Chat(this);
    final Calls calls = new Calls(this);
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-timer");
        t.setDaemon(true);
        return t;
    });
    /** Host name put into the URLs the server hands out (uploads, photos, pages). */
    String publicHost;
    int port;
    private String bindHost;
    private WebSocketServer ws;
    private HttpServer http;

    public Server() {
        this("localhost", null);
    }

    public Server(String publicHost, String bindHost) {
        this.publicHost = publicHost;
        this.bindHost = bindHost;
    }

    public static void main(String[] args) throws Exception {
        int port = 8090;
        String host = null, publicHost = "localhost";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--host")) host = args[i + 1];
            else if (args[i].equals("--public-host")) publicHost = args[i + 1];
            else throw new IllegalArgumentException("usage: [--port N] [--host bindAddress] [--public-host name]");
        }
        new Server(publicHost, host).start(port);
        System.out.println("WebSocket on " + port + ", HTTP on " + (port + 1));
    }

    /** Starts the WebSocket API on port and HTTP on port + 1; returns once both listen. */
    public synchronized void start(int port) throws Exception {
        this.port = port;
        CountDownLatch started = new CountDownLatch(1);
        Exception[] failure = {null};
        ws = new WebSocketServer(address(port)) {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                synchronized (Server.this) {
                    Client c = new Client(conn);
                    conn.setAttachment(c);
                    clients.add(c);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                Client c = conn.getAttachment();
                if (c != null) closed(c);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Client c = conn.getAttachment();
                if (c != null) receive(c, message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) {
                    failure[0] = ex;
                    started.countDown();
                }
            }
        };
        ws.setReuseAddr(true);
        ws.setConnectionLostTimeout(0);
        ws.start();
        started.await(10, TimeUnit.SECONDS);
        if (failure[0] != null) throw failure[0];
        http = HttpServer.create(address(port + 1), 0);
        Http.register(this, http);
        http.start();
    }

    public void stop() throws InterruptedException {
        WebSocketServer w;
        HttpServer h;
        synchronized (this) {
            w = ws;
            h = http;
            ws = null;
            http = null;
        }
        if (w != null) w.stop(1000);
        if (h != null) h.stop(0);
        synchronized (this) {
            clients.clear();
        }
    }

    /** Mails the server sent (password reset, email confirmation): {to, subject, body}. */
    public synchronized List<String[]> mails() {
        return new ArrayList<>(account.outbox);
    }

    private InetSocketAddress address(int port) {
        return bindHost == null ? new InetSocketAddress(port) : new InetSocketAddress(bindHost, port);
    }

    String httpBase() {
        return "http://" + publicHost + ":" + (port + 1);
    }

    synchronized void receive(Client c, String text) {
        String id = null, method = null;
        JsonObject reply = new JsonObject();
        try {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            id = str(req, "id");
            method = str(req, "method");
            JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
            Method m = method == null ? null : methods.get(method);
            if (m == null) throw new ApiException(404, "Unknown method " + method);
            if (c.user == null && !sessionMethods.contains(method) && !standaloneMethods.contains(method)) {
                throw new ApiException(501, "Not authorized");
            }
            if (c.user != null && c.user.deleted && !sessionMethods.contains(method)) throw new ApiException(106, "User deleted");
            reply.add("data", m.call(c, data));
        } catch (ApiException e) {
            reply.add("error", error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            reply.add("error", error(400, "Bad request: " + e));
        }
        if (id == null) return;
        reply.addProperty("id", id);
        reply.addProperty("method", method);
        send(c, reply);
    }

    static JsonObject error(int code, String message) {
        return obj("code", code, "message", message, "description", message);
    }

    synchronized void closed(Client c) {
        clients.remove(c);
        if (c.user != null && !online(c.user)) {
            c.user.lastOnline = Store.now();
            presenceChanged(c.user);
            calls.userGone(c.user);
        }
    }

    /** Marks the socket as authorized for u and tells others if u came online. */
    void authorized(Client c, Store.User u, boolean offline) {
        boolean wasOnline = online(u);
        c.user = u;
        c.offline = offline;
        if (!wasOnline && online(u)) presenceChanged(u);
    }

    boolean online(Store.User u) {
        if (u.id == store.supportId) return true;
        for (Client c : clients) if (c.user == u && !c.offline) return true;
        return false;
    }

    /** Connected users who may see u (their cards, dialogs and profiles show u's state). */
    Set<Store.User> audience(Store.User u) {
        Set<Store.User> set = new HashSet<>();
        for (Client c : clients) if (c.user != null && c.user != u && !store.blockedEitherWay(u, c.user)) set.add(c.user);
        return set;
    }

    /** user.status and user.videoCallAvailability to everyone who may see u. */
    void presenceChanged(Store.User u) {
        boolean on = online(u);
        JsonObject status = obj("userId", u.idString(), "status", on ? "online" : "offline");
        for (Store.User peer : audience(u)) {
            event(peer, "user.status", status);
            event(peer, "user.videoCallAvailability", calls.availabilityEvent(u));
        }
    }

    void event(Store.User u, String name, JsonObject data) {
        JsonObject e = obj("method", name, "data", data);
        for (Client c : clients) if (c.user == u) send(c, e);
    }

    void balanceChanged(Store.User u) {
        event(u, "user.balance", obj("balance", u.balance));
    }

    private void send(Client c, JsonObject o) {
        if (c.ws.isOpen()) c.ws.send(GSON.toJson(o));
    }

    /** A JsonObject from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key, long def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return def;
        return (long) Double.parseDouble(e.getAsString());
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
