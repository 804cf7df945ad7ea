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
}
