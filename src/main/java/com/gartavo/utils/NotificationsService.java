/*
 * Runs as a service that turns push and in-app messages into status bar notifications, one per
 * sender, or cancels them. Incoming extras are unpacked into a NotificationObject, filtered by
 * canNotify and posted by sendNotification, which may first wait for the sender's avatar to load.
 * When a component binds with a user id, that user is registered as bound: their current
 * notification is cancelled and later ones are suppressed until they unbind. Static helpers let
 * other code post a local chat notification or cancel one by starting the service with the
 * matching action extras.
 */
package com.gartavo.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;

import com.gartavo.App;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.ChatActivity;
import com.gartavo.statistics.Statistics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.gcm.GcmIntentService;
import com.calredor.greenwood.imageloader.DefaultImageLoader;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsService extends GcmIntentService {
    private static final String ARG_SENDER_ID = "sender_id";
    private static final int NOTIFICATION_IMAGE_SIZE_JB = 128;
    public static final String INTENT_BOUND_USER_ID = "bound_user";
    private static final String IS_LOCAL_MESSAGE = "is_local_message";
    private static final String ACTION_TYPE = "action_type";
    /**
     * Values of the ACTION_TYPE extra. isCancelIntent treats a missing value as notify.
     */
    private static final int ACTION_TYPE_NOTIFY = 2;
    private static final int ACTION_TYPE_CANCEL = 1;
    /**
     * Notification ids used when the sender id is null (-1) or is not a parseable integer (-2);
     * see getNotificationId.
     */
    private static final int DEFAULT_NOTIFICATION_ID = -1;
    private static final int FALLBACK_NOTIFICATION_ID = -2;

    private NotificationManager mNotificationManager;
    /**
     * User ids currently bound to the service. Because this is a list, binding the same id twice
     * adds two entries, and each unbind removes only one.
     */
    private List<String> mBoundUsersIds = new ArrayList<>();
    private FatwoodRequestManager mRequestManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestManager = FatwoodRequestManager.obtainRequestManager(getApplicationContext());
    }

    @Override
    protected void onMessage(Bundle extras) {
        NotificationObject msg = new NotificationObject(extras);
        // Local messages skip the connection check, while push messages are shown only when the
        // request manager reports no connection. Both kinds must still pass canNotify.
        if ((isLocalMessage(extras) || canShowGcm()) && canNotify(msg)) {
            sendNotification(msg);
        }
    }

    private boolean canShowGcm() {
        return !mRequestManager.isConnected();
    }

    @Override
    protected void onCancel(Bundle extras) {
        // Maps the packed sender id through the same getNotificationId used when posting, so the
        // matching notification is removed.
        cancelNotification(getNotificationId(extras.getString(ARG_SENDER_ID)));
    }

    private void cancelNotification(int id) {
        NotificationManager notificationManager = getNotificationManager();
        notificationManager.cancel(id);
    }

    /**
     * Looks up the system service on first use and caches it in the field.
     */
    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    private boolean canNotify(NotificationObject msg) {
        Profile profile = App.getProfile();
        boolean receiverIsCurrentUser = profile != null && TextUtils.equals(msg.receiverId, profile.getUserId());
        boolean senderNotBounded = msg.sender == null || !mBoundUsersIds.contains(msg.sender.getUserId());
        boolean isNonTypedMessage = msg.type != null && msg.type.equals(NotificationObject.OPEN_APP);
        // && binds tighter than ||, so an OPEN_APP message always passes. Any other message passes
        // only if the receiver is the logged-in profile and the sender is not bound. With no
        // profile loaded, such a message is dropped.
        return isNonTypedMessage || receiverIsCurrentUser && senderNotBounded;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Registering the user and cancelling their existing notification stops a user that a
        // bound component is showing from also raising notifications. An intent without the
        // bound-user extra binds without changing the list.
        String userId = getUserId(intent);
        if (userId != null) {
            mBoundUsersIds.add(getUserId(intent));
            cancelNotificationFromSender(getApplicationContext(), userId);
        }
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        String userId = getUserId(intent);
        if (userId != null) {
            mBoundUsersIds.remove(getUserId(intent));
        }
        return super.onUnbind(intent);
    }

    private String getUserId(Intent intent) {
        // Returns the bound-user extra, or null when the intent has no extras or lacks that key.
        Bundle extras = intent.getExtras();
        return extras != null &&
                extras.containsKey(INTENT_BOUND_USER_ID) ?
                extras.getString(INTENT_BOUND_USER_ID) : null;
    }

    private void sendNotification(final NotificationObject msg) {
        final NotificationManager notificationManager = getNotificationManager();
        int priority = getPriority(msg);
        final int defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        // The builder is final because the image loader callbacks below add to it and post it
        // later.
        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(msg.title)
                        .setContentText(msg.text)
                        .setContentIntent(getPendingIntent(msg))
                        .setPriority(priority)
                        .setDefaults(defaults)
                        .setAutoCancel(true);

        // With an avatar, posting waits for the image load. Success adds the bitmap as the large
        // icon, while failure or cancellation posts the same notification without it, so each
        // outcome still posts. Without an avatar the notification is posted at once.
        if (msg.sender != null && msg.sender.getAvatar() != null) {
            final ImageSize sizes = new ImageSize(NOTIFICATION_IMAGE_SIZE_JB, NOTIFICATION_IMAGE_SIZE_JB);
            String uri = msg.sender.getAvatar().getSuitableLink(sizes.getHeight(), sizes.getWidth());
            ImageLoader imageLoader = DefaultImageLoader.getInstance(this).getImageLoader();
            imageLoader.loadImage(uri, sizes, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    builder.setLargeIcon(loadedImage);
                    notificationManager.notify(getNotificationId(msg.sender), builder.build());
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    notificationManager.notify(getNotificationId(msg.sender), builder.build());
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    notificationManager.notify(getNotificationId(msg.sender), builder.build());
                }
            });
        } else {
            notificationManager.notify(getNotificationId(msg.sender), builder.build());
        }
    }

    /**
     * Chat messages get high priority. Every other type, including null, gets the default.
     */
    private int getPriority(NotificationObject msg) {
        return NotificationObject.OPEN_CHAT.equals(msg.type) ?
                Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT;
    }

    private PendingIntent getPendingIntent(NotificationObject msg) {
        final Intent intent = createIntent(msg);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // The request code is the notification id, so each numeric sender gets its own pending
        // intent. Negative ids, from a missing or non-numeric sender, are clamped to 0, so those
        // senders share one code. FLAG_CANCEL_CURRENT replaces any earlier intent with the same
        // code, so the newest message's extras are the ones delivered.
        int requestCode = getNotificationId(msg.sender);
        if (requestCode < 0) {
            requestCode = 0;
        }
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Intent createIntent(NotificationObject msg) {
        Intent intent;
        // A null type is handled as OPEN_APP. Unknown types also fall to the default branch and
        // open NavigationActivity.
        switch (msg.type != null ? msg.type : NotificationObject.OPEN_APP) {
            case NotificationObject.OPEN_CHAT:
                intent = ChatActivity.getIntent(this, msg.sender);
                break;
            case NotificationObject.OPEN_APP:
            default:
                intent = new Intent(this, NavigationActivity.class);
                break;
        }
        // Each intent carries the message type and the local flag, as a string, under a fixed
        // extra key for statistics.
        Statistics.PushInfo pushInfo = new Statistics.PushInfo(msg.type, msg.isLocal);
        intent.putExtra("Statistics.extraPushInfo", pushInfo.toString());
        return intent;
    }

    private int getNotificationId(User sender) {
        return getNotificationId(sender != null ? sender.getUserId() : null);
    }

    /**
     * Uses the numeric sender id as the notification id, so a newer message from the same sender
     * replaces the older one. For example, "42" gives 42, null gives -1, and "abc" gives -2, an id
     * shared by every non-numeric sender.
     */
    private int getNotificationId(final String senderId) {
        int id = DEFAULT_NOTIFICATION_ID;
        if(senderId != null) {
            try {
                id = Integer.parseInt(senderId);
            } catch (Exception e) {
                id = FALLBACK_NOTIFICATION_ID;
            }
        }
        return id;
    }

    /**
     * Posts a chat notification for a message raised inside the app. The extras are marked local
     * so that onMessage skips the connection check, and the service is started through
     * App.getContext() with the notify action.
     */
    public static void sendLocalNotification(Context context, MessagesList.Message msg, User sender) {
        Intent intent = new Intent(context, NotificationsService.class);
        Bundle extras = NotificationObject.packExtras(
                msg.getReceiverId(),
                msg.getText(),
                sender, NotificationObject.OPEN_CHAT,
                true);
        intent.putExtras(extras);
        intent.putExtra(IS_LOCAL_MESSAGE, true);
        intent.putExtra(ACTION_TYPE, ACTION_TYPE_NOTIFY);
        App.getContext().startService(intent);
    }

    /**
     * A null sender is ignored; otherwise the call goes to the id-based overload.
     */
    public static void cancelNotificationFromSender(Context context, User sender) {
        if (sender != null) {
            cancelNotificationFromSender(context, sender.getUserId());
        }
    }

    /**
     * Starts the service with the cancel action, which isCancelIntent recognises. A null sender id
     * makes onCancel cancel id -1.
     */
    public static void cancelNotificationFromSender(Context context, String senderId) {
        Intent intent = new Intent(context, NotificationsService.class);
        Bundle extras = new Bundle();
        extras.putString(ARG_SENDER_ID, senderId);
        intent.putExtras(extras);
        intent.putExtra(IS_LOCAL_MESSAGE, true);
        intent.putExtra(ACTION_TYPE, ACTION_TYPE_CANCEL);
        App.getContext().startService(intent);
    }

    @Override
    public boolean isLocalMessage(Bundle extras) {
        // True only when the flag is present and set; a missing key counts as a push message.
        return extras.containsKey(IS_LOCAL_MESSAGE) && extras.getBoolean(IS_LOCAL_MESSAGE);
    }

    @Override
    public boolean isCancelIntent(Intent intent) {
        // A missing action extra defaults to notify, so push intents are never taken as cancels.
        return intent.getIntExtra(ACTION_TYPE, ACTION_TYPE_NOTIFY) == ACTION_TYPE_CANCEL;
    }

    /**
     * Message fields carried through intent extras. packExtras writes them and the Bundle
     * constructor reads them back with the same keys, including the shared IS_LOCAL_MESSAGE flag.
     */
    public static class NotificationObject {
        String receiverId;

        String text;

        String title;

        String type;

        boolean isLocal;

        User sender;

        static final String OPEN_CHAT = "OPEN_CHAT";
        static final String OPEN_APP = "OPEN_APP";

        private static final String EXTRA_RECEIVER_ID = "receiverId";
        private static final String EXTRA_TEXT = "text";
        private static final String EXTRA_TITLE = "title";
        private static final String EXTRA_TYPE = "type";
        private static final String EXTRA_SENDER = "sender";

        /**
         * A null bundle leaves every field null and isLocal false.
         */
        public NotificationObject(Bundle extra) {
            if (extra != null) {
                unpackExtras(extra);
            }
        }

        void unpackExtras(Bundle extras) {
            receiverId = extras.getString(EXTRA_RECEIVER_ID);
            text = extras.getString(EXTRA_TEXT);
            title = extras.getString(EXTRA_TITLE);
            type = extras.getString(EXTRA_TYPE);
            // The sender is read only when its key exists: the stored string is parsed as JSON
            // into a User. Messages without a sender keep it null.
            if (extras.containsKey(EXTRA_SENDER)) {
                sender = JsonUtils.fromJson(extras.getString(EXTRA_SENDER), User.class);
            }
            if (extras.containsKey(IS_LOCAL_MESSAGE)) {
                isLocal = extras.getBoolean(IS_LOCAL_MESSAGE);
            }
        }

        static Bundle packExtras(String receiver, String text, User sender, String type, boolean isLocal) {
            Bundle extras = new Bundle();
            extras.putString(EXTRA_RECEIVER_ID, receiver);
            extras.putString(EXTRA_TEXT, text);
            extras.putString(EXTRA_TYPE, type);
            // Title and sender are written only for a known sender. Without one, the title key is
            // absent and the notification is built with a null title.
            if (sender != null) {
                extras.putString(EXTRA_TITLE, ProfileUtils.createNotificationTitle(sender));
                extras.putString(EXTRA_SENDER, sender.toString());
            }
            extras.putBoolean(IS_LOCAL_MESSAGE, isLocal);
            return extras;
        }

    }
}
