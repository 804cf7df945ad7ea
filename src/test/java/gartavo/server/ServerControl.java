package gartavo.server;

/**
 * What the tests change on the replacement server.
 */
public class ServerControl {

    /**
     * New terms of service: every account has to accept them again.
     */
    public static void raiseTermsVersion(Server server) {
        server.account.tosVersion++;
    }

    /**
     * The statistics events the server received, one line each.
     */
    public static synchronized java.util.List<String> statistics(Server server) {
        return new java.util.ArrayList<>(server.store.statistics);
    }
}
