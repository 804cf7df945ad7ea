// Replacement for the app's backend: accounts, sessions, own profile, ToS, statistics.
package gartavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gartavo.server.Server.ApiException;
import gartavo.server.Server.Client;
import gartavo.server.Store.Photo;
import gartavo.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import static gartavo.server.Server.bool;
import static gartavo.server.Server.num;
import static gartavo.server.Server.obj;
import static gartavo.server.Server.str;

class Account {
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final int MIN_PASSWORD = 6, START_BALANCE = 10, ONLINE_PRICE = 2, OFFLINE_PRICE = 1, VIDEO_MINUTE_PRICE = 5;
    /** ToS version users must have accepted; raise it to make the app show the acceptance popup. */
    int tosVersion = 1;
    /** Dating screen design the options ask for: 1 tiles, 2 cards. */
    int searchView = 2;
    /** Product id (of Calls.PRODUCTS) the chat's need-credits panel offers alone; null offers the whole list. */
    Integer chatProductId = null;
    /** Milliseconds in the background after which the app asks for its PIN again. */
    long pinTimeout = 60000;
    /** Mails the server "sent": {to, subject, body}. */
    final List<String[]> outbox = new ArrayList<>();
    private final Server s;

    Account(Server s) {
        this.s = s;
        s.methods.put("registration.create", this::register);
        s.methods.put("session.create", this::login);
        s.methods.put("password.reset", this::resetPassword);
        s.methods.put("statistics.sendNonAuthorized", this::statisticsNonAuthorized);
        s.methods.put("ping", (c, d) -> new JsonObject());
        s.methods.put("me.get", (c, d) -> profile(c.user));
        s.methods.put("me.save", this::save);
        s.methods.put("me.confirmEmail", (c, d) -> {
            confirmEmail(str(d, "token"));
            return profile(c.user);
        });
        s.methods.put("me.delete", this::delete);
        s.methods.put("me.getPersonalData", (c, d) -> obj("personalData", personalData(c.user)));
        s.methods.put("tos.accept", (c, d) -> {
            c.user.tosVersion = tosVersion;
            c.user.tosAcceptanceTs = Store.now();
            return obj("tos", tos(c.user));
        });
        s.methods.put("statistics.send", this::statistics);
        s.methods.put("clientEvents.track", this::statistics);
        s.methods.put("kochava.installData", this::statistics);
    }

    private JsonObject register(Client c, JsonObject d) {
        String email = str(d, "email"), password = str(d, "password"), name = str(d, "name");
        checkEmail(email);
        if (s.store.byEmail(email) != null) throw new ApiException(111, "Email is already registered");
        if (password == null || password.length() < MIN_PASSWORD) {
            throw new ApiException(116, "Password must have at least " + MIN_PASSWORD + " characters");
        }
        long birthday = num(d, "birthday", 0);
        int sex = (int) num(d, "sex", 0);
        if (name == null || name.trim().isEmpty() || (sex != 1 && sex != 2)) throw new ApiException(104, "Invalid profile");
        if (Store.age(birthday) < 18) throw new ApiException(104, "You must be at least 18 years old");
        User u = s.store.newUser();
        u.email = email.trim();
        u.password = password;
        u.name = name.trim();
        u.sex = sex;
        u.birthday = birthday;
        u.searchSex = sex == 1 ? 2 : 1;
        u.balance = START_BALANCE;
        u.trialDialogsLeft = 1;
        u.trialVideoCallsLeft = 1;
        u.tosVersion = tosVersion;
        u.tosAcceptanceTs = Store.now();
        u.locale = str(d, "locale");
        sendConfirmation(u);
        return session(c, u, d);
    }

    private JsonObject login(Client c, JsonObject d) {
        String email = str(d, "email"), password = str(d, "password");
        if (email == null) throw new ApiException(112, "Facebook sign-in is not available, use email and password");
        User u = s.store.byEmail(email);
        if (u == null) {
            for (User old : s.store.users.values()) {
                if (old.deleted && email.equalsIgnoreCase(old.email)) throw new ApiException(106, "This account was deleted");
            }
        }
        if (u == null || !u.password.equals(password)) throw new ApiException(112, "Wrong email or password");
        if (str(d, "locale") != null) u.locale = str(d, "locale");
        return session(c, u, d);
    }

    private JsonObject session(Client c, User u, JsonObject d) {
        s.authorized(c, u, bool(d, "_isOfflineRequest"));
        JsonObject r = obj("userId", u.idString(), "user", profile(u), "tos", tos(u),
                "features", features(), "options", options(u));
        s.timer.execute(() -> {
            synchronized (s) {
                s.event(u, "videoCalls.changed", obj("videoCallsEnabled", true, "trialVideoCallsLeft", u.trialVideoCallsLeft));
            }
        });
        return r;
    }

    private JsonObject resetPassword(Client c, JsonObject d) {
        String email = str(d, "email");
        checkEmail(email);
        User u = s.store.byEmail(email);
        if (u == null) throw new ApiException(104, "No user with this email");
        String token = UUID.randomUUID().toString();
        s.store.resetTokens.put(token, u.id);
        mail(u, "Password reset", "Open " + s.httpBase() + "/password/reset?token=" + token + " to get a new password.");
        return new JsonObject();
    }

    /** Sets a new random password for the reset token and returns it, or null. */
    String applyReset(String token) {
        Integer id = s.store.resetTokens.remove(token);
        if (id == null) return null;
        User u = s.store.users.get(id);
        u.password = UUID.randomUUID().toString().substring(0, 8);
        return u.password;
    }

    private JsonObject statisticsNonAuthorized(Client c, JsonObject d) {
        String serverId = str(d, "serverId");
        if (serverId == null) serverId = "s" + s.store.nextServerStatId++;
        s.store.statistics.add(serverId + " " + d);
        return obj("serverId", serverId);
    }

    private JsonObject statistics(Client c, JsonObject d) {
        s.store.statistics.add(c.user.id + " " + d);
        return new JsonObject();
    }

    private JsonObject save(Client c, JsonObject d) {
        User u = c.user;
        String email = str(d, "email"), photoId = str(d, "defaultPhoto");
        long birthday = num(d, "birthday", u.birthday), city = num(d, "geonameId", 0);
        boolean newEmail = email != null && !email.equalsIgnoreCase(u.email);
        if (newEmail) {
            checkEmail(email);
            if (s.store.byEmail(email) != null) throw new ApiException(111, "Email is already registered");
        }
        if (Store.age(birthday) < 18) throw new ApiException(104, "You must be at least 18 years old");
        if (city != 0 && Dating.cityName(city) == null) throw new ApiException(104, "Unknown city");
        Photo avatar = photoId == null ? null : s.store.photos.get(photoId);
        if (photoId != null && (avatar == null || avatar.ownerId != u.id || !"photo".equals(avatar.type))) {
            throw new ApiException(104, "No such photo");
        }
        if (newEmail) {
            u.email = email.trim();
            u.confirmedEmail = false;
            sendConfirmation(u);
        }
        u.birthday = birthday;
        String name = str(d, "name");
        if (name != null && !name.trim().isEmpty()) u.name = name.trim();
        if (str(d, "about") != null) u.about = str(d, "about");
        if (str(d, "interests") != null) u.interests = str(d, "interests");
        if (d.has("languages") && d.get("languages").isJsonArray()) {
            u.languages.clear();
            for (JsonElement e : d.getAsJsonArray("languages")) u.languages.add(e.getAsString());
        }
        if (city != 0) {
            u.cityId = city;
            u.cityName = Dating.cityName(city);
        }
        int sex = (int) num(d, "sex", 0);
        if (sex == 1 || sex == 2) u.sex = sex;
        if (avatar != null) for (Photo o : u.photos) o.isDefault = o == avatar;
        if (d.has("appState") && !d.get("appState").isJsonNull()) u.appState = (int) num(d, "appState", 1);
        if (str(d, "tokenFCM") != null) u.tokenFCM = str(d, "tokenFCM");
        if (d.has("searchParams") && d.get("searchParams").isJsonObject()) {
            JsonObject p = d.getAsJsonObject("searchParams");
            u.searchAgeFrom = (int) num(p, "ageFrom", 18);
            u.searchAgeTo = (int) num(p, "ageTo", 99);
            u.searchSex = (int) num(p, "sex", 0);
            u.searchDistance = (int) num(p, "distance", 0);
        }
        return profile(u);
    }

    private JsonObject delete(Client c, JsonObject d) {
        User u = c.user;
        JsonObject last = profile(u);
        u.deleted = true;
        s.calls.userGone(u);
        for (User peer : s.store.peersOf(u)) s.chat.hideDialog(peer, u);
        s.presenceChanged(u);
        return last;
    }

    private void checkEmail(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new ApiException(115, "Invalid email");
    }

    private void sendConfirmation(User u) {
        u.emailToken = UUID.randomUUID().toString().replace("-", "");
        mail(u, "Confirm your email", "Your confirmation code: " + u.emailToken
                + "\nOr open " + s.httpBase() + "/email/confirm?token=" + u.emailToken);
    }

    /** Confirms the email the token was sent for; returns its user. */
    User confirmEmail(String token) {
        for (User u : s.store.users.values()) {
            if (token != null && token.equals(u.emailToken)) {
                u.confirmedEmail = true;
                u.emailToken = null;
                return u;
            }
        }
        throw new ApiException(104, "Invalid or used confirmation token");
    }

    private void mail(User u, String subject, String body) {
        outbox.add(new String[]{u.email, subject, body});
    }

    JsonObject tos(User u) {
        return obj("pendingAcceptance", u.tosVersion < tosVersion, "acceptanceTs", u.tosAcceptanceTs);
    }

    /** The own profile: every key the app reads, none left to defaults. */
    JsonObject profile(User u) {
        JsonObject o = publicFields(u);
        o.addProperty("email", u.email);
        o.addProperty("balance", u.balance);
        o.addProperty("isConfirmedEmail", u.confirmedEmail);
        o.addProperty("appRating", u.appRating);
        o.addProperty("tokenGCM", u.tokenFCM);
        o.addProperty("trialDialogsLeft", u.trialDialogsLeft);
        o.addProperty("trialVideoCallsLeft", u.trialVideoCallsLeft);
        o.add("chatPurchase", obj("productId", chatProductId, "designVersion", 1));
        o.add("searchParams", obj("ageFrom", u.searchAgeFrom, "ageTo", u.searchAgeTo, "sex", u.searchSex, "distance", u.searchDistance));
        o.add("unreadMessagesCounter", obj("count", s.chat.unreadCount(u)));
        o.addProperty("premiumSupportAgentUserId", String.valueOf(s.store.supportId));
        return o;
    }

    /** Another user as viewer sees them. */
    JsonObject user(User u, User viewer) {
        JsonObject o = publicFields(u);
        boolean online = s.online(u), contact = s.chat.isContact(viewer, u);
        Store.Dialog d = s.store.dialog(viewer.id, u.id);
        o.addProperty("isOnline", online);
        o.addProperty("lastOnline", u.lastOnline);
        o.addProperty("isContact", contact);
        o.addProperty("isInTrialDialog", d != null && d.trial);
        return o;
    }

    private JsonObject publicFields(User u) {
        JsonArray photos = new JsonArray();
        for (Photo p : u.photos) photos.add(photo(p));
        JsonObject o = obj("userId", u.idString(), "name", u.name, "age", u.age(), "birthday", u.birthday, "sex", u.sex,
                "about", u.about, "interests", u.interests, "languages", u.languages,
                "location", u.cityId == 0 ? null : obj("id", u.cityId, "name", u.cityName),
                "giftsAvailable", u.id != s.store.supportId,
                "subscribed", obj("isSubscribed", u.subscribed),
                "photos", obj("items", photos, "count", photos.size()));
        int[] availability = s.calls.availability(u);
        o.addProperty("videoCallAvailability", availability[0]);
        o.addProperty("trialVideoCallAvailability", availability[1]);
        return o;
    }

    JsonObject photo(Photo p) {
        String url = s.httpBase() + "/files/" + p.id;
        JsonObject links = obj("original", url);
        for (String size : new String[]{"c160x160", "c320x320", "c640x640", "r640x960"}) links.addProperty(size, url + "?size=" + size);
        boolean video = p.contentType.startsWith("video/");
        return obj("id", p.id, "isDefault", p.isDefault, "isModerating", false, "isLocked", false, "isVideo", video,
                "video", video ? obj("link", url) : null, "links", links);
    }

    private JsonObject personalData(User u) {
        return obj("userId", u.idString(), "name", u.name, "email", u.email, "isConfirmedEmail", u.confirmedEmail,
                "birthday", u.birthday, "sex", u.sex, "about", u.about, "interests", u.interests,
                "languages", String.join(", ", u.languages), "city", u.cityName, "photos", u.photos.size(),
                "balance", u.balance, "tosAcceptanceTs", u.tosAcceptanceTs, "pushToken", u.tokenFCM,
                "messagesSent", s.chat.sentCount(u), "likes", u.liked.size(), "blockedUsers", u.blocked.size());
    }

    private JsonObject features() {
        return obj(
                "securityMarketing", obj("enabled", true, "pinEnabled", true, "pinTimeout", pinTimeout, "screenshotsEnabled", false,
                        "opensCountToShow", 3, "showSecureChatLabel", true, "showDeleteAccountButton", true,
                        "showOpenSecurityPopupButton", true),
                "userStatus", obj("enabled", true, "minRequestInterval", 3000),
                "attachment", obj("enabled", true, "photoSendPrice", Chat.PHOTO_SEND_PRICE, "photoUnlockPrice", Chat.PHOTO_UNLOCK_PRICE,
                        "gifSendPrice", Chat.GIF_SEND_PRICE, "gifUnlockPrice", Chat.GIF_UNLOCK_PRICE),
                "newTrials", obj("cardsBadge", true),
                "startChatBanner", obj("textHeader", "Say hello!", "textFooter", "Your first chat is free"),
                "trialCredits", obj("enabled", true),
                "clearInvitesViewedInChat", obj("enabled", true),
                "leftMenuDesign", obj("version", 1));
    }

    private static String credits(int n) {
        return n + (n == 1 ? " credit" : " credits");
    }

    private JsonObject options(User u) {
        String base = s.httpBase(), shareLink = base + "/u/" + u.id;
        JsonObject strings = obj("inviteMessage", "Join me on Gartavo: " + shareLink, "shareText", "Meet new people on Gartavo: " + shareLink,
                "costUnlockChatPhoto", "Unlock photo for " + credits(Chat.PHOTO_UNLOCK_PRICE),
                "costSendChatPhoto", "Send photo for " + credits(Chat.PHOTO_SEND_PRICE),
                "costUnlockChatGif", "Unlock GIF for " + credits(Chat.GIF_UNLOCK_PRICE),
                "costSendChatGif", "Send GIF for " + credits(Chat.GIF_SEND_PRICE),
                "costVideoCallMinute", credits(VIDEO_MINUTE_PRICE) + " per minute",
                "costOfflineChatMessage", credits(OFFLINE_PRICE) + " per message",
                "costOnlineChatMessage", credits(ONLINE_PRICE) + " per message",
                "videoLockTitle", "Video is locked", "videoLockMessage", "Chat with this user to see the video",
                "lockedProfilePhotoTitle", "Photo is locked", "lockedProfilePhotoText", "Chat with this user to see the photo");
        return obj("photosMaxCount", Dating.PHOTOS_MAX, "pingTimeout", 30, "leftMenu", new int[]{0, 1, 2, 3, 4, 7, 5, 8, 9, 6},
                "invitePopup", obj("lifeTime", 5, "nextDelay", 5), "strings", strings,
                "rates", obj("costOnlineChat", ONLINE_PRICE, "costOfflineChat", OFFLINE_PRICE, "costVideoCallMinute", VIDEO_MINUTE_PRICE),
                "search", obj("view", searchView), "profile", obj("view", 2),
                "availableLanguages", obj("en", "English", "de", "Deutsch", "es", "Español", "fr", "Français", "ru", "Русский"),
                "supportedLocale", u.locale != null && u.locale.startsWith("ru") ? "ru_RU" : "en_US",
                "giftsEnabled", true, "videoCallsEnabled", true, "shareLink", shareLink, "shareImageLink", base + "/share.png",
                "privacyPolicyUrl", base + "/privacy", "tosUrl", base + "/terms", "productsV2", Calls.products());
    }
}
