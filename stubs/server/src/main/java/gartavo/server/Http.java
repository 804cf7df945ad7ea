// Replacement for the app's backend: the HTTP side (uploads, files, GIF search, client events, pages).
package gartavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import gartavo.server.Server.ApiException;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static gartavo.server.Server.obj;

class Http {
    /** The GIF catalogue: name, then the words it is found by. */
    static final String[][] GIFS = {{"hello", "hi hey wave greeting"}, {"love", "heart kiss romance"},
            {"laugh", "lol funny haha happy"}, {"sad", "cry tears sorry"}, {"party", "celebrate dance fun happy"},
            {"wow", "surprise amazing omg"}, {"thanks", "thank you grateful"}, {"bye", "goodbye see you wave"},
            {"cat", "kitten cute animal"}, {"dog", "puppy cute animal"}, {"coffee", "morning drink date"},
            {"yes", "ok agree nod"}, {"no", "nope disagree"}, {"sleep", "tired night bed"}};
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static final Pattern SIZE = Pattern.compile("([cr])(\\d{1,4})x(\\d{1,4})");

    static void register(Server s, HttpServer http) {
        http.createContext("/", ex -> {
            try {
                handle(s, ex);
            } catch (RuntimeException e) {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    private static void handle(Server s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/upload/") && ex.getRequestMethod().equals("POST")) {
            JsonObject r = new JsonObject();
            synchronized (s) {
                try {
                    r.add("data", s.dating.upload(path.substring(8), body, ex.getRequestHeaders().getFirst("Content-Type")));
                } catch (ApiException e) {
                    r.add("error", Server.error(e.code, e.getMessage()));
                }
            }
            json(ex, r);
        } else if (path.startsWith("/files/")) {
            Store.Photo p;
            synchronized (s) {
                p = s.store.photos.get(path.substring(7));
            }
            if (p == null) reply(ex, 404, "text/plain", new byte[0]);
            else reply(ex, 200, p.contentType, sized(p, q.getOrDefault("size", "")));
        } else if (path.equals("/gifs/trending") || path.equals("/gifs/search")) {
            json(ex, gifSearch(s, path.endsWith("search") ? q.getOrDefault("q", "") : "", num(q.get("offset"), 0), num(q.get("limit"), 25)));
        } else if (path.matches("/(gifs|gifts)/[a-z]+(_s)?\\.gif")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            reply(ex, 200, "image/gif", image(name));
        } else if (path.equals("/share.png")) {
            reply(ex, 200, "image/gif", image("love"));
        } else if (path.equals("/clientEvents/config")) {
            JsonObject typeIds = new JsonObject();
            String[] names = {"ce_app_signed_in", "ce_app_signed_out", "ce_screen_auth", "ce_screen_dating", "ce_screen_dialogs",
                    "ce_screen_chat", "ce_screen_my_profile", "ce_swipe_dating_left", "ce_swipe_dating_right", "ce_reaction_chat_message_sent",
                    "ce_screenshot_success"};
            for (int i = 0; i < names.length; i++) typeIds.addProperty(names[i], i + 1);
            json(ex, obj("ttl", 600, "config", obj("enabled", true, "typeIds", typeIds, "maxMergeInterval", 1000,
                    "maxRoundDuration", 60, "maxRoundSize", 100)));
        } else if (path.equals("/now")) {
            json(ex, obj("ts", Store.now()));
        } else if (path.equals("/clientEvents/trackUnauthenticated") && ex.getRequestMethod().equals("POST")) {
            JsonObject events = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (s) {
                s.store.statistics.add("unauthenticated " + events);
            }
            json(ex, new JsonObject());
        } else if (path.equals("/password/reset")) {
            String password;
            synchronized (s) {
                password = s.account.applyReset(q.get("token"));
            }
            page(ex, password == null ? "This link is not valid any more." : "Your new password: " + password);
        } else if (path.equals("/email/confirm")) {
            boolean ok = true;
            synchronized (s) {
                try {
                    Store.User u = s.account.confirmEmail(q.get("token"));
                    s.event(u, "user.changed", obj("user", s.account.profile(u)));
                } catch (ApiException e) {
                    ok = false;
                }
            }
            page(ex, ok ? "Your email is confirmed." : "This link is not valid any more.");
        } else if (path.equals("/terms")) {
            page(ex, "Terms of service: be kind, be honest, be 18 or older. Credits are not refundable.");
        } else if (path.equals("/privacy")) {
            page(ex, "Privacy policy: we keep your profile, photos and messages only to run the service; "
                    + "you can export them from your profile and delete your account at any time.");
        } else if (path.startsWith("/u/")) {
            page(ex, "Open this link on your phone with the Gartavo app installed to see the profile.");
        } else {
            reply(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static JsonObject gifSearch(Server s, String query, int offset, int limit) {
        JsonArray all = new JsonArray();
        String word = query.trim().toLowerCase();
        for (String[] g : GIFS) {
            if (!word.isEmpty() && !(g[0] + " " + g[1]).contains(word)) continue;
            String url = s.httpBase() + "/gifs/" + g[0];
            all.add(obj("id", g[0], "title", g[0], "images", obj(
                    "preview_gif", obj("url", url + "_s.gif", "width", "100", "height", "100"),
                    "fixed_height_downsampled", obj("url", url + ".gif", "width", "200", "height", "200"),
                    "original", obj("url", url + ".gif", "width", "200", "height", "200"))));
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && page.size() < limit; i++) page.add(all.get(i));
        return obj("data", page, "pagination", obj("total_count", all.size(), "count", page.size(), "offset", offset),
                "meta", obj("status", 200, "msg", "OK"));
    }

    /** A GIF drawn for the name: its own colour and shape; "_s" gives the small preview. */
    static byte[] image(String name) {
        return IMAGES.computeIfAbsent(name, n -> {
            boolean small = n.endsWith("_s");
            String base = small ? n.substring(0, n.length() - 2) : n;
            int size = small ? 100 : 200, h = base.hashCode();
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((h & 0xff) / 255f, 0.35f, 1f));
            g.fillRect(0, 0, size, size);
            g.setColor(Color.getHSBColor(((h >> 8) & 0xff) / 255f, 0.8f, 0.8f));
            int m = size / 5, w = size - 2 * m;
            switch (Math.floorMod(h, 3)) {
                case 0: g.fillOval(m, m, w, w); break;
                case 1: g.fillRect(m, m, w, w); break;
                default: g.fillPolygon(new int[]{size / 2, size - m, m}, new int[]{m, size - m, size - m}, 3);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "gif", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** The photo cut to a named size: cWxH a centred square crop, rWxH fitted inside the box; GIFs stay whole. */
    static byte[] sized(Store.Photo p, String size) {
        Matcher m = SIZE.matcher(size);
        if (!m.matches() || p.contentType.equals("image/gif")) return p.bytes;
        return p.sizes.computeIfAbsent(size, k -> {
            try {
                BufferedImage src = ImageIO.read(new ByteArrayInputStream(p.bytes));
                if (src == null) return p.bytes;
                int w = Integer.parseInt(m.group(2)), h = Integer.parseInt(m.group(3));
                double scale = m.group(1).equals("c") ? Math.max((double) w / src.getWidth(), (double) h / src.getHeight())
                        : Math.min((double) w / src.getWidth(), (double) h / src.getHeight());
                int sw = (int) Math.round(src.getWidth() * scale), sh = (int) Math.round(src.getHeight() * scale);
                if (m.group(1).equals("r")) {
                    w = sw;
                    h = sh;
                }
                BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = out.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(src, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
                g.dispose();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ImageIO.write(out, p.contentType.equals("image/png") ? "png" : "jpg", bytes);
                return bytes.toByteArray();
            } catch (IOException e) {
                return p.bytes;
            }
        });
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int num(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        reply(ex, 200, "application/json; charset=UTF-8", Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Gartavo</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
        reply(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
