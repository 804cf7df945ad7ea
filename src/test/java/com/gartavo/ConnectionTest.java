/*
 * Robolectric tests of the app's link to the test server: losing and regaining the connection,
 * pings on an idle connection, server events reaching registered listeners, and statistics and
 * client-event batches arriving on the server. Each test signs a user up through helpers inherited
 * from AppTestCase, then drives the app by stopping or restarting the shared `server`, advancing
 * the main looper's clock or moving the activity through its lifecycle. It then waits on app
 * state, on the recorded log or on the statistics lines the server kept.
 */
package com.gartavo;

import android.os.Looper;
import android.util.Log;

import com.calredor.greenwood.api.FatwoodHelper;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.gartavo.api.fatwood.events.VideoCallsChangedEvent;
import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.statistics.ClientStatManager;
import com.gartavo.statistics.Statistics;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gartavo.server.ServerControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectionTest extends AppTestCase {

    /**
     * Fragment tag of the no-connection dialog; the test only checks whether a fragment with this
     * tag is present.
     */
    private static final String NO_CONNECTION_TAG = "con.gartavo.NoConnectionDialog_TAG";

    @Test
    public void lostConnectionShowsTheDialogUntilTheAppReconnects() throws Exception {
        NavigationActivity main = signUp("Hugo", "hugo@example.org");
        server.stop();
        // The loss is noticed when the app next talks to the server, once the socket has closed.
        waitFor("the closed socket", () -> !main.getRequestManager().isConnected());
        // Any call to the server would do; sending a statistic makes the app use the closed
        // socket, so the loss shows as the dialog.
        Statistics.send(Statistics.Type.POPUP_RATE);
        waitFor("the no-connection dialog", () -> main.getSupportFragmentManager().findFragmentByTag(NO_CONNECTION_TAG) != null);

        server.start(URI.create(System.getProperty("gartavo.api.url")).getPort());
        // A second send makes the app try the server again; the dialog being gone is taken as the
        // sign that it reconnected.
        Statistics.send(Statistics.Type.POPUP_RATE);
        waitFor("the reconnection", () -> main.getSupportFragmentManager().findFragmentByTag(NO_CONNECTION_TAG) == null);
        assertTrue(main.getRequestManager().isConnected());
    }

    @Test
    public void idleConnectionIsPinged() {
        // ShadowLog records debug messages of the "Greenwood" tag only after this, and the ping is
        // found by searching those messages.
        ShadowLog.setLoggable("Greenwood", Log.DEBUG);
        signUp("Ida", "ida@example.org");
        // The ping timeout is read as seconds and the looper clock moves one second past it, so a
        // timer set to that timeout has fired; a timeout of 30 gives 31 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(App.getAppConfig().getPingTimeout() + 1));
        waitFor("a ping", () -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("\"method\":\"ping\"")));
    }

    @Test
    public void serverEventsReachTheirListeners() {
        List<VideoCallsChangedEvent> heard = new ArrayList<>();
        // The listener is registered before sign-up, so an event that arrives during sign-up is
        // not missed.
        FatwoodHelper.registerEventListener(new IApiEventListener<VideoCallsChangedEvent>() {
            @Override
            public Class<VideoCallsChangedEvent> getEventClass() {
                return VideoCallsChangedEvent.class;
            }

            @Override
            public void onEvent(VideoCallsChangedEvent event) {
                heard.add(event);
            }
        });
        signUp("Jan", "jan@example.org");
        waitFor("the event", () -> !heard.isEmpty());
        assertEquals(1, heard.get(0).getTrialVideoCallsLeft());
        // The event's count and the stored profile's count must both be 1, so the event's value
        // reached the profile as well as the listener.
        assertEquals(1, App.getProfile().getTrialVideoCallsLeft());
    }

    @Test
    public void statisticsReachTheServerBeforeAndAfterSignIn() {
        launch();
        startNext(WiggumAuthorizationActivity.class);
        // The funnel's id being set shows the server answered; only then is its first statistic,
        // with event code 1, looked for among the server's lines.
        waitFor("the sign-in funnel's server id", () -> !App.getAppConfig().getAuthStartServerId().isEmpty());
        assertTrue(ServerControl.statistics(server).stream().anyMatch(line -> line.contains("\"eventCode\":1")));

        signUp("Kim", "kim@example.org");
        Statistics.send(Statistics.Type.POPUP_RATE);
        // POPUP_RATE is passed to contains, so the constant is itself the text expected in a
        // server line.
        waitFor("the signed-in event", () -> ServerControl.statistics(server).stream().anyMatch(line -> line.contains(Statistics.Type.POPUP_RATE)));
        assertFalse(ServerControl.statistics(server).isEmpty());
    }

    @Test
    public void clientEventsAreSentOnTimeAgainAfterTheAppWasInTheBackground() throws Exception {
        signUp("Lou", "lou@example.org");
        // The returned controller lets the test pause, stop, restart and resume the new main
        // screen below.
        ActivityController<NavigationActivity> main = PinLockTest.restart();
        // The label ties this text from the stat manager to the server time not yet being known;
        // once it changes, events can be stacked.
        waitFor("the server time", () -> !ClientStatManager.getInstance().getCurrentClientStatStackInfo().equals("event stack is corrupted or empty"));
        // A full round goes out at once; its reply starts the round timer.
        for (int i = 0; i < 100; i++) {
            Statistics.trackClientEvent(R.string.ce_screen_my_profile, 0);
        }
        waitFor("the full round", () -> clientEventRounds() > 0);
        // Batches counted before going to the background; the last wait needs a count above this
        // one.
        long sent = clientEventRounds();

        // The round timer fires while the app is in the background.
        main.pause().stop();
        // 61 seconds of looper time pass while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        main.restart().resume();

        // One more event after coming back, and another 61 seconds: a new batch shows the round
        // timer still runs once the app returns.
        Statistics.trackClientEvent(R.string.ce_screen_my_profile, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the next timed round", () -> clientEventRounds() > sent);
    }

    /**
     * Counts the server's statistics lines that carry an "events" key, each taken as one batch of
     * client events.
     */
    private static long clientEventRounds() {
        return ServerControl.statistics(server).stream().filter(line -> line.contains("\"events\"")).count();
    }
}
