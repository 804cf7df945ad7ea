// Replacement for the app's backend: dialogs, messages, attachments, gifts, blocking, typing status.
package gartavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import gartavo.server.Server.ApiException;
import gartavo.server.Server.Client;
import gartavo.server.Store.Dialog;
import gartavo.server.Store.Message;
import gartavo.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static gartavo.server.Server.bool;
import static gartavo.server.Server.num;
import static gartavo.server.Server.obj;
import static gartavo.server.Server.str;

class Chat {
    static final int PHOTO_SEND_PRICE = 2, PHOTO_UNLOCK_PRICE = 3, GIF_SEND_PRICE = 1, GIF_UNLOCK_PRICE = 2;
    static final int READ = 1, ONLINE = 4, DELIVERED = 8, SYSTEM = 16;
    static final int DIALOG_ACTIVE = 1, DIALOG_PAYED = 2, DIALOG_ONLINE = 4;

    static class Gift {
        final String id, name;
        final int price;

        Gift(String id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    static final Gift[] GIFTS = {new Gift("rose", "Rose", 5), new Gift("heart", "Heart", 10),
            new Gift("teddy", "Teddy bear", 20), new Gift("diamond", "Diamond", 50)};
    private final Server s;

    Chat(Server s) {
        this.s = s;
        s.methods.put("dialog.create", this::createDialog);
        s.methods.put("dialog.getList", this::dialogs);
        s.methods.put("dialog.leave", (c, d) -> {
            s.store.user(num(d, "userId", 0));
            return new JsonObject();
        });
        s.methods.put("message.getList", this::messages);
        s.methods.put("message.send", this::send);
        s.methods.put("message.resend", this::resend);
        s.methods.put("message.read", this::read);
        s.methods.put("attachment.unlock", this::unlock);
        s.methods.put("user.status", this::status);
        s.methods.put("gifts.get", (c, d) -> {
            JsonArray list = new JsonArray();
            for (Gift g : GIFTS) list.add(gift(g));
            return obj("gifts", obj("forMale", list, "forFemale", list));
        });
        s.methods.put("user.block", this::block);
    }

    JsonObject gift(Gift g) {
        return g == null ? null : obj("id", g.id, "name", g.name, "price", g.price, "imageUrl", s.httpBase() + "/gifts/" + g.id + ".gif");
    }

    static Gift gift(String id) {
        for (Gift g : GIFTS) if (g.id.equals(id)) return g;
        throw new ApiException(104, "Unknown gift");
    }

    boolean isContact(User viewer, User u) {
        if (viewer.liked.contains(u.id) && u.liked.contains(viewer.id)) return true;
        for (Message m : s.store.conversation(viewer.id, u.id)) if (m.senderId == viewer.id && !m.system) return true;
        return false;
    }

    int unreadCount(User u) {
        int n = 0;
        for (Message m : s.store.messages.values()) if (m.receiverId == u.id && m.delivered && !m.read && !m.system) n++;
        return n;
    }

    int sentCount(User u) {
        int n = 0;
        for (Message m : s.store.messages.values()) if (m.senderId == u.id && !m.system) n++;
        return n;
    }

    private boolean support(User a, User b) {
        return a.id == s.store.supportId || b.id == s.store.supportId;
    }

    /** Messages the owner of a dialog can see, oldest first. */
    private List<Message> visible(User viewer, User peer) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.store.conversation(viewer.id, peer.id)) {
            if (m.system ? m.senderId == viewer.id : m.senderId == viewer.id || m.delivered) list.add(m);
        }
        return list;
    }

    int dialogStatus(Dialog d) {
        User peer = s.store.users.get(d.peer), owner = s.store.users.get(d.owner);
        int status = s.online(peer) ? DIALOG_ONLINE : 0;
        if (d.trial) status |= DIALOG_ACTIVE;
        if (!support(owner, peer)) status |= DIALOG_PAYED;
        return status;
    }

    JsonObject dialog(Dialog d) {
        User owner = s.store.users.get(d.owner), peer = s.store.users.get(d.peer);
        List<Message> list = visible(owner, peer);
        int unread = 0;
        for (Message m : list) if (m.receiverId == owner.id && !m.read && !m.system) unread++;
        JsonObject last;
        if (list.isEmpty()) {
            last = obj("messageId", "0", "clientId", null, "senderId", peer.idString(), "receiverId", owner.idString(), "text", "",
                    "created", d.updated, "status", DELIVERED | READ, "type", 0, "attachment", null, "gift", null, "requestedGift", null);
        } else {
            last = message(list.get(list.size() - 1), owner);
        }
        return obj("user", s.account.user(peer, owner), "status", dialogStatus(d), "message", last, "revision", d.revision,
                "updated", d.updated, "numberUnreadMessages", unread, "contact", isContact(owner, peer));
    }

    JsonObject message(Message m, User viewer) {
        int status = (m.read ? READ : 0) | (m.delivered ? DELIVERED : 0) | (m.system ? SYSTEM : 0);
        JsonObject attachment = null;
        if (m.attachment != null) {
            boolean paid = viewer.id == m.senderId ? m.ownerPaid : m.receiverPaid;
            JsonObject photo = s.account.photo(m.attachment);
            attachment = obj("ownerId", String.valueOf(m.senderId), "userId", String.valueOf(m.receiverId),
                    "messageId", String.valueOf(m.id), "type", m.attachmentType, "paid", paid ? 1 : 0, "status", paid ? 2 : 0,
                    "photoId", m.attachment.id, "fields", obj("id", m.attachment.id, "links", photo.get("links")));
        }
        return obj("messageId", String.valueOf(m.id), "clientId", m.clientId, "senderId", String.valueOf(m.senderId),
                "receiverId", String.valueOf(m.receiverId), "text", m.text, "created", m.created, "status", status,
                "type", m.type, "attachment", attachment, "gift", gift(m.gift), "requestedGift", gift(m.requestedGift));
    }

    private JsonObject createDialog(Client c, JsonObject d) {
        User me = c.user, peer = s.store.user(num(d, "receiverId", 0));
        if (peer == me) throw new ApiException(104, "Cannot chat with yourself");
        if (s.store.blockedEitherWay(me, peer)) throw new ApiException(107, "Messages were blocked");
        Dialog dialog = s.store.dialog(me.id, peer.id);
        if (dialog == null) {
            dialog = s.store.dialogCreate(me.id, peer.id);
            if (me.trialDialogsLeft > 0 && !support(me, peer) && s.store.conversation(me.id, peer.id).isEmpty()) {
                dialog.trial = true;
                me.trialDialogsLeft--;
                Message m = new Message();
                m.id = s.store.nextMessageId++;
                m.senderId = me.id;
                m.receiverId = peer.id;
                m.created = Store.now();
                m.system = m.delivered = true;
                m.type = 6;
                m.text = "Your free chat with " + peer.name + " has started";
                s.store.messages.put(m.id, m);
                s.event(me, "user.changed", obj("user", s.account.profile(me)));
            }
            s.store.touch(dialog);
        }
        return obj("dialog", dialog(dialog));
    }

    private JsonObject dialogs(Client c, JsonObject d) {
        User me = c.user;
        int limit = (int) num(d, "limit", 10), relation = (int) num(d, "filterRelation", 0);
        long before = num(d, "before", Long.MAX_VALUE), after = num(d, "after", Long.MIN_VALUE);
        String name = str(d, "filterName");
        List<Dialog> list = new ArrayList<>();
        for (Dialog dialog : s.store.dialogs.values()) {
            if (dialog.owner != me.id || dialog.hidden || dialog.revision > before || dialog.revision < after) continue;
            User peer = s.store.users.get(dialog.peer);
            if (peer.deleted || visible(me, peer).isEmpty()) continue;
            if (relation != 0 && isContact(me, peer) != (relation == 2)) continue;
            if (name != null && !name.isEmpty() && (peer.name == null || !peer.name.toLowerCase().contains(name.toLowerCase()))) continue;
            list.add(dialog);
        }
        list.sort((a, b) -> Long.compare(b.revision, a.revision));
        JsonArray items = new JsonArray();
        for (Dialog dialog : list.subList(0, Math.min(list.size(), Math.max(limit, 0)))) items.add(dialog(dialog));
        return obj("count", list.size(), "items", items);
    }

    private JsonObject messages(Client c, JsonObject d) {
        User peer = s.store.user(num(d, "user", 0));
        int limit = (int) num(d, "limit", 20);
        long before = num(d, "before", Long.MAX_VALUE), after = num(d, "after", Long.MIN_VALUE);
        boolean attachments = num(d, "onlyWithAttachments", 0) == 1;
        List<Message> list = new ArrayList<>();
        for (Message m : visible(c.user, peer)) {
            if (m.id < before && m.id > after && (!attachments || m.attachment != null)) list.add(m);
        }
        if (d.has("after") && !d.get("after").isJsonNull()) {
            list = list.subList(0, Math.min(limit, list.size()));
        } else {
            list = list.subList(Math.max(0, list.size() - limit), list.size());
        }
        list = new ArrayList<>(list);
        Collections.reverse(list);
        JsonArray items = new JsonArray();
        for (Message m : list) items.add(message(m, c.user));
        return obj("count", items.size(), "items", items);
    }

    private JsonObject send(Client c, JsonObject d) {
        JsonObject m = d.has("message") && d.get("message").isJsonObject() ? d.getAsJsonObject("message") : d;
        User me = c.user;
        long receiverId = num(m, "receiverId", num(m, "receiver", num(d, "receiver", 0)));
        String clientId = str(m, "clientId");
        for (Message old : s.store.messages.values()) {
            if (clientId != null && old.senderId == me.id && clientId.equals(old.clientId)) return deliver(old);
        }
        User peer = s.store.user(receiverId);
        if (peer == me) throw new ApiException(104, "Cannot chat with yourself");
        Message msg = new Message();
        msg.clientId = clientId;
        msg.senderId = me.id;
        msg.receiverId = peer.id;
        msg.text = str(m, "text");
        msg.created = Store.now();
        String photoId = str(m, "attachmentInfo") != null ? str(m, "attachmentInfo") : str(m, "photoId");
        if (photoId != null) {
            msg.attachment = s.store.photos.get(photoId);
            if (msg.attachment == null || msg.attachment.ownerId != me.id) throw new ApiException(104, "Unknown attachment");
            msg.attachmentType = "private_gif".equals(msg.attachment.type) ? 2 : 1;
        }
        String giftId = m.has("gift") && m.get("gift").isJsonObject() ? str(m.getAsJsonObject("gift"), "id") : str(m, "giftId");
        if (giftId != null) msg.gift = gift(giftId);
        if (m.has("requestedGift") && m.get("requestedGift").isJsonObject()) msg.requestedGift = gift(str(m.getAsJsonObject("requestedGift"), "id"));
        if (s.store.blockedEitherWay(me, peer)) throw new ApiException(107, "Messages were blocked");
        msg.id = s.store.nextMessageId++;
        s.store.messages.put(msg.id, msg);
        if (msg.attachment != null) {
            msg.ownerPaid = support(me, peer) || sendPrice(msg) <= 0;
            msg.receiverPaid = support(me, peer) || unlockPrice(msg) <= 0;
            msg.delivered = msg.ownerPaid;
            sentEvents(msg, true);
            return new JsonObject();
        }
        return deliver(msg);
    }

    /**
     * Charges and delivers a stored message (again for a repeat or resend); a sender short of credits
     * gets message.status NOT_DELIVERED (the request succeeds: the client offers a retry), and the message stays undelivered.
     */
    private JsonObject deliver(Message msg) {
        User me = s.store.users.get(msg.senderId), peer = s.store.users.get(msg.receiverId);
        if (s.store.blockedEitherWay(me, peer)) throw new ApiException(107, "Messages were blocked");
        if (msg.delivered || msg.attachment != null) {
            sentEvents(msg, false);
            return new JsonObject();
        }
        Dialog mine = s.store.dialogCreate(me.id, peer.id);
        int price = msg.gift != null ? msg.gift.price : (dialogStatus(mine) & (DIALOG_PAYED | DIALOG_ACTIVE)) == DIALOG_PAYED
                ? (s.online(peer) ? Account.ONLINE_PRICE : Account.OFFLINE_PRICE) : 0;
        if (me.balance < price) {
            s.event(me, "message.status", status(msg, "NOT_DELIVERED"));
            return new JsonObject();
        }
        if (price > 0) charge(me, price);
        msg.delivered = true;
        sentEvents(msg, true);
        return new JsonObject();
    }

    private int sendPrice(Message m) {
        return m.attachmentType == 2 ? GIF_SEND_PRICE : PHOTO_SEND_PRICE;
    }

    private int unlockPrice(Message m) {
        return m.attachmentType == 2 ? GIF_UNLOCK_PRICE : PHOTO_UNLOCK_PRICE;
    }

    void charge(User u, int price) {
        u.balance -= price;
        s.balanceChanged(u);
    }

    /** message.status and dialog.status to the sender; message.new (and dialog.new) to the receiver if asked and delivered. */
    private void sentEvents(Message m, boolean toReceiver) {
        User me = s.store.users.get(m.senderId), peer = s.store.users.get(m.receiverId);
        Dialog mine = s.store.dialogCreate(me.id, peer.id);
        s.store.touch(mine);
        // dialog.status first: it gives a just-sent attachment its server id (the client then asks to pay for it).
        s.event(me, "dialog.status", obj("dialog", dialog(mine)));
        s.event(me, "message.status", status(m, m.delivered ? "DELIVERED" : "SENT"));
        if (m.delivered && toReceiver) delivered(m);
    }

    private void delivered(Message m) {
        User me = s.store.users.get(m.senderId), peer = s.store.users.get(m.receiverId);
        Dialog theirs = s.store.dialog(peer.id, me.id);
        boolean isNew = theirs == null || theirs.hidden;
        theirs = s.store.dialogCreate(peer.id, me.id);
        s.store.touch(theirs);
        s.event(peer, isNew ? "dialog.new" : "dialog.status", obj("dialog", dialog(theirs)));
        s.event(peer, "message.new", obj("sender", s.account.user(me, peer), "message", message(m, peer)));
    }

    private JsonObject status(Message m, String status) {
        JsonObject o = message(m, s.store.users.get(m.senderId));
        o.addProperty("messageId", m.clientId);
        o.addProperty("message", String.valueOf(m.id));
        o.addProperty("status", status);
        return o;
    }

    private JsonObject resend(Client c, JsonObject d) {
        Message m = s.store.messages.get(num(d, "id", 0));
        if (m == null || m.senderId != c.user.id) throw new ApiException(104, "Unknown message");
        return deliver(m);
    }

    private JsonObject read(Client c, JsonObject d) {
        User peer = s.store.user(num(d, "senderId", 0));
        Set<Long> ids = new HashSet<>();
        if (d.has("messageIds") && d.get("messageIds").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("messageIds")) ids.add((long) e.getAsDouble());
        }
        List<Message> changed = new ArrayList<>();
        for (Message m : visible(c.user, peer)) {
            if (m.receiverId == c.user.id && (ids.isEmpty() || ids.contains(m.id)) && !m.read) {
                m.read = true;
                changed.add(m);
            }
        }
        if (!changed.isEmpty()) {
            Dialog mine = s.store.dialogCreate(c.user.id, peer.id);
            s.store.touch(mine);
            s.event(c.user, "dialog.status", obj("dialog", dialog(mine)));
            Dialog theirs = s.store.dialogCreate(peer.id, c.user.id);
            s.store.touch(theirs);
            for (Message m : changed) s.event(peer, "message.status", status(m, "READ"));
            s.event(peer, "dialog.status", obj("dialog", dialog(theirs)));
        }
        return new JsonObject();
    }

    private JsonObject unlock(Client c, JsonObject d) {
        Message m = s.store.messages.get(num(d, "messageId", 0));
        User me = c.user;
        boolean owner = m != null && m.senderId == me.id;
        if (m == null || m.attachment == null || (!owner && (m.receiverId != me.id || !m.delivered))) {
            throw new ApiException(104, "Unknown attachment");
        }
        if (owner ? m.ownerPaid : m.receiverPaid) {
            s.event(me, "attachment.status", obj("messageId", String.valueOf(m.id), "status", 2));
            return new JsonObject();
        }
        int price = owner ? sendPrice(m) : unlockPrice(m);
        if (me.balance < price) {
            s.event(me, "attachment.status", obj("messageId", String.valueOf(m.id), "status", 3));
            return new JsonObject();
        }
        charge(me, price);
        if (owner) {
            m.ownerPaid = m.delivered = true;
        } else {
            m.receiverPaid = true;
        }
        s.event(me, "attachment.status", obj("messageId", String.valueOf(m.id), "status", 2));
        if (owner) sentEvents(m, true);
        return new JsonObject();
    }

    private JsonObject status(Client c, JsonObject d) {
        String status = str(d, "status");
        if (!"typing".equals(status) && !"entered_chat".equals(status) && !"left_chat".equals(status)) {
            throw new ApiException(104, "Unknown status");
        }
        User peer = s.store.user(num(d, "receiverId", 0));
        if (!s.store.blockedEitherWay(c.user, peer)) {
            s.event(peer, "user.status", obj("userId", c.user.idString(), "status", status));
        }
        return new JsonObject();
    }

    private JsonObject block(Client c, JsonObject d) {
        User peer = s.store.user(num(d, "userId", 0));
        if (peer == c.user || peer.id == s.store.supportId) throw new ApiException(104, "Cannot block this user");
        c.user.blocked.add(peer.id);
        if (bool(d, "report")) s.store.reports.add(c.user.id + " reported " + peer.id);
        s.calls.endBetween(c.user, peer);
        hideDialog(c.user, peer);
        hideDialog(peer, c.user);
        return new JsonObject();
    }

    /** Removes owner's dialog with peer from owner's lists. */
    void hideDialog(User owner, User peer) {
        Dialog d = s.store.dialog(owner.id, peer.id);
        if (d != null) d.hidden = true;
        JsonArray dialogs = new JsonArray();
        dialogs.add(obj("user", obj("userId", peer.idString())));
        s.event(owner, "dialog.delete", obj("dialogs", dialogs));
    }
}
