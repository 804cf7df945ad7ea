/*
 * Runs the app's chat screens under Robolectric against a live server, with the other side of each
 * chat played by Peer, a raw WebSocket client whose events the tests await. Before every test
 * bindServices clears static FileProvider and Glide state and hands the screens real service
 * binders. Each test then signs up Peers and Ann, opens screens, and drives their views as a user
 * would. Results are checked through polling helpers (shows, newest, dialog, uploaded), through
 * events the Peer receives, and through balances read from the server with ChatControl. The
 * attachment helpers must run in order: chooseAttachment or openGifFeed, then the upload, then
 * sendAndPay.
 */
package com.gartavo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.PopupText;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.chat.ChatActivity;
import com.gartavo.chat.ChatRecyclerAdapter;
import com.gartavo.data.BaseDataService;
import com.gartavo.dialogs.ContactsAdapter;
import com.gartavo.navigation.NavigationItem;
import com.gartavo.newtrials.NewTrialsPopupDialog;
import com.gartavo.statistics.ClientStatManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import gartavo.server.ChatControl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 21-29, 37 and 39: the contacts list, chats both ways, texts, GIFs, photos, gifts, blocking, the
 * incoming-message popup, trial chats, the support chat and the security popup. The second user is a raw
 * WebSocket client (Peer).
 */
public class ChatTest extends AppTestCase {

    /**
     * Runs before every test: the static caches are reset first and only then are the two services
     * bound, so the screens the test opens start from a fresh cache folder and a registered
     * binder.
     */
    @Before
    public void bindServices() throws Exception {
        // Glide and FileProvider keep the last test's cache folder (a new process would not).
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible, and get(null) reads it
        // without an instance; clearing the map makes FileProvider rebuild its path roots for the
        // new cache folder.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // With Glide's static instance set to null, the next Glide lookup builds a new one instead
        // of reusing the one tied to the previous test's application.
        glide.set(null, null);
        java.lang.reflect.Field cache = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        cache.setAccessible(true);
        // The disk cache wrapper is a static singleton too; nulling it lets the next cache be
        // created over the current cache directory.
        cache.set(null, null);
        java.lang.reflect.Field requests = com.bumptech.glide.manager.RequestManagerRetriever.class.getDeclaredField("applicationManager");
        requests.setAccessible(true);
        // The application-level request manager lives on the retriever singleton; clearing it
        // makes the next request for the application context create a new manager.
        requests.set(com.bumptech.glide.manager.RequestManagerRetriever.get(), null);
        // Both services are registered because the chat and billing screens bind to them as they
        // start.
        bind(BaseDataService.class);
        bind(BaseGoogleBillingService.class);
    }

    /** Robolectric creates no service for bindService: the screens get the real one's binder. */
    static void bind(Class<? extends Service> service) {
        // The binder must be registered on the same application the screens run in, so the intent
        // and component are built from it.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric.setupService creates the real service; its onBind(null) result is what a
        // screen receives when it binds with a matching intent, because Robolectric itself starts
        // no service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service).setPackage(app.getPackageName()), new ComponentName(app, service),
                Robolectric.setupService(service).onBind(null));
    }

    /**
     * The User is built from the id alone; setup() takes the activity through create, start and
     * resume, and the wait ensures callers can use the send button and cast the list's adapter at
     * once.
     */
    static ChatActivity openChat(NavigationActivity main, String userId) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(main, new User(userId))).setup().get();
        waitFor("the chat's dialog", () -> chat.findViewById(R.id.send_message_button) != null && chatList(chat).getAdapter() != null);
        return chat;
    }

    /**
     * The list is looked up on every call rather than kept, so it always reflects the current view
     * tree.
     */
    static RecyclerView chatList(ChatActivity chat) {
        return chat.findViewById(R.id.messages_list_view);
    }

    /** The texts the chat screen shows, laid out as on a phone. */
    static boolean shows(View root, String text) {
        // Layout runs first so that isShown and the texts reflect rows bound since the last pass;
        // layout always returns true, so the && only orders the two steps.
        return layout(root) && find(root, text);
    }

    static boolean layout(View root) {
        // Exact specs of 1080 by 1920 pixels give the tree a portrait phone's size regardless of
        // what the views ask for, so the RecyclerView creates and binds rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    private static boolean find(View v, String text) {
        // Only a shown TextView whose full text equals the argument counts, so "Hi" does not match
        // a row reading "Hi Ann".
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        // The search is depth-first and stops at the first match; a tree with no match gives
        // false.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Sets the input text and clicks send without waiting; callers await the effect through the
     * Peer or the screen.
     */
    static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.message_edit_text)).setText(text);
        chat.findViewById(R.id.send_message_button).performClick();
    }

    @Test
    public void messagesGoBothWaysThroughTheServer() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob1@example.org");
        NavigationActivity main = signUp("Ann", "ann1@example.org");
        ChatActivity chat = openChat(main, bob.id);
        // Nothing is sent until Bob has received Ann's status as entered_chat.
        bob.awaitEvent("user.status", e -> e.get("status").getAsString().equals("entered_chat"));

        send(chat, "Hello Bob");
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("text").getAsString().equals("Hello Bob"));
        waitFor("my message", () -> shows(chat.getWindow().getDecorView(), "Hello Bob"));

        // App.getProfile().getUserId() is Ann's id, since signUp made her the app's signed-in
        // user.
        bob.sendText(App.getProfile().getUserId(), "Hi Ann");
        waitFor("Bob's answer", () -> shows(chat.getWindow().getDecorView(), "Hi Ann"));
        // The open chat sends a read receipt for it.
        bob.awaitEvent("message.status", e -> e.get("status").getAsString().equals("READ"));
    }

    @Test
    public void dialogsListShowsTheLastMessageAndUnreadState() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob2@example.org");
        NavigationActivity main = signUp("Ann", "ann2@example.org");
        // Ann's second connection, signed in with her own address, writes first so that a dialog
        // exists; Bob's reply then becomes its last message and Ann's only unread one.
        Peer.signIn("ann2@example.org").sendText(bob.id, "Hi Bob");
        bob.sendText(App.getProfile().getUserId(), "See you at eight");
        main.onNavigationDrawerItemSelected(NavigationItem.MESSAGES);
        waitFor("Bob's row", () -> main.findViewById(R.id.contacts) != null && shows(main.findViewById(R.id.contacts), "See you at eight"));
        RecyclerView contacts = main.findViewById(R.id.contacts);
        // One unread: Bob's single message counts, Ann's own text does not.
        assertEquals(1, ((ContactsAdapter) contacts.getAdapter()).getItem(0).getUnreadCount());

        bob.sendText(App.getProfile().getUserId(), "Still there?");
        waitFor("the new last message", () -> shows(contacts, "Still there?"));
        // Bob's second message raises the count from 1 to 2 and replaces the last message shown.
        assertEquals(2, ((ContactsAdapter) contacts.getAdapter()).getItem(0).getUnreadCount());

        // Tapping the first row opens ChatActivity, which startNext returns; opening the history
        // must make the server report READ to Bob.
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivity chat = startNext(ChatActivity.class);
        waitFor("the history", () -> shows(chat.getWindow().getDecorView(), "See you at eight"));
        bob.awaitEvent("message.status", e -> e.get("status").getAsString().equals("READ"));
    }

    @Test
    public void aBlockedUserCanNoLongerWrite() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob3@example.org");
        NavigationActivity main = signUp("Ann", "ann3@example.org");
        ChatActivity chat = openChat(main, bob.id);
        send(chat, "Hi Bob");
        bob.awaitEvent("message.new", e -> true);

        // The block is made by Bob on the server, not in the app, so the app learns of it only
        // when Ann's next message is refused and the toast shows.
        bob.call("user.block", obj("userId", App.getProfile().getUserId()));
        send(chat, "Are you there?");
        waitFor("the blocked notice", () -> ShadowToast.showedToast(main.getString(R.string.sorry_messages_were_blocked)));
    }

    @Test
    public void blockOrReportFromTheChatMenu() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob4@example.org");
        NavigationActivity main = signUp("Ann", "ann4@example.org");
        ChatActivity chat = openChat(main, bob.id);
        shadowOf(chat).clickMenuItem(R.id.action_block_user);
        waitFor("the block dialog", () -> dialog(chat, "com.gartavo.chat.BlockUserDialog_TAG") != null);
        // The dialog is found among ChatFragment's child fragments; its complain button must also
        // close the chat.
        dialog(chat, "com.gartavo.chat.BlockUserDialog_TAG").getDialog().findViewById(R.id.complain_button).performClick();
        waitFor("the chat to close", chat::isFinishing);

        JsonObject refused = bob.sendText(App.getProfile().getUserId(), "Why?");
        // Bob's text to Ann is now refused; the test expects error code 107 in the reply.
        assertEquals(107, refused.getAsJsonObject("error").get("code").getAsInt());
    }

    @Test
    public void aTrialChatIsFreeThenTooLittleBalanceIsOfferedCredits() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob5@example.org"), carl = Peer.signUp("Carl", "carl5@example.org");
        NavigationActivity main = signUp("Ann", "ann5@example.org");
        // One credit, below the price of a paid message, so only the trial chat can go through.
        ChatControl.setBalance(server, App.getProfile().getUserId(), 1);
        // The first chat is a trial: free, whatever the balance.
        ChatActivity trial = openChat(main, bob.id);
        waitFor("the trial's row", () -> shows(trial.getWindow().getDecorView(), "Your free chat with Bob has started"));
        // Nothing in the app sends this broadcast yet: the test plays the sender.
        LocalBroadcastManager.getInstance(trial).sendBroadcast(NewTrialsPopupDialog.createIntent(
                new Gson().fromJson("{\"header\":\"Free chats\",\"body\":\"Two more\"}", PopupText.class), "Got it"));
        waitFor("the new-trials popup", () -> {
            DialogFragment popup = (DialogFragment) trial.getSupportFragmentManager().findFragmentByTag(NewTrialsPopupDialog.TAG);
            return popup != null && shows(popup.getDialog().getWindow().getDecorView(), "Free chats");
        });
        send(trial, "Free hello");
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("text").getAsString().equals("Free hello"));
        // Still 1 after the message: the trial cost nothing.
        assertEquals(1, ChatControl.balance(server, App.getProfile().getUserId()));
        trial.finish();

        // Carl is online: 2 credits a message, more than Ann has.
        ChatActivity paid = openChat(main, carl.id);
        // The input stays on (the code enables it always); the buy panel above the messages offers credits.
        waitFor("the offer of credits", () -> layout(paid.getWindow().getDecorView()) && paid.findViewById(R.id.chat_message_buy_btn) != null);
        // Tapping the buy button must open the credits dialog inside ChatFragment.
        paid.findViewById(R.id.chat_message_buy_btn).performClick();
        waitFor("the credits popup", () -> dialog(paid, "com.gartavo.chat.BuyCreditsDialog_TAG") != null);
    }

    @Test
    public void aGiftIsSent() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob6@example.org");
        NavigationActivity main = signUp("Ann", "ann6@example.org");
        ChatActivity chat = openChat(main, bob.id);
        // The attachment button shows once the panel is bound; the gift button is its sibling,
        // found through the shared parent.
        waitFor("the bound panel", () -> chat.findViewById(R.id.attachment_button).isShown());
        ((View) chat.findViewById(R.id.attachment_button).getParent()).findViewById(R.id.gift_button).performClick();
        // The gift list is reached by child position: the container's first child, then that
        // child's second child, then its first; a change in that layout's order breaks this path.
        RecyclerView gifts = (RecyclerView) ((ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.profile_start_chat_container)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Either the "Rose" text is already on screen or the adapter has items and rows exist;
        // both mean the gifts have arrived.
        waitFor("the gifts", () -> shows(chat.getWindow().getDecorView(), "Rose") || (gifts.getAdapter() != null && gifts.getAdapter().getItemCount() > 0 && gifts.getChildCount() > 0));
        waitFor("the bound gifts", () -> true);
        ((View) gifts.getChildAt(0).findViewById(R.id.gift_button).getParent()).performClick();
        // Only a message whose gift field is not JSON null is taken, so an earlier text cannot
        // satisfy the wait; the gift's id must be "rose".
        JsonObject gift = bob.awaitEvent("message.new", e -> !e.getAsJsonObject("message").get("gift").isJsonNull());
        assertEquals("rose", gift.getAsJsonObject("message").getAsJsonObject("gift").get("id").getAsString());
    }

    @Test
    public void aNewMessagePopsUpOnTheDatingScreen() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob7@example.org");
        NavigationActivity main = signUp("Ann", "ann7@example.org");
        // The dating screen holds invite_container, where the incoming-message popup is expected
        // to show Bob's text.
        main.onNavigationDrawerItemSelected(NavigationItem.DATING);
        waitFor("the dating screen", () -> main.findViewById(R.id.invite_container) != null);
        bob.sendText(App.getProfile().getUserId(), "Fancy a chat?");
        waitFor("the popup", () -> shows(main.findViewById(R.id.invite_container), "Fancy a chat?"));
    }

    @Test
    public void supportChatFromTheMenu() {
        // No Peer is involved: the support chat is opened from the drawer, and startNext returns
        // the ChatActivity it starts.
        NavigationActivity main = signUp("Ann", "ann8@example.org");
        main.onNavigationDrawerItemSelected(NavigationItem.SUPPORT);
        ChatActivity chat = startNext(ChatActivity.class);
        waitFor("the chat's dialog", () -> chatList(chat).getAdapter() != null);
        send(chat, "I need help");
        // Item 0 is the newest message; a server id on it means the server accepted the message.
        waitFor("delivery", () -> ((ChatRecyclerAdapter) chatList(chat).getAdapter()).getRealItemCount() > 0
                && ((ChatRecyclerAdapter) chatList(chat).getAdapter()).getItem(0).getServerId() != null);
        // 10 is the starting balance that other tests also count down from, so an unchanged 10
        // means the support message cost nothing.
        assertEquals(10, ChatControl.balance(server, App.getProfile().getUserId()));
        // The check passes both when there is no options menu and when the menu lacks the block
        // item.
        assertEquals(null, shadowOf(chat).getOptionsMenu() == null ? null : shadowOf(chat).getOptionsMenu().findItem(R.id.action_block_user));
    }

    @Test
    public void theThirdChatShowsTheSecurityPopupAndScreenshotsAreBlockedAndTracked() throws Exception {
        String security = "com.gartavo.security.SecurityMarketingDialog_TAG";
        Peer bob = Peer.signUp("Bob", "bob13@example.org");
        NavigationActivity main = signUp("Ann", "ann13@example.org");
        // FLAG_SECURE is expected on the main window, which blocks screenshots of it.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The chat is opened three times; the security dialog must be present only on the third
        // opening, checked right after openChat returns.
        for (int open = 1; open <= 3; open++) {
            ChatActivity chat = openChat(main, bob.id);
            assertEquals(open == 3, dialog(chat, security) != null);
            // The "secured chat" label blinks, then makes way for the messages.
            assertTrue(layout(chat.getWindow().getDecorView()) && chat.findViewById(R.id.secured_chat).isShown());
            waitFor("the secured chat", () -> layout(chat.getWindow().getDecorView()) && !chat.findViewById(R.id.secured_chat).isShown());
            chat.finish();
        }
        main.onNavigationDrawerItemSelected(NavigationItem.MESSAGES);
        waitFor("the contacts", () -> main.findViewById(R.id.contacts) != null);
        // From the contacts screen's menu the popup opens again, this time among the child
        // fragments of the fragment in R.id.container.
        shadowOf(main).clickMenuItem(R.id.action_security_popup);
        Fragment contacts = main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the popup from the menu", () -> contacts.getChildFragmentManager().findFragmentByTag(security) != null);

        main.onNavigationDrawerItemSelected(NavigationItem.DATING);
        waitFor("the dating screen", () -> main.findViewById(R.id.invite_container) != null);
        // A change notice for a new image under the external images URI stands in for a screenshot
        // being saved while the dating screen is open.
        main.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"), null);
        // The event is looked for as the text "[11," in the client statistics stack.
        waitFor("the screenshot's event", () -> ClientStatManager.getInstance().getCurrentClientStatStackInfo().contains("[11,"));
    }

    /**
     * ChatFragment must already be attached, since its child fragment manager is read without a
     * null check; the result is null while no fragment has that tag.
     */
    static DialogFragment dialog(ChatActivity chat, String tag) {
        Fragment chatFragment = chat.getSupportFragmentManager().findFragmentByTag("ChatFragment");
        return (DialogFragment) chatFragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Builds a one-property JSON object for Peer.call, such as {"userId": id} for user.block.
     */
    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    @Test
    public void aGifFoundByAKeywordAndAPhotoFileAreSentAndSeen() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob9@example.org");
        ChatActivity chat = openChat(signUp("Ann", "ann9@example.org"), bob.id);

        // The feed is shown by the time openGifFeed returns, so its dialog's views can be looked
        // up at once.
        DialogFragment giphy = openGifFeed(chat);
        RecyclerView gifs = giphy.getDialog().findViewById(R.id.gif_list);
        // A search typed while the trending page loads is dropped (one request at a time).
        waitFor("the trending GIFs", () -> gifs.getAdapter().getItemCount() > 1);
        ((TextView) giphy.getDialog().findViewById(R.id.keywords)).setText("kiss");
        // After the "kiss" search exactly one result is expected, and after layout exactly one row
        // exists to tap.
        waitFor("the GIF found", () -> gifs.getAdapter().getItemCount() == 1 && layout(gifs) && gifs.getChildCount() == 1);
        // The row's click listener may sit on an inner view, so the first view with a listener is
        // clicked.
        clickFirstClickable(gifs.getChildAt(0));
        // The upload must finish and the feed must be gone before sending.
        waitFor("the GIF's upload", () -> uploaded(chat) && !giphy.isAdded());
        sendAndPay(chat);
        // The GIF reaches Bob with attachment type 2; the photo below arrives with type 1.
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("attachment").isJsonObject()
                && e.getAsJsonObject("message").getAsJsonObject("attachment").get("type").getAsInt() == 2);

        // Item 0 of the choice starts an activity for a result, which the test answers itself.
        chooseAttachment(chat, 0);
        File file = new File(chat.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(file.toPath(), jpeg());
        // The pending request is answered with RESULT_OK and the written file's Uri, as a picker
        // would return it.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor("the photo's upload", () -> uploaded(chat));
        sendAndPay(chat);
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("attachment").isJsonObject()
                && e.getAsJsonObject("message").getAsJsonObject("attachment").get("type").getAsInt() == 1);
    }

    @Test
    public void theGifFeedClosedWithBackIsGone() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob15@example.org");
        ChatActivity chat = openChat(signUp("Ann", "ann15@example.org"), bob.id);
        DialogFragment giphy = openGifFeed(chat);
        // Back is delivered to the dialog itself; the feed must then be detached and absent from
        // the activity's fragment manager.
        giphy.getDialog().onBackPressed();
        waitFor("the feed to be removed", () -> !giphy.isAdded()
                && chat.getSupportFragmentManager().findFragmentByTag("com.gartavo.GiphyFeedDialog_TAG") == null);
    }

    /** Opens the GIF feed from the chat's attachment menu; returns it once its dialog shows. */
    private static DialogFragment openGifFeed(ChatActivity chat) {
        // Item 2 of the choice opens the GIF feed.
        chooseAttachment(chat, 2);
        // The feed is added to the activity's own fragment manager, not to ChatFragment's children
        // as the other dialogs are.
        DialogFragment giphy = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("com.gartavo.GiphyFeedDialog_TAG");
        waitFor("the bound feed", () -> giphy.getDialog() != null && giphy.getDialog().isShowing());
        return giphy;
    }

    private static void sendAndPay(ChatActivity chat) {
        // Sending is followed at once by the unlock, since the sent attachment stays unpaid until
        // the gallery unlocks it.
        chat.findViewById(R.id.send_attachment_button).performClick();
        unlockInGallery(chat);
    }

    private static void unlockInGallery(ChatActivity chat) {
        ChatRecyclerAdapter messages = (ChatRecyclerAdapter) chatList(chat).getAdapter();
        // Once the unlock popup was seen, the app pays at once without the gallery.
        BooleanSupplier shownOrPaid = () -> gallery(chat) != null && gallery(chat).getDialog() != null
                || messages.getItem(0).getAttachment() != null && messages.getItem(0).getAttachment().getPaid() > 0;
        // For at most 5000 ms, waits whose condition already holds let the app move on until the
        // gallery shows or the payment lands.
        long end = System.currentTimeMillis() + 5000;
        while (!shownOrPaid.getAsBoolean() && System.currentTimeMillis() < end) {
            waitFor("a frame", () -> true);
        }
        // Still nothing after the 5 seconds: the message row is tapped.
        if (!shownOrPaid.getAsBoolean()) {
            // The gallery did not open by itself: the user taps the message to open it.
            clickFirstClickable(chatList(chat).getChildAt(0));
        }
        waitFor("the gallery", shownOrPaid);
        DialogFragment gallery = gallery(chat);
        // Null here means the attachment was paid without the gallery, so nothing is left to
        // unlock.
        if (gallery == null) return;
        waitFor("the unlock button", () -> gallery.getDialog().findViewById(R.id.button_unlock).isShown());
        gallery.getDialog().findViewById(R.id.button_unlock).performClick();
        // The unlock button hides once the unlock has succeeded; only then is the gallery
        // dismissed and awaited until detached.
        waitFor("the unlocked attachment", () -> !gallery.getDialog().findViewById(R.id.button_unlock).isShown());
        gallery.dismiss();
        waitFor("the gallery to close", () -> !gallery.isAdded());
    }

    private static DialogFragment gallery(ChatActivity chat) {
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("com.gartavo.PhotoGalleryDialog_TAG");
    }

    private static boolean uploaded(ChatActivity chat) {
        // The attachment's send button turns opaque once the upload has succeeded.
        return chat.findViewById(R.id.attachment_thumbnail).isShown() && !chat.findViewById(R.id.attachment_progress_bar).isShown()
                && chat.findViewById(R.id.send_attachment_button).getAlpha() == 1f;
    }

    /**
     * The item index picks the method: 0 starts the photo picker for a result, 2 opens the GIF
     * feed.
     */
    private static void chooseAttachment(ChatActivity chat, int item) {
        waitFor("the bound panel", () -> chat.findViewById(R.id.attachment_button).isShown());
        chat.findViewById(R.id.attachment_button).performClick();
        waitFor("the choice", () -> dialog(chat, "ChoosePhotoMethodDialog") != null && dialog(chat, "ChoosePhotoMethodDialog").getDialog() != null);
        AlertDialog choice = (AlertDialog) dialog(chat, "ChoosePhotoMethodDialog").getDialog();
        // The position and the id passed are both the item index, along with the list's child view
        // at that position.
        choice.getListView().performItemClick(choice.getListView().getChildAt(item), item, item);
        // Waiting for the choice dialog to leave keeps the next chooseAttachment from finding the
        // old one.
        waitFor("the choice to close", () -> dialog(chat, "ChoosePhotoMethodDialog") == null);
    }

    /**
     * Depth-first: the first view with a click listener is clicked and its performClick result
     * returned; a tree without listeners gives false.
     */
    private static boolean clickFirstClickable(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void aReceivedPhotoIsUnlockedForItsPriceOrCreditsAreOffered() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob10@example.org");
        NavigationActivity main = signUp("Ann", "ann10@example.org");
        ChatActivity chat = openChat(main, bob.id);
        // The received photo is tapped and unlocked in the gallery; from 10 credits the unlock
        // leaves 7, so it costs 3.
        openReceivedPhoto(chat, bob);
        unlockInGallery(chat);
        assertEquals(10 - 3, ChatControl.balance(server, App.getProfile().getUserId()));

        // Too little for the next one: the unlock is asked for at once and credits are offered.
        ChatControl.setBalance(server, App.getProfile().getUserId(), 1);
        ChatRecyclerAdapter messages = (ChatRecyclerAdapter) chatList(chat).getAdapter();
        bob.sendPhoto(App.getProfile().getUserId(), jpeg());
        // A paid value of 0 marks the new photo as still locked; its row must be bound before it
        // is tapped.
        waitFor("the second photo", () -> messages.getItem(0).getAttachment() != null && messages.getItem(0).getAttachment().getPaid() == 0
                && newest(chat) != null);
        newest(chat).performClick();
        waitFor("the credits popup", () -> dialog(chat, "com.gartavo.chat.BuyCreditsDialog_TAG") != null);
    }

    @Test
    public void theGalleryClosedByItsDialogIsGone() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob17@example.org");
        ChatActivity chat = openChat(signUp("Ann", "ann17@example.org"), bob.id);
        openReceivedPhoto(chat, bob);
        waitFor("the gallery", () -> gallery(chat) != null && gallery(chat).getDialog() != null);
        DialogFragment gallery = gallery(chat);
        // As the back key does when the gallery's own view does not hold the focus.
        gallery.getDialog().cancel();
        waitFor("the gallery to be removed", () -> !gallery.isAdded());
    }

    /** Bob sends a photo and the user taps it in the open chat. */
    private static void openReceivedPhoto(ChatActivity chat, Peer bob) throws Exception {
        bob.sendPhoto(App.getProfile().getUserId(), jpeg());
        ChatRecyclerAdapter messages = (ChatRecyclerAdapter) chatList(chat).getAdapter();
        // Bob's photo must have arrived as an attachment on item 0 and its row must be bound with
        // a click listener.
        waitFor("the photo", () -> messages.getRealItemCount() > 0 && messages.getItem(0).getAttachment() != null && newest(chat) != null);
        newest(chat).performClick();
    }

    /** The newest message's row, once bound (its click listener comes from the binding). */
    private static View newest(ChatActivity chat) {
        // Layout is run first so the RecyclerView has created and bound the rows the holder lookup
        // needs.
        layout(chatList(chat));
        // The adapter position just after the headers is item 0, the newest message; with two
        // headers it is position 2.
        RecyclerView.ViewHolder row = chatList(chat).findViewHolderForAdapterPosition(((ChatRecyclerAdapter) chatList(chat).getAdapter()).getHeadersCount());
        // Null until the row is bound, since the binding sets the click listener.
        return row != null && row.itemView.hasOnClickListeners() ? row.itemView : null;
    }

    private static byte[] jpeg() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A blank 64 by 48 RGB image encoded as JPEG by ImageIO gives a small valid photo for
        // uploads.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void aMessageRefusedForItsPriceIsSentAgainFromTheRetryDialog() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob11@example.org");
        NavigationActivity main = signUp("Ann", "ann11@example.org");
        ChatActivity chat = chatWithAMessageRefusedForItsPrice(main, bob);

        // Topping up to 10 before the retry lets the resend through; the assert then shows it cost
        // 2 credits.
        ChatControl.setBalance(server, App.getProfile().getUserId(), 10);
        retryFromTheDialog(chat);
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("text").getAsString().equals("Hello Bob"));
        assertEquals(10 - 2, ChatControl.balance(server, App.getProfile().getUserId()));
    }

    @Test
    public void aRetryRefusedAfterABlockShowsTheMessageAsFailedAgain() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob16@example.org");
        NavigationActivity main = signUp("Ann", "ann16@example.org");
        ChatActivity chat = chatWithAMessageRefusedForItsPrice(main, bob);

        // Bob blocks Ann between the refusal and the retry, so the resend is refused for a new
        // reason.
        bob.call("user.block", obj("userId", App.getProfile().getUserId()));
        retryFromTheDialog(chat);
        // The resend is refused (blocked): the message must not stay shown as sent.
        ChatRecyclerAdapter messages = (ChatRecyclerAdapter) chatList(chat).getAdapter();
        // Item 0 is the retried message; its status must become ERROR.
        waitFor("the failed resend", () -> messages.getItem(0).getStatus() == MessagesList.Message.Status.ERROR);
    }

    /** Ann, with no free chats and 1 credit, opens Bob's chat and sends "Hello Bob", which is refused for its price. */
    private static ChatActivity chatWithAMessageRefusedForItsPrice(NavigationActivity main, Peer bob) throws Exception {
        // With the trials used up and 1 credit, below the price of 2, Ann's first message is
        // refused.
        ChatControl.useUpTrials(server, App.getProfile().getUserId());
        ChatControl.setBalance(server, App.getProfile().getUserId(), 1);
        ChatActivity chat = openChat(main, bob.id);
        send(chat, "Hello Bob");
        ChatRecyclerAdapter messages = (ChatRecyclerAdapter) chatList(chat).getAdapter();
        // NOT_DELIVERED marks the refusal; the row must also be bound so retryFromTheDialog can
        // tap it.
        waitFor("the refusal", () -> messages.getRealItemCount() > 0 && messages.getItem(0).getStatus() == MessagesList.Message.Status.NOT_DELIVERED
                && newest(chat) != null);
        return chat;
    }

    /** Taps the newest (refused) message and retries it from the dialog that opens. */
    private static void retryFromTheDialog(ChatActivity chat) {
        newest(chat).performClick();
        waitFor("the retry dialog", () -> dialog(chat, "MessageRetryConfirmDialog") != null && dialog(chat, "MessageRetryConfirmDialog").getDialog() != null);
        // The retry button is inside the dialog found among ChatFragment's children.
        dialog(chat, "MessageRetryConfirmDialog").getDialog().findViewById(R.id.retry_button).performClick();
    }

    @Test
    public void moreThanFiveContactsCanBeSearchedByName() throws Exception {
        // Each test passes its own suffix so its addresses differ from those of every other test.
        NavigationActivity main = contactsWithSearch("12");
        RecyclerView contacts = main.findViewById(R.id.contacts);
        ((TextView) main.findViewById(R.id.search_box_edit)).setText("zo");
        // Among Bea, Cleo, Dana, Eve, Fay and Zoe only Zoe contains "zo", so one row remains.
        waitFor("the one match", () -> ((ContactsAdapter) contacts.getAdapter()).getRealItemCount() == 1);
        assertEquals("Zoe", ((ContactsAdapter) contacts.getAdapter()).getItem(0).getUser().getName());
    }

    @Test
    public void aSearchTypedBeforeTheDataServiceIsBoundAgainDoesNotCrash() throws Exception {
        NavigationActivity main = contactsWithSearch("18");
        // Pausing lets the screen unbind from the data service before it resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Here the unbind is answered with onServiceDisconnected: the screen has no binder until it connects again.
        waitFor("the service to be let go", () -> true);
        // The screen comes back (its fragments resume in onPostResume, which performResume calls).
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // Typed in the same task, before the service's connection comes.
        ((TextView) main.findViewById(R.id.search_box_edit)).setText("zo");
        // The search typed before the reconnect must still end with one match.
        waitFor("the one match", () -> ((ContactsAdapter) ((RecyclerView) main.findViewById(R.id.contacts)).getAdapter()).getRealItemCount() == 1);
    }

    @Test
    public void aSearchClearedWhileItRunsGivesBackAllContacts() throws Exception {
        NavigationActivity main = contactsWithSearch("19");
        ContactsAdapter contacts = (ContactsAdapter) ((RecyclerView) main.findViewById(R.id.contacts)).getAdapter();
        // The count before searching, which clearing the box must restore.
        int all = contacts.getRealItemCount();
        TextView search = main.findViewById(R.id.search_box_edit);
        // The server answers nothing while the test holds it: the search sent after the pause in typing waits.
        synchronized (server) {
            search.setText("zo");
            // Advancing the main looper's clock by 500 ms stands for the pause in typing, so the
            // search goes out and stays unanswered while the server is held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            search.setText("");
            // A footer count of 1 is the search's loader row, showing the search is still running
            // once the text is cleared.
            assertEquals(1, contacts.getFootersCount()); // the search's loader row: it is running
        }
        // The search's loader row goes with its end.
        waitFor("the search's end", () -> contacts.getFootersCount() == 0);
        // After the search ends, the list holds as many contacts as before it.
        assertEquals(all, contacts.getRealItemCount());
    }

    /** Ann, with six contacts (Bea, Cleo, Dana, Eve, Fay and Zoe), on the contacts screen with its search box shown. */
    private static NavigationActivity contactsWithSearch(String n) throws Exception {
        NavigationActivity main = signUp("Ann", "ann" + n + "@example.org");
        // 100 credits keep the six texts below from being refused for their price.
        ChatControl.setBalance(server, App.getProfile().getUserId(), 100);
        Peer ann = Peer.signIn("ann" + n + "@example.org");
        for (String name : new String[]{"Bea", "Cleo", "Dana", "Eve", "Fay", "Zoe"}) {
            // Each contact is signed up as a Peer and Ann's own connection writes to them, giving
            // her six dialogs.
            ann.sendText(Peer.signUp(name, name.toLowerCase() + n + "@example.org").id, "Hi " + name);
        }
        main.onNavigationDrawerItemSelected(NavigationItem.MESSAGES);
        // The search box is looked for as soon as the contacts screen is chosen, but it has to be
        // on screen before callers type into it.
        waitFor("the search box", () -> main.findViewById(R.id.search_box_edit) != null && main.findViewById(R.id.search_box_edit).isShown());
        return main;
    }
}
