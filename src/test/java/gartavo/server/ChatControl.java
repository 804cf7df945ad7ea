package gartavo.server;

/**
 * What the chat tests change on the replacement server.
 */
public class ChatControl {

    /** The balance after a charge elsewhere (another device): the user hears of it by user.balance. */
    public static void setBalance(Server server, String userId, int balance) {
        synchronized (server) {
            Store.User u = server.store.users.get(Integer.parseInt(userId));
            u.balance = balance;
            server.balanceChanged(u);
        }
    }

    public static int balance(Server server, String userId) {
        synchronized (server) {
            return server.store.users.get(Integer.parseInt(userId)).balance;
        }
    }

    public static void useUpTrials(Server server, String userId) {
        synchronized (server) {
            server.store.users.get(Integer.parseInt(userId)).trialDialogsLeft = 0;
        }
    }
}
