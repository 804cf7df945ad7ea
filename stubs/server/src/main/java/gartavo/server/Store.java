// Replacement for the app's backend: the in-memory data (users, photos, messages, dialogs, calls).
package gartavo.server;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Store {
    static class User {
        int id;
        String name, email, password, about, interests, tokenFCM, emailToken, locale;
        long birthday, lastOnline;
        int sex, balance, appState = 1, appRating, trialDialogsLeft, trialVideoCallsLeft, tosVersion;
        long tosAcceptanceTs;
        long cityId;
        String cityName;
        List<String> languages = new ArrayList<>();
        boolean confirmedEmail, subscribed, deleted;
        int searchAgeFrom = 18, searchAgeTo = 26, searchSex, searchDistance;
        final List<Photo> photos = new ArrayList<>();
        final Set<Integer> liked = new HashSet<>(), skipped = new HashSet<>(), blocked = new HashSet<>();
        String callId;

        String idString() {
            return String.valueOf(id);
        }

        int age() {
            return Store.age(birthday);
        }

        Photo avatar() {
            for (Photo p : photos) if (p.isDefault) return p;
            return null;
        }
    }

    static class Photo {
        String id, type, contentType;
        int ownerId;
        byte[] bytes;
        boolean isDefault;
        /** Cut copies by size name, made on first request. */
        final Map<String, byte[]> sizes = new java.util.concurrent.ConcurrentHashMap<>();
    }

    static class Message {
        long id, created;
        String clientId, text;
        int senderId, receiverId, type;
        boolean read, system, delivered;
        Photo attachment;
        int attachmentType;
        boolean ownerPaid, receiverPaid;
        Chat.Gift gift, requestedGift;
    }

    /** One side's view of a conversation: owner sees peer. */
    static class Dialog {
        int owner, peer;
        long revision, updated;
        boolean hidden, trial;
    }

    static class Call {
        String id;
        int caller, callee;
        boolean accepted, trial, ended;
        long startedAt;
        int minutesPaid;
    }

    final Map<Integer, User> users = new TreeMap<>();
    final Map<String, Photo> photos = new HashMap<>();
    /** Upload token to owner id and upload type. */
    final Map<String, Object[]> uploads = new HashMap<>();
    final Map<Long, Message> messages = new TreeMap<>();
    final Map<String, Dialog> dialogs = new HashMap<>();
    final Map<String, Call> calls = new HashMap<>();
    /** Orders already verified and credited. */
    final Set<String> purchases = new HashSet<>();
    final Map<String, Integer> resetTokens = new HashMap<>();
    final Map<Integer, Map<Integer, Long>> served = new HashMap<>();
    final List<String> reports = new ArrayList<>();
    final List<String> statistics = new ArrayList<>();
    final int supportId;
    int nextUserId = 1, nextPhotoId = 1, nextCallId = 1, nextServerStatId = 1;
    long nextMessageId = 1, revision = 1;

    Store() {
        User support = newUser();
        support.name = "Support";
        support.sex = 2;
        support.birthday = 631152000;
        supportId = support.id;
    }

    /** Full years since a birthday given in seconds; 0 for none. */
    static int age(long birthday) {
        if (birthday == 0) return 0;
        LocalDate born = LocalDate.ofEpochDay(Math.floorDiv(birthday, 86400L));
        return Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.put(u.id, u);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (!u.deleted && email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User user(long id) {
        User u = users.get((int) id);
        if (u == null || u.deleted) throw new Server.ApiException(104, "User not found");
        return u;
    }

    Dialog dialog(int owner, int peer) {
        return dialogs.get(owner + ":" + peer);
    }

    Dialog dialogCreate(int owner, int peer) {
        return dialogs.computeIfAbsent(owner + ":" + peer, k -> {
            Dialog d = new Dialog();
            d.owner = owner;
            d.peer = peer;
            return d;
        });
    }

    /** Moves the dialog to the top of its owner's list. */
    void touch(Dialog d) {
        d.revision = revision++;
        d.updated = now();
        d.hidden = false;
    }

    List<Message> conversation(int a, int b) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if ((m.senderId == a && m.receiverId == b) || (m.senderId == b && m.receiverId == a)) list.add(m);
        }
        return list;
    }

    /** Users with a dialog with u (the ones to tell about u's presence). */
    Set<User> peersOf(User u) {
        Set<User> set = new LinkedHashSet<>();
        for (Dialog d : dialogs.values()) {
            if (d.peer == u.id && !d.hidden) set.add(users.get(d.owner));
        }
        return set;
    }

    boolean blockedEitherWay(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }
}
