/*
 * Robolectric tests of video calls between the signed-in user and a peer, run against the
 * replacement server that VideoCallControl adjusts. The @Before method grants camera, microphone
 * and storage permissions, resets the singleton call state left by earlier tests and registers
 * service binders. Each test signs up both sides, opens a chat and dials through a data-bound
 * button, or has the peer ring via the server. It finds dialogs by tag, has the peer accept and
 * join the Agora channel with an engine of its own, then moves time on both clocks. Server time
 * moves through timePasses and app time through minutes(), and the tests check balances on both
 * sides.
 */
package com.gartavo;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.calredor.greenwood.api.ApiListenerAdapter;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.data.BaseDataService;
import com.gartavo.api.fatwood.requests.UserGetRequest;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.BuyCreditsDialog;
import com.gartavo.chat.ChatActivity;
import com.gartavo.chat.ChatActivityViewModel;
import com.gartavo.chat.DialVideoDialog;
import com.gartavo.chat.EndedVideoDialog;
import com.gartavo.chat.IncomingVideoDialog;
import com.gartavo.chat.VideoCallsController;
import com.gartavo.chat.VideoChatActivity;
import com.gartavo.chat.VideoPermissionsController;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import gartavo.server.VideoCallControl;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The call's timers read System.currentTimeMillis(): instrumented, it is Robolectric's clock, which the tests move on.
@Config(instrumentedPackages = "com.gartavo.chat")
public class VideoCallTest extends AppTestCase {

    @Before
    public void cameraAndMicrophone() throws Exception {
        // Storage is granted with camera and microphone; only the last test takes one away again,
        // after this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The last test's screens (never paused here) must not hear this one's calls.
        pauseScreens();
        // VideoCallsController and VideoPermissionsController are singletons that live across
        // tests in one JVM, so a call id or permission listener left by the previous test would
        // otherwise reach this one.
        VideoCallsController.INSTANCE.setMCurrentCallId(null);
        VideoPermissionsController.INSTANCE.getMListeners().clear();
        // Robolectric creates no service for bindService: the call screen gets the real ones' binders.
        Application app = RuntimeEnvironment.getApplication();
        // The billing service is only built, so its onCreate never runs, while the data service
        // goes through setupService, which creates it; each binder then comes from the instance's
        // own onBind.
        bind(app, BaseGoogleBillingService.class, Robolectric.buildService(BaseGoogleBillingService.class).get().onBind(null));
        bind(app, BaseDataService.class, Robolectric.setupService(BaseDataService.class).onBind(null));
    }

    /** The screens that are covered pause on a device and stop listening to calls; here they never pause. */
    private static void pauseScreens() {
        // The loop runs over a copy because unregisterListener removes from the list being walked,
        // which would otherwise throw ConcurrentModificationException.
        for (VideoCallsController.CallsController listener : new ArrayList<>(VideoCallsController.INSTANCE.getMListeners())) {
            VideoCallsController.unregisterListener(listener);
        }
    }

    private static void bind(Application app, Class<?> service, IBinder binder) {
        // The intent names both class and package so it matches the one the app binds with; the
        // shadow then answers that bind with the given binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service).setPackage(app.getPackageName()), new ComponentName(app, service), binder);
    }

    private static int balance() {
        return App.getUserConfig().getBalance().getBalance();
    }

    /** Gives the signed-in user credits and trial calls, and waits for the app to hear of it. */
    private static void credits(String email, int balance, int trialCalls) {
        VideoCallControl.setCredits(server, email, balance, trialCalls);
        // Both conditions must hold, because the balance and the trial count reach the app through
        // separate server events (balanceChanged and videoCalls.changed).
        waitFor("the credits", () -> balance() == balance && App.getProfile().getTrialVideoCallsLeft() == trialCalls);
    }

    private static User user(String id) {
        // A one-slot array lets the listener hand the result out of its anonymous class; the loop
        // below waits until onSuccess has filled it.
        User[] user = {null};
        new UserGetRequest(id).setListener(new ApiListenerAdapter<User>() {
            @Override
            public void onSuccess(User data) {
                user[0] = data;
            }

            // onEnd is overridden with an empty body, so finishing the request triggers nothing
            // further here.
            @Override
            public void onEnd() {
            }
        }).exec();
        waitFor("the user", () -> user[0] != null);
        return user[0];
    }

    private static ChatActivity chat(Peer peer) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getIntent(App.getContext(), user(peer.id))).setup().get();
        // The chat fragment's view exists only once the fragment is bound, and dial() reads its
        // data binding from that view.
        waitFor("the bound chat", () -> chat.getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container).getView() != null);
        return chat;
    }

    /** Taps the chat's video call button; the chat pauses under the call screen. */
    private static VideoChatActivity dial(ChatActivity chat) throws Exception {
        View chatView = chat.getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container).getView();
        // The button is reached through a private field of the generated binding, so renaming or
        // reordering that layout breaks the lookup.
        boundView(DataBindingUtil.getBinding(chatView), "mboundView10").performClick();
        // On a device the chat would pause under the call screen and stop hearing calls; here its
        // listeners are dropped by hand.
        pauseScreens();
        return startNext(VideoChatActivity.class);
    }

    private static View boundView(Object binding, String name) throws Exception {
        Field field = binding.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (View) field.get(binding);
    }

    private static VideoChatActivity callScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("the call screen", () -> {
            Intent next;
            // Started intents for other screens are discarded, but the matching one is only
            // peeked, so it stays queued for startNext.
            while ((next = app.peekNextStartedActivity()) != null && !next.getComponent().getClassName().equals(VideoChatActivity.class.getName())) {
                app.getNextStartedActivity();
            }
            return next != null;
        });
        return startNext(VideoChatActivity.class);
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        waitFor(tag, () -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The dialog counts as open only when it is added and its Dialog exists and is
            // showing; merely finding the tag could match a fragment that is still attaching or
            // already closing.
            return f != null && f.isAdded() && f.getDialog() != null && f.getDialog().isShowing();
        });
        waitFor("the bound dialog", () -> true);
        // The fragment is looked up again and cast unchecked to T, so a fragment of another class
        // under this tag fails only where the caller uses it.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The dial dialog's buttons: 0 accept, 1 end, 2 close. */
    private static View button(DialogFragment dialog, int index) {
        // Child 2 of the dialog's root holds the buttons in the order accept, end, close; a layout
        // change moves these indices silently.
        return ((ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(2)).getChildAt(index);
    }

    /** The no-answer popup inside the dial dialog. */
    private static ViewGroup noAnswerPopup(DialogFragment dialog) {
        return (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(3);
    }

    /** The peer's side of the video: an engine of its own joined to the call's channel. */
    private static RtcEngine join(Peer peer, JsonObject agora) {
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), agora.get("agoraAppId").getAsString(),
                new IRtcEngineEventHandler() {
                });
        engine.enableVideo();
        // Agora's joinChannel returns 0 on success; the peer joins with its numeric user id as
        // uid, which requires peer.id to parse as an int.
        assertEquals(0, engine.joinChannel(agora.get("agoraToken").getAsString(),
                agora.get("agoraChannelName").getAsString(), null, Integer.parseInt(peer.id)));
        return engine;
    }

    private static boolean inCall(VideoChatActivity video) {
        ViewGroup local = video.findViewById(R.id.local_video_view_container);
        ViewGroup remote = video.findViewById(R.id.remote_video_view_container);
        // The call counts as running once video views have been added to both the local and the
        // remote container.
        return local.getChildCount() > 0 && remote.getChildCount() > 0;
    }

    private static ChatActivityViewModel screen(VideoChatActivity video) throws Exception {
        Field field = ChatActivity.class.getDeclaredField("mViewModel");
        field.setAccessible(true);
        // The private field is declared on ChatActivity, so reading it from the call screen relies
        // on VideoChatActivity being a ChatActivity.
        return (ChatActivityViewModel) field.get(video);
    }

    /** The end-call button of the call screen's toolbar. */
    private static View endButton(VideoChatActivity video) throws Exception {
        Field binding = ChatActivity.class.getDeclaredField("mBinding");
        binding.setAccessible(true);
        return boundView(binding.get(video), "mboundView10");
    }

    private static void minutes(double minutes) {
        // idleFor runs the main looper's tasks that fall due within the span; for example,
        // minutes(1.05) advances 63000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (minutes * 60000)));
    }

    @Test
    public void placedCallIsAnsweredChargedEachMinuteAndEnded() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera@example.org");
        signUp("Adam", "adam@example.org");
        // With 20 credits and no trial calls, the call is paid; the balance steps below show a
        // charge of 5 per minute (20, 15, 10).
        credits("adam@example.org", 20, 0);

        VideoChatActivity video = dial(chat(vera));
        DialVideoDialog dial = dialog(video, DialVideoDialog.TAG);
        String callId = vera.awaitEvent("videoCall.incoming", e -> true).get("videoCallId").getAsString();
        RtcEngine veraVideo = join(vera, vera.call("videoCall.accept", "videoCallId", callId));

        // The call has started only when the video views are up and the dial dialog has gone.
        waitFor("the call", () -> inCall(video) && !dial.isAdded());
        assertTrue(screen(video).videoCallInProgress.get());
        // The first minute is charged once the call connects, before any time passes.
        waitFor("the first minute's charge", () -> balance() == 15);

        // The server's clock and Robolectric's clock move separately, so both advance by one
        // minute before the second charge (15 to 10).
        VideoCallControl.timePasses(server, callId, 60);
        minutes(1);
        waitFor("the next minute's charge", () -> balance() == 10);
        // The app's balance of 10 must also match what the server stores.
        assertEquals(10, VideoCallControl.balance(server, "adam@example.org"));

        waitFor("the bound call screen", () -> true);
        endButton(video).performClick();
        dialog(video, EndedVideoDialog.TAG);
        // Ending from the app must reach the peer as a videoCall.ended event carrying the same
        // call id.
        assertEquals(callId, vera.awaitEvent("videoCall.ended", e -> true).get("videoCallId").getAsString());
        veraVideo.leaveChannel();
    }

    /** The peer calls the signed-in user; returns the call's id. */
    private static String ring(Peer peer) throws Exception {
        JsonObject start = new JsonObject();
        start.addProperty("userId", App.getProfile().getUserId());
        // With trial false, the call is placed as a paid one for the caller.
        start.addProperty("trial", false);
        return peer.call("videoCall.start", start).getAsJsonObject("data").get("videoCallId").getAsString();
    }

    @Test
    public void incomingCallIsAcceptedAndEndedByTheCaller() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera2@example.org");
        NavigationActivity main = signUp("Bert", "bert@example.org");
        String callId = ring(vera);

        IncomingVideoDialog incoming = dialog(main, IncomingVideoDialog.TAG);
        assertEquals(View.VISIBLE, button(incoming, 0).getVisibility());
        button(incoming, 0).performClick();
        VideoChatActivity video = callScreen();
        RtcEngine veraVideo = join(vera, vera.awaitEvent("videoCall.accepted", e -> true));
        waitFor("the call", () -> inCall(video) && !incoming.isAdded());
        // The peer placed the call, so its server balance is checked after acceptance; the
        // signed-in user gets no credits in this test.
        assertEquals(5, VideoCallControl.balance(server, "vera2@example.org"));

        vera.call("videoCall.end", "videoCallId", callId);
        veraVideo.leaveChannel();
        dialog(video, EndedVideoDialog.TAG);
    }

    @Test
    public void refusedAcceptClosesTheIncomingCall() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera8@example.org");
        NavigationActivity main = signUp("Hugo", "hugo@example.org");
        // The call is marked ended on the server without sending an event, so the accept below is
        // refused while the dialog still shows; the dialog must close anyway.
        VideoCallControl.endUnheard(server, ring(vera));
        IncomingVideoDialog incoming = dialog(main, IncomingVideoDialog.TAG);
        button(incoming, 0).performClick();
        waitFor("the incoming call to close", () -> !incoming.isAdded());
    }

    /** The peer rings the main screen, the given step runs while it rings, and the peer hangs up; waits for the call to close. */
    private static void missedCall(Peer peer, NavigationActivity main, Runnable whileRinging) throws Exception {
        String callId = ring(peer);
        dialog(main, IncomingVideoDialog.TAG);
        whileRinging.run();
        peer.call("videoCall.end", "videoCallId", callId);
        // The wait ends only when the fragment is removed entirely, not just hidden.
        waitFor("the incoming call to close", () -> main.getSupportFragmentManager().findFragmentByTag(IncomingVideoDialog.TAG) == null);
    }

    @Test
    public void closedIncomingCallLetsGoOfTheScreen() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera9@example.org");
        missedCall(vera, signUp("Iris", "iris@example.org"), () -> { });
        // After the incoming call closes, DialVideoDialog's static listener must be cleared so it
        // no longer refers to the screen.
        assertNull(DialVideoDialog.Companion.getMDialogListener());
    }

    @Test
    public void callMissedWhileAwayFromTheAppClosesWithoutACrash() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera10@example.org");
        NavigationActivity main = signUp("Jack", "jack@example.org");
        // Leaving the app, Android saves the screen's state; the dialog still has to close.
        missedCall(vera, main, () -> new Instrumentation().callActivityOnSaveInstanceState(main, new Bundle()));
    }

    @Test
    public void declinedCallShowsTheNoAnswerPopup() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera3@example.org");
        signUp("Carl", "carl@example.org");
        VideoChatActivity video = dial(chat(vera));
        DialVideoDialog dial = dialog(video, DialVideoDialog.TAG);
        String callId = vera.awaitEvent("videoCall.incoming", e -> true).get("videoCallId").getAsString();

        vera.call("videoCall.end", "videoCallId", callId);
        // The no-answer popup is child 3 of the dial dialog's root and becomes visible when the
        // peer ends the call unanswered.
        waitFor("the no-answer popup", () -> noAnswerPopup(dial).getVisibility() == View.VISIBLE);
        // "Try someone else" leaves the call screen.
        ((ViewGroup) noAnswerPopup(dial).getChildAt(0)).getChildAt(3).performClick();
        waitFor("the call screen to close", video::isFinishing);
    }

    @Test
    public void callerWithoutCreditIsOfferedCredits() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera4@example.org");
        signUp("Dora", "dora@example.org");
        credits("dora@example.org", 0, 0);
        ChatActivity chat = chat(vera);
        VideoChatActivity video = dial(chat);
        // With no credits and no trials, the call screen finishes straight away instead of
        // ringing.
        waitFor("the call screen to close", video::isFinishing);
        assertEquals(988, shadowOf(video).getResultCode());
        // The chat gets the same result code back, as Android would deliver it, and must react by
        // showing BuyCreditsDialog.
        shadowOf(chat).receiveResult(video.getIntent(), 988, null);
        assertTrue(dialog(chat, BuyCreditsDialog.TAG) instanceof BuyCreditsDialog);
    }

    private static void topUpOffered(VideoChatActivity video) {
        Fragment chat = video.getSupportFragmentManager().findFragmentById(R.id.chat_fragment_container);
        // The top-up dialog lives in the chat fragment's child fragment manager, not the
        // activity's.
        waitFor("the top-up", () -> chat.getChildFragmentManager().findFragmentByTag(BuyCreditsDialog.TAG) != null);
    }

    @Test
    public void trialCallIsFreeCountedDownAndEndedByProlongAtItsLimit() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera5@example.org");
        signUp("Emil", "emil@example.org");
        // A new account starts with one trial call and, as the last assert shows, a server balance
        // of 10 that the trial leaves untouched.
        assertEquals(1, App.getProfile().getTrialVideoCallsLeft());
        VideoChatActivity video = dial(chat(vera));
        dialog(video, DialVideoDialog.TAG);
        String callId = vera.awaitEvent("videoCall.incoming", e -> true).get("videoCallId").getAsString();
        RtcEngine veraVideo = join(vera, vera.call("videoCall.accept", "videoCallId", callId));
        waitFor("the call", () -> inCall(video));
        waitFor("the trial counted", () -> App.getProfile().getTrialVideoCallsLeft() == 0);

        // Moving the server 120 s on puts the call past the trial's length, so the prolong that
        // the app sends after one Robolectric minute ends it.
        VideoCallControl.timePasses(server, callId, 120);
        minutes(1);
        dialog(video, EndedVideoDialog.TAG);
        topUpOffered(video);
        assertEquals(callId, vera.awaitEvent("videoCall.ended", e -> true).get("videoCallId").getAsString());
        assertEquals(10, VideoCallControl.balance(server, "emil@example.org"));
        veraVideo.leaveChannel();
    }

    @Test
    public void paidCallEndsWhenTheCreditsRunOut() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera6@example.org");
        signUp("Fred", "fred@example.org");
        credits("fred@example.org", 5, 0);
        VideoChatActivity video = dial(chat(vera));
        dialog(video, DialVideoDialog.TAG);
        String callId = vera.awaitEvent("videoCall.incoming", e -> true).get("videoCallId").getAsString();
        RtcEngine veraVideo = join(vera, vera.call("videoCall.accept", "videoCallId", callId));
        waitFor("the call", () -> inCall(video));
        // The 5 credits cover exactly one minute, so the first charge leaves 0.
        waitFor("the charge", () -> balance() == 0);
        // Three seconds (0.05 min) of looper time let the screen show its insufficient-credits
        // notice.
        minutes(0.05);
        assertTrue(screen(video).insufficientCreditsVisible.get());

        // The next minute's prolong finds no credit, and the app's own countdown ends at about the same time.
        VideoCallControl.timePasses(server, callId, 60);
        // 1.05 minutes (63000 ms) goes slightly past the minute, so both the server-side prolong
        // and the app's own countdown have fallen due.
        minutes(1.05);
        dialog(video, EndedVideoDialog.TAG);
        assertEquals(callId, vera.awaitEvent("videoCall.ended", e -> true).get("videoCallId").getAsString());
        assertEquals(0, VideoCallControl.balance(server, "fred@example.org"));
        veraVideo.leaveChannel();
    }

    /** The first button under the view that shows the given text. */
    private static View buttonWithText(View view, int text) {
        // The string resource is compared with the button text through contentEquals, because
        // getText returns a CharSequence.
        if (view instanceof Button && view.getContext().getString(text).contentEquals(((Button) view).getText())) {
            return view;
        }
        // The search goes depth-first in child order and returns the first match; it returns null
        // if no button matches, and the click below would then fail.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void callerAllowingTheCameraButNotYetTheMicrophoneStaysInTheApp() throws Exception {
        Peer vera = Peer.signUp("Vera", "vera7@example.org");
        signUp("Gina", "gina@example.org");
        Application app = RuntimeEnvironment.getApplication();
        // Only the microphone is withdrawn, so pressing allow asks again while the camera stays
        // granted.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        VideoChatActivity video = dial(chat(vera));
        DialVideoDialog dial = dialog(video, DialVideoDialog.TAG);
        buttonWithText(dial.getView(), R.string.allow).performClick();

        // The microphone is declined this time only: the system may ask for it again.
        ShadowActivity.PermissionsRequest asked = shadowOf(video).getLastRequestedPermission();
        // A rationale of true means the system may still ask again, so the app should not send the
        // user to settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // The first requested permission is answered as denied and the other two as granted.
        video.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next;
        // Every screen the app started is drained; none of them may be the system's app-details
        // settings.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse("app settings opened", android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
        }
    }
}
