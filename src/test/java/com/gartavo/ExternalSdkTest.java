/*
 * Tests that the answers of outside services reach the server: Firebase's push token at sign-in,
 * and Kochava's attribution once signed in. A Robolectric shadow replaces Tracker's static
 * getDeviceId and getAttribution with fixed values, and instrumentedPackages lets the shadow apply
 * to Kochava's package.
 */
package com.gartavo;

import com.google.firebase.iid.FirebaseInstanceId;
import com.kochava.base.Tracker;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import gartavo.server.ExternalControl;

import static org.junit.Assert.assertEquals;

/**
 * What the app does with the answers of outside services: Firebase's push token and Kochava's
 * attribution (Kochava's stand-in has none; here the service has answered).
 */
@Config(shadows = {ExternalSdkTest.KochavaWithAttribution.class}, instrumentedPackages = {"com.kochava.base"})
public class ExternalSdkTest extends AppTestCase {

    // Both methods answer at once with fixed values; the attribution's "network" value is what the
    // second test looks for in the server's statistics.
    @Implements(Tracker.class)
    public static class KochavaWithAttribution {
        @Implementation
        protected static String getDeviceId() {
            return "KA-device-1";
        }

        @Implementation
        protected static String getAttribution() {
            return "{\"network\":\"example-network\"}";
        }
    }

    @Test
    public void thePushTokenIsSavedOnTheServerAtSignIn() throws Exception {
        Peer.signUp("Rita", "rita@example.org").closeBlocking();
        AccountTest.signIn(AccountTest.signInScreen(), "rita@example.org");
        mainScreen();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The app's config holding the SDK's token shows it was saved; the server's copy for that
        // account must match.
        waitFor("the saved token", () -> token.equals(App.getAppConfig().getFcmToken()));
        assertEquals(token, ExternalControl.pushToken(server, "rita@example.org"));
    }

    @Test
    public void theAttributionReachesTheServerOnceSignedIn() {
        signUp("Sam", "sam@example.org");
        waitFor("the install data", () -> ExternalControl.statistics(server).stream()
                .anyMatch(line -> line.contains("installData") && line.contains("example-network")));
    }
}
