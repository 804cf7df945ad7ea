// Replacement for the app's backend: search, likes, other users, cities, photos, deep links.
package gartavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gartavo.server.Server.ApiException;
import gartavo.server.Server.Client;
import gartavo.server.Store.Photo;
import gartavo.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static gartavo.server.Server.num;
import static gartavo.server.Server.obj;
import static gartavo.server.Server.str;

class Dating {
    static final int PHOTOS_MAX = 6;
    /** Seconds before a user shown in search may be shown again. */
    static final long SERVED_PAUSE = 300;
    static final Object[][] CITIES = {
            {2643743L, "London"}, {2988507L, "Paris"}, {2950159L, "Berlin"}, {3117735L, "Madrid"}, {3169070L, "Rome"},
            {3128760L, "Barcelona"}, {2867714L, "Munich"}, {2761369L, "Vienna"}, {2759794L, "Amsterdam"},
            {3067696L, "Prague"}, {756135L, "Warsaw"}, {524901L, "Moscow"}, {703448L, "Kyiv"},
            {5128581L, "New York"}, {5368361L, "Los Angeles"}};
    private static final Pattern USER_LINK = Pattern.compile("(?:/u/|/user/|[?&]user(?:Id)?=)(\\d+)");
    private final Server s;

    Dating(Server s) {
        this.s = s;
        s.methods.put("search.getList", this::search);
        s.methods.put("search.like", (c, d) -> mark(c, d, true));
        s.methods.put("search.skip", (c, d) -> mark(c, d, false));
        s.methods.put("user.get", (c, d) -> s.account.user(visible(c.user, num(d, "id", 0)), c.user));
        s.methods.put("cities.getList", this::cities);
        s.methods.put("upload.getUrl", this::uploadUrl);
        s.methods.put("photos.delete", this::deletePhotos);
        s.methods.put("deeplink.open", this::deeplink);
    }

    static String cityName(long id) {
        for (Object[] c : CITIES) if ((long) c[0] == id) return (String) c[1];
        return null;
    }

    /** Another user the viewer may see, else 104. */
    User visible(User viewer, long id) {
        User u = s.store.user(id);
        if (u != viewer && s.store.blockedEitherWay(viewer, u)) throw new ApiException(104, "User not found");
        return u;
    }

    private JsonObject search(Client c, JsonObject d) {
        User me = c.user;
        int limit = (int) Math.max(1, num(d, "limit", 10));
        long now = Store.now();
        Map<Integer, Long> served = s.store.served.computeIfAbsent(me.id, k -> new java.util.HashMap<>());
        List<User> found = new ArrayList<>();
        for (User u : s.store.users.values()) {
            int age = u.age();
            if (u == me || u.deleted || u.id == s.store.supportId || s.store.blockedEitherWay(me, u)
                    || me.liked.contains(u.id) || me.skipped.contains(u.id)
                    || (me.searchSex != 0 && u.sex != me.searchSex)
                    || (me.searchAgeFrom > 0 && age < me.searchAgeFrom) || (me.searchAgeTo > 0 && age > me.searchAgeTo)
                    || now - served.getOrDefault(u.id, Long.MIN_VALUE / 2) < SERVED_PAUSE) continue;
            found.add(u);
        }
        found.sort(Comparator.comparing((User u) -> !s.online(u)).thenComparing(u -> -u.id));
        JsonArray users = new JsonArray();
        for (User u : found.subList(0, Math.min(limit, found.size()))) {
            served.put(u.id, now);
            users.add(s.account.user(u, me));
        }
        return obj("users", users);
    }

    private JsonObject mark(Client c, JsonObject d, boolean like) {
        User u = s.store.user(num(d, "user", 0));
        if (u == c.user) throw new ApiException(104, "Cannot rate yourself");
        (like ? c.user.liked : c.user.skipped).add(u.id);
        (like ? c.user.skipped : c.user.liked).remove(u.id);
        return new JsonObject();
    }

    private JsonObject cities(Client c, JsonObject d) {
        String query = String.valueOf(str(d, "query")).trim().toLowerCase();
        int limit = (int) num(d, "limit", 10);
        JsonArray items = new JsonArray();
        for (Object[] city : CITIES) {
            if (items.size() < limit && ((String) city[1]).toLowerCase().startsWith(query)) items.add(obj("id", city[0], "name", city[1]));
        }
        return obj("items", items);
    }

    private JsonObject uploadUrl(Client c, JsonObject d) {
        String type = str(d, "type");
        if (!"photo".equals(type) && !"private_photo".equals(type) && !"private_gif".equals(type)) {
            throw new ApiException(104, "Unknown upload type");
        }
        if ("photo".equals(type) && c.user.photos.size() >= PHOTOS_MAX) throw new ApiException(117, "Too many photos");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.store.uploads.put(token, new Object[]{c.user.id, type});
        return obj("url", s.httpBase() + "/upload/" + token);
    }

    /** Stores an uploaded file for the one-time token (a video when sent with a video content type); returns the photo JSON. */
    JsonObject upload(String token, byte[] bytes, String sentType) {
        Object[] ticket = s.store.uploads.remove(token);
        if (ticket == null) throw new ApiException(104, "Upload URL is unknown or used");
        String contentType = sentType != null && sentType.startsWith("video/") ? sentType : Http.imageType(bytes);
        String type = (String) ticket[1];
        if (contentType == null || ("private_gif".equals(type) && !contentType.equals("image/gif"))) {
            throw new ApiException(104, "Not a supported image");
        }
        User u = s.store.users.get((Integer) ticket[0]);
        Photo p = new Photo();
        p.id = "p" + s.store.nextPhotoId++;
        p.ownerId = u.id;
        p.type = type;
        p.bytes = bytes;
        p.contentType = contentType;
        s.store.photos.put(p.id, p);
        if ("photo".equals(type)) {
            p.isDefault = u.avatar() == null;
            u.photos.add(p);
        }
        return obj("photo", s.account.photo(p));
    }

    private JsonObject deletePhotos(Client c, JsonObject d) {
        JsonArray deleted = new JsonArray();
        if (d.has("ids") && d.get("ids").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("ids")) {
                Photo p = s.store.photos.get(e.getAsString());
                if (p == null || p.ownerId != c.user.id || !c.user.photos.remove(p)) continue;
                s.store.photos.remove(p.id);
                deleted.add(p.id);
            }
        }
        if (c.user.avatar() == null && !c.user.photos.isEmpty()) c.user.photos.get(0).isDefault = true;
        return obj("deleted", deleted);
    }

    private JsonObject deeplink(Client c, JsonObject d) {
        Matcher m = USER_LINK.matcher(String.valueOf(str(d, "deeplink")));
        if (m.find()) {
            User u = s.store.users.get(Integer.parseInt(m.group(1)));
            if (u != null && !u.deleted && u != c.user && !s.store.blockedEitherWay(c.user, u)) {
                return obj("action", 1, "actionParams", obj("user", s.account.user(u, c.user)));
            }
        }
        return obj("action", 0, "actionParams", obj("user", null));
    }
}
