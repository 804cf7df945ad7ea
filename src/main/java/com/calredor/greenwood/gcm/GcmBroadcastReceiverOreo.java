/*
 * Forwards an incoming broadcast to the message-handling service named by the Application. It
 * starts that service as a foreground service on Android O and later, and as a plain service
 * before that.
 */
package com.calredor.greenwood.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Starts the notification service in an Oreo-compatible way
 */
public class GcmBroadcastReceiverOreo extends WakefulBroadcastReceiver {

    /**
     * Implemented by the Application class to name the service that handles incoming messages.
     */
    public interface INotificationServiceHolder {
        String getServiceName();
    }

    /**
     * On O and later, startForegroundService is needed to start a service from the background.
     */
    public static ComponentName startService(Context ctx, Intent intent) {
        ComponentName componentName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            componentName = ctx.startForegroundService(intent);
        } else {
            componentName = ctx.startService(intent);
        }
        return componentName == null ? null : componentName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        INotificationServiceHolder holder = null;
        // Only an Application implementing INotificationServiceHolder can name the service;
        // otherwise the broadcast is ignored.
        if (context.getApplicationContext() instanceof INotificationServiceHolder) {
            holder = (INotificationServiceHolder) context.getApplicationContext();
        }
        if (holder != null) {
            // Makes the intent explicit by pointing it at the named service class in this app's
            // package.
            startService(context, intent.setComponent(
                    new ComponentName(context.getPackageName(), holder.getServiceName())
            ));
            // Setting a result code is only meaningful for ordered broadcasts.
            if (isOrderedBroadcast()) {
                setResultCode(Activity.RESULT_OK);
            }
        }
    }
}
