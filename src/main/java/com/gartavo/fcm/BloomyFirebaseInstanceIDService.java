/*
 * Keeps the server's copy of this device's FCM token in step with the token Firebase currently
 * holds. When Firebase refreshes the token, or when other code calls the static method, the
 * current token is compared with the one saved in the app config. It is sent with a profile save
 * request only when they differ. The config is updated only after the server accepts the token.
 */
package com.gartavo.fcm;

import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.utils.Debug;

public class BloomyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        updateFcmTokenOnServer();
    }

    public static void updateFcmTokenOnServer() {
        final String systemToken = FirebaseInstanceId.getInstance().getToken();
        // No token has been issued yet, so there is nothing to send.
        if (TextUtils.isEmpty(systemToken)) {
            return;
        }

        if (!TextUtils.equals(App.getAppConfig().getFcmToken(), systemToken)) {

            final ApiListenerAdapter<Profile> listener = new ApiListenerAdapter<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                    // The token is stored only here, so after a failed request the tokens still
                    // differ and the next call sends it again.
                    App.getAppConfig().setFcmToken(systemToken);
                    App.getAppConfig().saveConfig();
                }

                @Override
                public void onError(ApiError e) {
                    Debug.log("error sending fcmToken: " + e.toString());
                }
            };

            ProfileSaveRequest.sendFcmToken(systemToken)
                    .setListener(listener)
                    .exec();

        }
    }
}
