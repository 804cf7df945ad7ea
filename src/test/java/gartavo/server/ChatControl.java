package gartavo.server;

/**
 * What the chat tests change on the replacement server.
 */
public class ChatControl {

    public static synchronized void setBalance(Server server, String userId, int balance) {
        synchronized (server) {
            server.store.users.get(Integer.parseInt(userId)).balance = balance;
        }
    }

    public static int balance(Server server, String userId) {
        synchronized (server) {
            return server.store.users.get(Integer.parseInt(userId)).balance;
        }
    }
}
