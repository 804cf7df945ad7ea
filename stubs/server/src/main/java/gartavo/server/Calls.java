// Replacement for the app's backend: video call signalling and Google Play purchases.
package gartavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import gartavo.server.Server.ApiException;
import gartavo.server.Server.Client;
import gartavo.server.Store.Call;
import gartavo.server.Store.User;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static gartavo.server.Server.bool;
import static gartavo.server.Server.num;
import static gartavo.server.Server.obj;
import static gartavo.server.Server.str;

class Calls {
    static final int RING_SECONDS = 30, TRIAL_CALL_SECONDS = 120, RECONNECT_TIMEOUT_MS = 15000;
    static final int AVAILABLE = 1, BUSY = 2, UNAVAILABLE = 3;
    /** Agora needs a real app id for media; the server only signals, so it names its own. */
    static final String AGORA_APP_ID = "gartavo-test-server";
    /** {id, shop id, credits, subscription} of the products on sale. */
    static final Object[][] PRODUCTS = {{1, "credits_10", 10, false}, {2, "credits_50", 50, false},
            {3, "credits_100", 100, false}, {4, "subscription_month", 30, true}};
    private final Server s;

    Calls(Server s) {
        this.s = s;
        s.methods.put("videoCall.start", this::start);
        s.methods.put("videoCall.accept", this::accept);
        s.methods.put("videoCall.prolong", this::prolong);
        s.methods.put("videoCall.end", (c, d) -> {
            Call call = s.store.calls.get(str(d, "videoCallId"));
            if (call != null && (call.caller == c.user.id || call.callee == c.user.id)) end(call, c.user);
            return new JsonObject();
        });
        s.methods.put("googlePlay.purchase", this::purchase);
    }

    /** {normal, trial} availability of u for video calls. */
    int[] availability(User u) {
        int a = u.deleted || u.id == s.store.supportId || !s.online(u) ? UNAVAILABLE : u.callId != null ? BUSY : AVAILABLE;
        return new int[]{a, a};
    }

    JsonObject availabilityEvent(User u) {
        int[] a = availability(u);
        return obj("userId", u.idString(), "videoCallAvailability", a[0], "trialVideoCallAvailability", a[1]);
    }

    private void availabilityChanged(User u) {
        for (User peer : s.audience(u)) s.event(peer, "user.videoCallAvailability", availabilityEvent(u));
    }

    private JsonObject start(Client c, JsonObject d) {
        User me = c.user, callee = s.store.user(num(d, "userId", 0));
        if (callee == me) throw new ApiException(104, "Cannot call yourself");
        boolean trial = bool(d, "trial") && me.trialVideoCallsLeft > 0;
        if (me.callId != null || s.store.blockedEitherWay(me, callee) || availability(callee)[0] != AVAILABLE) {
            return obj("status", 3, "videoCallId", null);
        }
        if (!trial && me.balance < Account.VIDEO_MINUTE_PRICE) return obj("status", 2, "videoCallId", null);
        Call call = new Call();
        call.id = "c" + s.store.nextCallId++;
        call.caller = me.id;
        call.callee = callee.id;
        call.trial = trial;
        s.store.calls.put(call.id, call);
        me.callId = callee.callId = call.id;
        availabilityChanged(me);
        availabilityChanged(callee);
        s.event(callee, "videoCall.incoming", obj("user", s.account.user(me, callee), "videoCallId", call.id, "timeout", RING_SECONDS));
        s.timer.schedule(() -> {
            synchronized (s) {
                if (!call.accepted && !call.ended) end(call, null);
            }
        }, RING_SECONDS, TimeUnit.SECONDS);
        return obj("status", 1, "videoCallId", call.id);
    }

    private Call call(Client c, JsonObject d) {
        Call call = s.store.calls.get(str(d, "videoCallId"));
        if (call == null || call.ended || (call.caller != c.user.id && call.callee != c.user.id)) {
            throw new ApiException(104, "The call is over");
        }
        return call;
    }

    private JsonObject accept(Client c, JsonObject d) {
        Call call = call(c, d);
        if (call.callee != c.user.id) throw new ApiException(104, "Only the callee can accept");
        User caller = s.store.users.get(call.caller);
        if (!call.trial && caller.balance < Account.VIDEO_MINUTE_PRICE) {
            end(call, c.user);
            return obj("status", 2);
        }
        if (!call.accepted) {
            call.accepted = true;
            call.startedAt = System.currentTimeMillis();
            if (call.trial) {
                caller.trialVideoCallsLeft--;
                s.event(caller, "videoCalls.changed", obj("videoCallsEnabled", true, "trialVideoCallsLeft", caller.trialVideoCallsLeft));
            } else {
                call.minutesPaid = 1;
                s.chat.charge(caller, Account.VIDEO_MINUTE_PRICE);
            }
            s.event(caller, "videoCall.accepted", agora(call, caller));
        }
        JsonObject r = agora(call, c.user);
        r.addProperty("status", 1);
        return r;
    }

    private JsonObject agora(Call call, User u) {
        return obj("videoCallId", call.id, "agoraAppId", AGORA_APP_ID, "agoraChannelName", "call-" + call.id,
                "agoraToken", token(call, u), "agoraReconnectTimeout", RECONNECT_TIMEOUT_MS);
    }

    /**
     * The token is built locally from the call id, the user id and a random UUID. It is not signed
     * by Agora's token builder with an app certificate, so Agora would not accept it for media.
     */
    private static String token(Call call, User u) {
        return call.id + "-" + u.id + "-" + UUID.randomUUID();
    }

    private JsonObject prolong(Client c, JsonObject d) {
        Call call = call(c, d);
        if (!call.accepted) throw new ApiException(104, "The call is not connected");
        User caller = s.store.users.get(call.caller);
        long elapsed = (System.currentTimeMillis() - call.startedAt) / 1000;
        int limit = 0;
        if (call.trial) {
            limit = TRIAL_CALL_SECONDS;
            if (elapsed >= TRIAL_CALL_SECONDS) return prolongEnd(call, c.user);
        } else {
            // Prolongs come about every 59 s and pay for the minute that is about to start.
            int due = (int) ((elapsed + 10) / 60) + 1;
            while (call.minutesPaid < due) {
                if (caller.balance < Account.VIDEO_MINUTE_PRICE) return prolongEnd(call, c.user);
                call.minutesPaid++;
                s.chat.charge(caller, Account.VIDEO_MINUTE_PRICE);
            }
        }
        return obj("status", 1, "agoraToken", token(call, c.user), "trialVideoCallsLeft", c.user.trialVideoCallsLeft,
                "videoCallDurationLimit", limit);
    }

    private JsonObject prolongEnd(Call call, User by) {
        end(call, by);
        return obj("status", 3, "agoraToken", null, "trialVideoCallsLeft", by.trialVideoCallsLeft, "videoCallDurationLimit", 0);
    }

    /** Ends the call; videoCall.ended goes to every party except by (to both when by is null). */
    void end(Call call, User by) {
        if (call.ended) return;
        call.ended = true;
        for (int id : new int[]{call.caller, call.callee}) {
            User u = s.store.users.get(id);
            if (call.id.equals(u.callId)) u.callId = null;
            if (u != by) s.event(u, "videoCall.ended", obj("videoCallId", call.id));
            availabilityChanged(u);
        }
    }

    void userGone(User u) {
        Call call = u.callId == null ? null : s.store.calls.get(u.callId);
        if (call != null) end(call, u);
    }

    void endBetween(User a, User b) {
        Call call = a.callId == null ? null : s.store.calls.get(a.callId);
        if (call != null && (call.caller == b.id || call.callee == b.id)) end(call, null);
    }

    private JsonObject purchase(Client c, JsonObject d) {
        String productId = str(d, "productId"), orderId = str(d, "orderId"), token = str(d, "token");
        Object[] product = null;
        for (Object[] p : PRODUCTS) if (p[1].equals(productId)) product = p;
        if (product == null || orderId == null || token == null) throw new ApiException(104, "Unknown product or order");
        if (s.store.purchases.contains(orderId)) throw new ApiException(122, "This purchase was already processed");
        // Nothing can verify a Play purchase token here, so no token is accepted and no credits are given.
        throw new ApiException(123, "The purchase could not be verified");
    }

    static JsonObject products() {
        JsonArray data = new JsonArray(), credits = new JsonArray(), subscriptions = new JsonArray();
        for (Object[] p : PRODUCTS) {
            int id = (int) p[0], amount = (int) p[2];
            boolean subscription = (boolean) p[3];
            String label = subscription ? "Monthly, " + amount + " credits" : amount + " credits";
            data.add(obj("id", id, "shop_id", p[1], "credits", amount, "is_subscription", subscription,
                    "button_label", label, "button_label_sale", label, "detail_label", "%1$s per credit, %2$s",
                    "detail_label_sale", "%1$s per credit, was %2$s, now %3$s"));
            JsonObject info = obj("product_id", id, "is_best", id == 2, "sale_amount", 0, "save_amount", 0);
            (subscription ? subscriptions : credits).add(info);
            if (!subscription) subscriptions.add(info);
        }
        return obj("credits_popup", popup("Top up your balance", "Credits pay for chats, photos, gifts and calls", credits),
                "subscription_popup", popup("Get more with a subscription", "Or top up with credits", subscriptions),
                "products", data);
    }

    private static JsonObject popup(String large, String small, JsonArray infos) {
        return obj("large_title", large, "small_title", small, "design_version", 1, "product_infos", infos);
    }
}
