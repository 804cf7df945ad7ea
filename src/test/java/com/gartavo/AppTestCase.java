package com.gartavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;
import com.calredor.greenwood.utils.JsonUtils;
import com.gartavo.authorization.UserRegistrationInfo;
import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.chat.BuyCreditsDialog;

import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import gartavo.server.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's tests against the replacement server, started on loopback for each test class;
 * the app is pointed at it through its address settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static Server server;

    @Before
    public void newProcess() throws Exception {
        // Robolectric keeps static fields from one test to the next; a new process would not.
        App.setProfile(null);
        for (String name : new String[]{"mIsAuthInProgress", "mReconnectCounter"}) {
            Field field = FatwoodRequestManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == AtomicBoolean.class ? new AtomicBoolean() : new AtomicInteger());
        }
        // The credits popup shows once at a time: the last test's one was never closed.
        Field shown = BuyCreditsDialog.class.getDeclaredField("mShown");
        shown.setAccessible(true);
        shown.set(null, false);
        // The last test's receivers (its activities, its connection) must not hear this one's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // Frames come only as the test's time goes on: endless animations (search loading) can't hold the looper.
        ShadowChoreographer.setPaused(true);
        // No Google Play services here: Facebook's ad-id lookup would wait forever for the service, one
        // AsyncTask thread a start, until the app's own tasks (GIF search) no longer run.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        if (Boolean.getBoolean("logs")) {
            ShadowLog.stream = System.out;
            ShadowLog.setLoggable("Greenwood", Log.DEBUG);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new Server();
        server.start(port);
        System.setProperty("gartavo.api.url", "ws://localhost:" + port + "/");
        System.setProperty("gartavo.http.url", "http://localhost:" + (port + 1));
        System.setProperty("gartavo.gif.url", "http://localhost:" + (port + 1) + "/gifs");
    }

    @After
    public void endProcess() throws Exception {
        FatwoodRequestManager manager = ((App) App.getContext()).getManager();
        manager.logout();
        // The process ends here: no reconnect of this test's app may fire during the next test.
        Field timer = FatwoodRequestManager.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        if (timer.get(manager) != null) {
            ((java.util.Timer) timer.get(manager)).cancel();
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Runs the main thread's work until the condition holds (the network runs on its own threads).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // Time goes on in frames: with the choreographer paused, posted work waits for the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The next activity the app started, created and resumed as Android would.
     */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent;
        do {
            // The sign-in screen may have been asked for more than once (it is single-top).
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("no " + expected.getSimpleName() + " started", intent != null);
        } while (!intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static final String PASSWORD = "secret12";

    /**
     * Signs a new account up from the sign-in screen, as the register form does, and returns the
     * main screen it lands on.
     */
    protected static NavigationActivity signUp(String name, String email) {
        launch();
        WiggumAuthorizationActivity auth = startNext(WiggumAuthorizationActivity.class);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        auth.setStPlatformData(new StPlatformData(email, PASSWORD,
                JsonUtils.toJson(new UserRegistrationInfo(name, birthday, 1))));
        auth.onLogin(PlatformType.ST);
        return mainScreen();
    }

    /**
     * Waits for the sign-in screens to hand on to the main screen and for the profile to load.
     */
    protected static NavigationActivity mainScreen() {
        waitFor("the main screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(NavigationActivity.class.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        NavigationActivity main = startNext(NavigationActivity.class);
        waitFor("the profile", App::isProfileLoaded);
        return main;
    }

    /**
     * Opens the app from its launcher icon.
     */
    protected static NavigationActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gartavo");
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }
}
