package gartavo.server;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests of pushes and links read from the replacement server.
 */
public class ExternalControl {

    /**
     * A user as the server describes them to another user (the sender of a push).
     */
    public static String userJson(Server server, String email, String viewerEmail) {
        synchronized (server) {
            return server.account.user(server.store.byEmail(email), server.store.byEmail(viewerEmail)).toString();
        }
    }

    /**
     * The push token the server keeps for the user.
     */
    public static String pushToken(Server server, String email) {
        synchronized (server) {
            return server.store.byEmail(email).tokenFCM;
        }
    }

    /**
     * The statistics the server was sent, one line each: the user's id and the request's data.
     */
    public static List<String> statistics(Server server) {
        synchronized (server) {
            return new ArrayList<>(server.store.statistics);
        }
    }
}
