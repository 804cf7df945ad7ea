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
 * attribution (their stand-ins have none; here the services have answered).
 */
@Config(shadows = {ExternalSdkTest.FirebaseWithToken.class, ExternalSdkTest.KochavaWithAttribution.class},
        instrumentedPackages = {"com.google.firebase.iid", "com.kochava.base"})
public class ExternalSdkTest extends AppTestCase {

    @Implements(FirebaseInstanceId.class)
    public static class FirebaseWithToken {
        @Implementation
        protected String getToken() {
            return "fcm-token-1";
        }
    }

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
    public void thePushTokenIsSavedOnTheServer() {
        signUp("Rita", "rita@example.org");
        waitFor("the saved token", () -> "fcm-token-1".equals(App.getAppConfig().getFcmToken()));
        assertEquals("fcm-token-1", ExternalControl.pushToken(server, "rita@example.org"));
    }

    @Test
    public void theAttributionReachesTheServerOnceSignedIn() {
        signUp("Sam", "sam@example.org");
        waitFor("the install data", () -> ExternalControl.statistics(server).stream()
                .anyMatch(line -> line.contains("installData") && line.contains("example-network")));
    }
}
