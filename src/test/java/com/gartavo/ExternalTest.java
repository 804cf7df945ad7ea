/*
 * Robolectric tests of the ways into and out of the app: Facebook sign-in through the SDK's result
 * intents, FCM and legacy GCM pushes, deep links, invites and rating. Helpers sign out, sign up
 * again from the sign-in screen, tap left-menu rows by their text, and hand pushes to the
 * messaging service built in the test. They also bind real services for the chat screen. Results
 * are read from the notification manager's shadow, the application's record of started activities
 * and services, toasts and the statistics the server kept.
 */
package com.gartavo;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;
import com.calredor.greenwood.utils.JsonUtils;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.authorization.UserRegistrationInfo;
import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.chat.ChatActivity;
import com.gartavo.data.BaseDataService;
import com.gartavo.fcm.BloomyFirebaseMessagingService;
import com.gartavo.profile.ProfileFragmentBase;
import com.gartavo.profile.UserProfileActivity;
import com.gartavo.utils.NotificationsService;
import com.gartavo.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;

import gartavo.server.ExternalControl;
import gartavo.server.ProfileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into and out of the app: Facebook sign-in, pushes, deep links, invite and rate.
 */
public class ExternalTest extends AppTestCase {

    private static WiggumAuthorizationActivity signOut(NavigationActivity main) {
        // After the screen is locked and the user logged out, the sign-in activity must be the
        // next one started.
        Utils.lockScreenAndLogout(main, main.getSupportFragmentManager());
        return startNext(WiggumAuthorizationActivity.class);
    }

    /**
     * Taps the left menu's row with the given title.
     */
    private static void tapMenu(NavigationActivity main, int title) {
        RecyclerView menu = main.findViewById(R.id.navigation_menu_list);
        String text = main.getString(title);
        // Only laid-out rows are searched, so the wait lasts until a row with that text exists.
        waitFor("the menu row " + text, () -> row(menu, text) != null);
        row(menu, text).performClick();
    }

    private static View row(RecyclerView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (hasText(child, text)) return child;
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // An exact match of the whole text, not a substring; a ViewGroup matches if any view below
        // it does.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Intent nextStarted() {
        // Takes the intent off the record, so each started activity is returned once; null when
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void facebookButtonStartsTheSdkLoginAndItsResultReachesTheServer() throws Exception {
        launch();
        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);
        waitFor("the bound sign-in screen", () -> true);
        auth.findViewById(R.id.login_fb_button).performClick();

        // The button's click must start Facebook's login activity for a result.
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // Facebook answers the SDK's own request with a token, as its login screen would.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "100200300",
                Collections.singleton("email"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // The SDK's result class is looked up by name and its factory called by reflection, so the
        // data carries a result built by the SDK's own code.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Handed back as RESULT_OK under the SDK's result key, as Facebook's login screen would
        // return it.
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK, data);

        // The replacement server can't check a Facebook token: its answer is shown.
        waitFor("the server's answer", () -> "Facebook sign-in is not available, use email and password"
                .equals(ShadowToast.getTextOfLatestToast()));
        // The SDK keeps Facebook's token: the next test must not find it.
        ((App) App.getContext()).logout(auth);
    }

    @Test
    public void cancelledFacebookLoginShowsTheFailureAndSignsNobodyIn() {
        launch();
        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);
        waitFor("the bound sign-in screen", () -> true);
        auth.findViewById(R.id.login_fb_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        // A cancelled result carries no data.
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        waitFor("the failure", () -> auth.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The helper not being authorized shows nobody was signed in.
        assertFalse(((App) App.getContext()).getHelper().isAuthorized());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheChatWithItsSender() {
        // One user signs up and out, then a second signs up from the same sign-in screen, so the
        // push comes from a user the server knows.
        signUpFrom(signOut(signUp("Hana", "hana@example.org")), "Ivan", "ivan@example.org");

        Bundle push = new Bundle();
        push.putString("type", "OPEN_CHAT");
        push.putString("title", "Hana");
        push.putString("text", "Hi there");
        push.putString("pushType", "message");
        // The sender's JSON as the server builds it for the first user seen by the second.
        push.putString("sender", ExternalControl.userJson(server, "hana@example.org", "ivan@example.org"));
        handPush(push);

        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("Hana", shadowOf(shown).getContentTitle().toString());
        assertEquals("Hi there", shadowOf(shown).getContentText().toString());

        // The notification's PendingIntent opens the chat, with the sender parcelled under
        // "user_to_chat".
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        User sender = open.getParcelableExtra("user_to_chat");
        // Both services are bound before the chat is built, since it binds them as it starts.
        bind(BaseGoogleBillingService.class);
        bind(BaseDataService.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertFalse(chat.isFinishing());
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("ChatFragment"));
        assertEquals("Hana", sender.getName());
        // Opening the chat is expected to record a push_open statistic of the message type.
        waitFor("the push-open statistics", () -> ExternalControl.statistics(server).stream()
                .anyMatch(line -> line.contains("push_open") && line.contains("message")));
    }

    @Test
    public void pushFromASenderWhoseAvatarFailsToLoadStillShows() {
        ProfileServer.woman(server, "Vera", "", 1);
        signUp("Walt", "walt@example.org");
        Bundle push = push("OPEN_CHAT", "Hello", null);
        // Rewriting "/files/" to "/files/gone-" points the avatar at a file that can't be loaded;
        // the notification must still be shown.
        push.putString("sender", ExternalControl.userJson(server, "vera@example.org", "walt@example.org").replace("/files/", "/files/gone-"));
        handPush(push);
        waitFor("the notification", () -> notifications().size() == 1);
        assertEquals("Hello", shadowOf(notifications().getAllNotifications().get(0)).getContentText().toString());
    }

    /** Robolectric creates no service for bindService: the chat gets the real service's binder. */
    private static void bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service).setPackage(app.getPackageName()), new ComponentName(app, service),
                Robolectric.setupService(service).onBind(null));
    }

    private static void handPush(Bundle push) {
        // The service gets a MESSAGING_EVENT intent with the push as extras and handles it in
        // onStartCommand right away.
        Robolectric.buildService(BloomyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(push)).create().startCommand(0, 1);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Bundle push(String type, String text, String sender) {
        Bundle push = new Bundle();
        push.putString("type", type);
        push.putString("title", "Gartavo");
        push.putString("text", text);
        // A sender is given by id only, wrapped in a User and serialized as JSON.
        if (sender != null) push.putString("sender", JsonUtils.toJson(new User(sender)));
        return push;
    }

    @Test
    public void pushesOfOtherTypesOpenTheMainScreenIncompleteOnesShowNothingOneNotificationPerSender() {
        signUp("Nora", "nora@example.org");
        handPush(push("OPEN_APP", "New people near you", null));
        // The OPEN_APP notification is read back under id -1.
        Intent open = shadowOf(notifications().getNotification(-1).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());

        // A push without text posts nothing, so the count stays at the one notification already
        // shown.
        handPush(push("OPEN_CHAT", null, "77"));
        assertEquals(1, notifications().size());

        handPush(push("OPEN_CHAT", "First", "77"));
        // Both pushes from sender 77 share id 77, so the second replaces the first: two
        // notifications in all, the OPEN_APP one and 77's with the later text.
        handPush(push("OPEN_CHAT", "Second", "77"));
        assertEquals(2, notifications().size());
        assertEquals("Second", shadowOf(notifications().getNotification(77)).getContentText().toString());
    }

    @Test
    public void deepLinkToAUserOpensThatProfileAfterSignIn() {
        NavigationActivity jana = signUp("Jana", "jana@example.org");
        String janaId = App.getProfile().getUserId();
        WiggumAuthorizationActivity auth = signOut(jana);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gartavo://openapp/u/" + janaId));
        assertEquals(NavigationActivity.class.getName(),
                App.getContext().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NavigationActivity opened = Robolectric.buildActivity(NavigationActivity.class, link).setup().get();
        // Signed out, the link's activity finishes at once; after the next sign-in the linked
        // profile's screen must start.
        assertTrue(opened.isFinishing());
        signUpFrom(auth, "Mark", "mark@example.org");

        waitFor("the profile screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UserProfileActivity profile = startNext(UserProfileActivity.class);
        User user = profile.getIntent().getParcelableExtra(ProfileFragmentBase.ARG_USER);
        assertEquals(janaId, user.getUserId());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void anOldGcmPushReachesTheNotificationServiceAndShowsOnlyWhileNotConnected() throws Exception {
        signUp("Tara", "tara@example.org");
        Bundle first = push("OPEN_CHAT", "While connected", "77");
        first.putString("receiverId", App.getProfile().getUserId());
        gcm(first);
        // While the app is connected the push shows nothing.
        assertEquals(0, notifications().size());

        ((App) App.getContext()).getManager().logout();
        Bundle second = push("OPEN_CHAT", "While away", "78");
        second.putString("receiverId", first.getString("receiverId"));
        gcm(second);
        // The notification is posted under the sender's id, 78.
        assertEquals("While away", shadowOf(notifications().getNotification(78)).getContentText().toString());
    }

    /** Hands a message to the manifest's GCM receiver and lets the service it starts handle it. */
    private static void gcm(Bundle push) throws Exception {
        // The broadcast carries the app's package as its category, like a GCM message.
        App.getContext().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.gartavo").putExtras(push));
        waitFor("the receiver", () -> true);
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no notification service started", started);
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(NotificationsService.class.getName()));
        NotificationsService service = Robolectric.buildService(NotificationsService.class, started).create().startCommand(0, 1).get();
        // IntentService runs its work on its own looper, held in a private field; idling that
        // looper runs the work before the caller's assertions.
        Field worker = IntentService.class.getDeclaredField("mServiceLooper");
        worker.setAccessible(true);
        shadowOf((Looper) worker.get(service)).idle();
    }

    @Test
    public void signedInLinksOpenTheProfileAtOnceUnknownUsersNothingSearchLinksAskForSignIn() {
        NavigationActivity olga = signUp("Olga", "olga@example.org");
        String olgaId = App.getProfile().getUserId();
        WiggumAuthorizationActivity auth = signOut(olga);
        // The sign-in screen is up: a plain start leaves it be, a search link asks for it again.
        while (nextStarted() != null) ;
        launch();
        // A plain start while the sign-in screen is up starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Robolectric.buildActivity(NavigationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gartavo://search"))).setup();
        startNext(WiggumAuthorizationActivity.class);

        signUpFrom(auth, "Paul", "paul@example.org");
        // The unknown id opens nothing: only the known user's profile starts, and after it the
        // record is empty.
        Robolectric.buildActivity(NavigationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gartavo://openapp/u/999999"))).setup();
        Robolectric.buildActivity(NavigationActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gartavo://openapp/u/" + olgaId))).setup();
        waitFor("the profile screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(olgaId, ((User) profile.getParcelableExtra(ProfileFragmentBase.ARG_USER)).getUserId());
        assertNull(nextStarted());
    }

    private static NavigationActivity signUpFrom(WiggumAuthorizationActivity auth, String name, String email) {
        Calendar birthday = Calendar.getInstance();
        // A birthday thirty years ago gives the new user an age of 30.
        birthday.add(Calendar.YEAR, -30);
        auth.setStPlatformData(new StPlatformData(email, PASSWORD,
                JsonUtils.toJson(new UserRegistrationInfo(name, birthday, 1))));
        // Signs in as with email and password, from the data set just above.
        auth.onLogin(PlatformType.ST);
        return mainScreen();
    }

    @Test
    public void inviteOpensTheShareChooserWithTheServersShareText() {
        NavigationActivity main = signUp("Kai", "kai@example.org");
        tapMenu(main, R.string.title_invite_friends);

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose text is the share text from the app config.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(App.getAppConfig().getShareText(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Meet new people on Gartavo: http"));
    }

    @Test
    public void rateOpensTheStoreLink() {
        NavigationActivity main = signUp("Lena", "lena@example.org");
        tapMenu(main, R.string.title_rate);

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names the app's package.
        assertEquals(Uri.parse("market://details?id=com.gartavo"), store.getData());
    }

    @Test
    public void withoutAStoreAppRateOpensTheStoresWebPage() {
        NavigationActivity main = signUp("Mona", "mona@example.org");
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.gartavo");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // With a browser registered only for the web page and activity checks on, starting an
        // intent nothing resolves fails; the store link therefore can't open and the web page is
        // started.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapMenu(main, R.string.title_rate);

        assertEquals(page, nextStarted().getData());
    }
}
