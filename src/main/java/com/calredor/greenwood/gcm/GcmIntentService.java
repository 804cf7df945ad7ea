package com.calredor.greenwood.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

/**
 * Handles the intents relayed by GcmBroadcastReceiverOreo or sent by the app, one at a time on a
 * worker thread: cancel intents go to onCancel, the others to onMessage.
 */
public abstract class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            if (isCancelIntent(intent)) {
                onCancel(extras);
            } else {
                onMessage(extras);
            }
        }
        GcmBroadcastReceiverOreo.completeWakefulIntent(intent);
    }

    protected abstract void onMessage(Bundle extras);

    protected abstract void onCancel(Bundle extras);

    public abstract boolean isLocalMessage(Bundle extras);

    public abstract boolean isCancelIntent(Intent intent);
}
