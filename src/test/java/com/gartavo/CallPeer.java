package com.gartavo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The other user of a test, signed up on a raw socket of the replacement server and speaking its methods.
 */
class CallPeer extends WebSocketClient {

    private final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
    private final Map<String, CompletableFuture<JsonObject>> replies = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    String userId;

    private CallPeer() throws Exception {
        super(new URI(System.getProperty("gartavo.api.url")));
    }

    /** A woman of 30 with the new account's credits. */
    static CallPeer signUp(String name, String email) throws Exception {
        CallPeer peer = new CallPeer();
        assertTrue(peer.connectBlocking(10, TimeUnit.SECONDS));
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", AppTestCase.PASSWORD);
        data.addProperty("name", name);
        data.addProperty("sex", 2);
        data.addProperty("birthday", System.currentTimeMillis() / 1000 - 30 * 366 * 86400L);
        peer.userId = peer.call("registration.create", data).get("userId").getAsString();
        return peer;
    }

    /** Calls a server method and returns its data; fails on an error reply. */
    JsonObject call(String method, JsonObject data) throws Exception {
        String id = "p" + nextId.incrementAndGet();
        CompletableFuture<JsonObject> reply = new CompletableFuture<>();
        replies.put(id, reply);
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        request.addProperty("method", method);
        request.add("data", data);
        send(request.toString());
        JsonObject r = reply.get(10, TimeUnit.SECONDS);
        assertTrue(method + ": " + r.get("error"), r.has("data"));
        return r.getAsJsonObject("data");
    }

    JsonObject call(String method, String key, String value) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return call(method, data);
    }

    /** The data of the next event of that name (others are passed over). */
    JsonObject event(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            JsonObject e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            assertNotNull("no " + name + " event", e);
            if (name.equals(e.get("method").getAsString())) {
                return e.getAsJsonObject("data");
            }
        }
    }

    @Override
    public void onMessage(String message) {
        JsonObject o = JsonParser.parseString(message).getAsJsonObject();
        CompletableFuture<JsonObject> reply = o.has("id") ? replies.remove(o.get("id").getAsString()) : null;
        if (reply != null) {
            reply.complete(o);
        } else {
            events.add(o);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
