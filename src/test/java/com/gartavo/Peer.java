package com.gartavo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;

/**
 * The other side of a chat or a video call: a user who talks to the replacement server over a raw WebSocket,
 * as another phone would.
 */
class Peer extends WebSocketClient {
    final List<JsonObject> events = new ArrayList<>();
    private final Map<String, JsonObject> replies = new ConcurrentHashMap<>();
    private int nextId = 1;
    String id;

    private Peer() throws Exception {
        super(new URI(System.getProperty("gartavo.api.url")));
    }

    /** A new woman's account (age 25), signed in and online. */
    static Peer signUp(String name, String email) throws Exception {
        Peer peer = new Peer();
        assertTrue(peer.connectBlocking(10, TimeUnit.SECONDS));
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", AppTestCase.PASSWORD);
        data.addProperty("name", name);
        data.addProperty("sex", 2);
        data.addProperty("birthday", System.currentTimeMillis() / 1000 - 25L * 366 * 86400);
        peer.id = peer.call("registration.create", data).getAsJsonObject("data").get("userId").getAsString();
        return peer;
    }

    /** Another connection of an existing account (to set a scene up as that user). */
    static Peer signIn(String email) throws Exception {
        Peer peer = new Peer();
        assertTrue(peer.connectBlocking(10, TimeUnit.SECONDS));
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", "secret12");
        peer.id = peer.call("session.create", data).getAsJsonObject("data").get("userId").getAsString();
        return peer;
    }

    /** Sends a request and returns the whole reply ({data} or {error}). */
    JsonObject call(String method, JsonObject data) throws Exception {
        String id = String.valueOf(nextId++);
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        request.addProperty("method", method);
        request.add("data", data);
        send(request.toString());
        long end = System.currentTimeMillis() + 10000;
        while (!replies.containsKey(id)) {
            assertTrue("no reply to " + method, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        return replies.remove(id);
    }

    /** Calls a method with one field and returns its data; fails on an error reply. */
    JsonObject call(String method, String key, String value) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        JsonObject reply = call(method, data);
        assertTrue(method + ": " + reply.get("error"), reply.has("data"));
        return reply.getAsJsonObject("data");
    }

    JsonObject sendText(String userId, String text) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("receiverId", userId);
        message.addProperty("text", text);
        message.addProperty("clientId", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.add("message", message);
        return call("message.send", data);
    }

    /** Uploads a photo and sends it, paying for it as its sender; returns the message id. */
    String sendPhoto(String userId, byte[] jpeg) throws Exception {
        String photoId = upload("private_photo", jpeg, null).get("id").getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("receiverId", userId);
        message.addProperty("clientId", UUID.randomUUID().toString());
        message.addProperty("attachmentInfo", photoId);
        JsonObject data = new JsonObject();
        data.add("message", message);
        call("message.send", data);
        String id = awaitEvent("message.status", e -> photoId.equals(e.getAsJsonObject("attachment") == null ? null
                : e.getAsJsonObject("attachment").get("photoId").getAsString())).get("message").getAsString();
        JsonObject unlock = new JsonObject();
        unlock.addProperty("messageId", id);
        call("attachment.unlock", unlock);
        return id;
    }

    /** Uploads a video (sent as video/mp4) to the profile; returns its link. */
    String uploadVideo(byte[] mp4) throws Exception {
        return upload("photo", mp4, "video/mp4").getAsJsonObject("video").get("link").getAsString();
    }

    /** Posts a file to a new upload URL of the type (with the content type, if one is given); returns the kept photo. */
    private JsonObject upload(String type, byte[] bytes, String contentType) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(call("upload.getUrl", "type", type).get("url").getAsString()).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        if (contentType != null) http.setRequestProperty("Content-Type", contentType);
        http.getOutputStream().write(bytes);
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("photo");
        }
    }

    /** Waits (off the main thread's clock) for an event the server pushed to this user. */
    JsonObject awaitEvent(String method, Predicate<JsonObject> data) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            synchronized (events) {
                for (JsonObject e : events) {
                    if (e.get("method").getAsString().equals(method) && data.test(e.getAsJsonObject("data"))) return e.getAsJsonObject("data");
                }
            }
            assertTrue("no " + method + " event", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Override
    public void onMessage(String text) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (o.has("id")) {
            replies.put(o.get("id").getAsString(), o);
        } else {
            synchronized (events) {
                events.add(o);
            }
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
