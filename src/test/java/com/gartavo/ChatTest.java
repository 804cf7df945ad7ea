package com.gartavo;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.ChatActivity;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.data.BaseDataService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestCase {

    @Before
    public void bindServices() {
        bind(BaseDataService.class);
        bind(BaseGoogleBillingService.class);
    }

    /** Robolectric creates no service for bindService: the screens get the real one's binder. */
    static void bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service).setPackage(app.getPackageName()), new ComponentName(app, service),
                Robolectric.setupService(service).onBind(null));
    }

    static ChatActivity openChat(NavigationActivity main, String userId) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(main, new User(userId))).setup().get();
        waitFor("the chat's dialog", () -> chat.findViewById(R.id.send_message_button) != null && chatList(chat).getAdapter() != null);
        return chat;
    }

    static RecyclerView chatList(ChatActivity chat) {
        return chat.findViewById(R.id.messages_list_view);
    }

    /** The texts the chat screen shows, laid out as on a phone. */
    static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.message_edit_text)).setText(text);
        chat.findViewById(R.id.send_message_button).performClick();
    }

    @Test
    public void messagesGoBothWaysThroughTheServer() throws Exception {
        Peer bob = Peer.signUp("Bob", "bob1@example.org");
        NavigationActivity main = signUp("Ann", "ann1@example.org");
        ChatActivity chat = openChat(main, bob.id);
        bob.awaitEvent("user.status", e -> e.get("status").getAsString().equals("entered_chat"));

        send(chat, "Hello Bob");
        bob.awaitEvent("message.new", e -> e.getAsJsonObject("message").get("text").getAsString().equals("Hello Bob"));
        waitFor("my message", () -> shows(chat.getWindow().getDecorView(), "Hello Bob"));

        String id = bob.sendText(App.getProfile().getUserId(), "Hi Ann").getAsJsonObject("data") == null ? null : "";
        waitFor("Bob's answer", () -> shows(chat.getWindow().getDecorView(), "Hi Ann"));
        // The open chat sends a read receipt for it.
        bob.awaitEvent("message.status", e -> e.get("status").getAsString().equals("READ"));
    }
}
