package gartavo.server;

import gartavo.server.Store.Call;
import gartavo.server.Store.User;

import static gartavo.server.Server.obj;

/**
 * What the video call tests change on the replacement server.
 */
public class VideoCallControl {

    /**
     * Sets a user's credits and trial calls, and tells the user's app as the server does.
     */
    public static void setCredits(Server server, String email, int balance, int trialCalls) {
        synchronized (server) {
            User u = server.store.byEmail(email);
            u.balance = balance;
            u.trialVideoCallsLeft = trialCalls;
            server.balanceChanged(u);
            server.event(u, "videoCalls.changed", obj("videoCallsEnabled", true, "trialVideoCallsLeft", trialCalls));
        }
    }

    public static int balance(Server server, String email) {
        synchronized (server) {
            return server.store.byEmail(email).balance;
        }
    }

    /**
     * The server's clock moves on by the given seconds for the running call (the app's clock is Robolectric's).
     */
    public static void timePasses(Server server, String callId, int seconds) {
        synchronized (server) {
            Call call = server.store.calls.get(callId);
            call.startedAt -= seconds * 1000L;
        }
    }

    /**
     * The server takes the call for over and refuses its accept, but its ended event has not reached the apps.
     */
    public static void endUnheard(Server server, String callId) {
        synchronized (server) {
            server.store.calls.get(callId).ended = true;
        }
    }
}
