package gartavo.server;

/**
 * What the billing tests change on the replacement server.
 */
public class BillingControl {

    /**
     * An order the server verified and credited before (on another phone, or before the app could consume it).
     */
    public static void recordPurchase(Server server, String orderId) {
        server.store.purchases.add(orderId);
    }

    public static void subscribe(Server server, String email) {
        server.store.byEmail(email).subscribed = true;
    }

    /**
     * A new balance, told to the user as the server tells any change of it.
     */
    public static void setBalance(Server server, String email, int balance) {
        Store.User u = server.store.byEmail(email);
        u.balance = balance;
        server.balanceChanged(u);
    }

    /**
     * No free trial chat left: new chats are paid ones.
     */
    public static void useUpTrialChats(Server server, String email) {
        server.store.byEmail(email).trialDialogsLeft = 0;
    }

    /**
     * The product (an id of the server's list) that the chat's need-credits panel offers alone.
     */
    public static void offerInChat(Server server, int productId) {
        server.account.chatProductId = productId;
    }

    /**
     * Another user (a woman, 25) to chat with; returns the id.
     */
    public static String addUser(Server server, String name) {
        Store.User u = server.store.newUser();
        u.name = name;
        u.email = name.toLowerCase() + "@peer.example.org";
        u.sex = 2;
        u.birthday = Store.now() - 25L * 366 * 86400;
        return u.idString();
    }
}
