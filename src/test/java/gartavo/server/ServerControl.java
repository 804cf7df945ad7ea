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
     * The server fails to delete the given account from now on: me.delete answers with an error.
     */
    public static void refuseDeletion(Server server, String email) {
        synchronized (server) {
            Server.Method delete = server.methods.get("me.delete");
            server.methods.put("me.delete", (c, d) -> {
                if (c.user.email.equals(email)) throw new Server.ApiException(500, "The account could not be deleted");
                return delete.call(c, d);
            });
        }
    }

    /**
     * The statistics events the server received, one line each.
     */
    public static synchronized java.util.List<String> statistics(Server server) {
        return new java.util.ArrayList<>(server.store.statistics);
    }
}
