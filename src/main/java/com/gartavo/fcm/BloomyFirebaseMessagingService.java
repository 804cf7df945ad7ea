/*
 * Turns incoming push data into the app's own notifications. handleIntent lets Firebase process
 * the intent first, then cancels any notification Firebase posted itself (tag containing
 * FCM-Notification). It then unpacks the extras into a NotificationObject and, if type, title and
 * text are all present, builds and posts a notification on one high-importance channel. The
 * notification id, and the request code of its tap intent, come from the sender's numeric user id,
 * so a newer push from the same sender replaces the older one. When the sender has an avatar,
 * posting waits for the image loader to finish.
 */
package com.gartavo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.ChatActivity;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.ProfileUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calredor.greenwood.imageloader.DefaultImageLoader;
import com.calredor.greenwood.utils.JsonUtils;

public class BloomyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Extra holding the local-message flag; packExtras writes it, and unpackExtras leaves isLocal
     * false when it is absent.
     */
    private static final String IS_LOCAL_MESSAGE = "is_local_message";

    /**
     * Width and height, kept equal, of the avatar requested for the large icon.
     */
    private static final int NOTIFICATION_IMAGE_SIZE_JB = 128;

    /**
     * Id for pushes with no sender id (-1); FALLBACK_NOTIFICATION_ID (-2) is used when the id does
     * not parse as an int. All such pushes share one id, so each replaces the previous one.
     */
    private static final int DEFAULT_NOTIFICATION_ID = -1;
    private static final int FALLBACK_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID - 1;

    private NotificationManager mNotificationManager;


    private static final String COMMON_NOTIFICATION_CHANEL = "common_notification_chanel";
    private static final String COMMON_NOTIFICATION_CHANEL_ID = "com.gartavo.COMMON_NOTIFICATION_CHANEL_ID";

    /**
     * Builds the single channel that every notification posts to; its id must match the one given
     * to the builder in sendNotification.
     */
    private void createChannels() {
        NotificationChannel commonNotificationsChannel = new NotificationChannel(COMMON_NOTIFICATION_CHANEL_ID,
                COMMON_NOTIFICATION_CHANEL,
                NotificationManager.IMPORTANCE_HIGH);
        commonNotificationsChannel.enableLights(true);
        commonNotificationsChannel.enableVibration(true);
        commonNotificationsChannel.setShowBadge(true);
        commonNotificationsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        final NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(commonNotificationsChannel);
        }
    }

    /**
     * Looked up once and cached for the life of the service.
     */
    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    /**
     * A bundle missing any of the three strings gets no notification at all.
     */
    private boolean isNotificationObjectValid(NotificationObject notificationObject) {
        return notificationObject != null
                && notificationObject.type != null
                && notificationObject.title != null
                && notificationObject.text != null;
    }

    /**
     * When the sender has an avatar, the notification is posted from the image loading callbacks. The
     * builder is final so onLoadingComplete can add the large icon before posting.
     */
    private void sendNotification(final NotificationObject msg) {
        // Held in final locals so the image loading callbacks can use them after this method
        // returns.
        final NotificationManager notificationManager = getNotificationManager();
        final int priority = getPriority(msg);

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), COMMON_NOTIFICATION_CHANEL_ID);
        builder.setChannelId(COMMON_NOTIFICATION_CHANEL_ID);

        builder
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(getPendingIntent(msg))
                .setPriority(priority)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true);

        // Each of the three loader callbacks posts the notification once, with the avatar as large
        // icon on success and without it on failure or cancel.
        if (msg.sender != null && msg.sender.getAvatar() != null) {

            ImageSize imageSize = new ImageSize(NOTIFICATION_IMAGE_SIZE_JB, NOTIFICATION_IMAGE_SIZE_JB);
            // getSuitableLink takes height then width; both are 128 here.
            final String suitableLink = msg.sender.getAvatar().getSuitableLink(imageSize.getHeight(), imageSize.getWidth());

            DefaultImageLoader.getInstance(this).getImageLoader()
                    .loadImage(suitableLink, imageSize, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            builder.setLargeIcon(loadedImage);
                            notificationManager.notify(getNotificationId(msg.sender),
                                    builder.build());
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
            // No avatar to load, so the notification is posted at once.
            notificationManager.notify(getNotificationId(msg.sender), builder.build());
        }
    }

    /**
     * A null sender is mapped to a null id, which the overload below turns into
     * DEFAULT_NOTIFICATION_ID.
     */
    private int getNotificationId(User sender) {
        return getNotificationId(sender != null ? sender.getUserId() : null);
    }

    /**
     * Example: "42" gives 42, null gives -1, and "abc" or "3000000000" (beyond int range) throws
     * NumberFormatException and gives -2.
     */
    private int getNotificationId(String senderId) {
        try {
            return senderId != null ? Integer.parseInt(senderId) : DEFAULT_NOTIFICATION_ID;
        } catch (Exception e) {
            return FALLBACK_NOTIFICATION_ID;
        }
    }

    /**
     * msg.type is non-null here because only validated objects reach sendNotification; chat pushes
     * get high priority, all others default.
     */
    private int getPriority(NotificationObject msg) {
        return msg.type.equals(NotificationObject.OPEN_CHAT) ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT;
    }

    private Intent createIntent(NotificationObject msg) {
        final Intent intent;
        // Switch on the string value; OPEN_APP and any unknown type both open NavigationActivity.
        switch (msg.type) {
            case NotificationObject.OPEN_CHAT:
                intent = ChatActivity.getIntent(this, msg.sender);
                break;
            case NotificationObject.OPEN_APP:
            default:
                intent = new Intent(this, NavigationActivity.class);
                break;
        }
        // Push type and local flag travel as a string extra so the opened screen can report which
        // push was tapped.
        final Statistics.PushInfo pushInfo = new Statistics.PushInfo(msg.pushType, msg.isLocal);
        intent.putExtra("Statistics.extraPushInfo", pushInfo.toString());
        return intent;
    }

    /**
     * The request code reuses the notification id, with negative ids mapped to 0.
     * FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same request code, so the
     * newest notification from a sender carries fresh extras.
     */
    private PendingIntent getPendingIntent(NotificationObject msg) {
        Intent intent = createIntent(msg);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);
        int notificationId = getNotificationId(msg.sender);
        return stackBuilder.getPendingIntent(
                notificationId < 0 ? 0 : notificationId,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
    }

    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
            }
        }

        // Firebase handles the intent first and may post its own notification, so the removal
        // below must run after this call.
        super.handleIntent(intent);
        removeFirebaseOrigianlNotificaitons();
        if (bundle == null) {
            return;
        }

        // Built from the raw extras; a push without our keys fails validation and is dropped.
        NotificationObject notificationObject = new NotificationObject(bundle);
        if (isNotificationObjectValid(notificationObject)) {
            sendNotification(notificationObject);
        }
    }

    /**
     * getActiveNotifications needs API 23, so on older devices Firebase's own notifications are
     * left in place.
     */
    private void removeFirebaseOrigianlNotificaitons() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }

        StatusBarNotification[] activeNotifications = nm.getActiveNotifications();
        if (activeNotifications == null) {
            return;
        }

        for (StatusBarNotification notification : activeNotifications) {
            String tag = notification.getTag();
            int id = notification.getId();

            // This is Firebase's FCM-Notification. We have to remove it.
            if (tag != null && tag.contains("FCM-Notification")) {
                // Cancelling needs both tag and id, since Firebase posts its notifications under a
                // tag.
                nm.cancel(tag, id);
            }
        }
    }

    /**
     * Push payload as read from the extras; the service reads its package-private fields directly.
     */
    public static class NotificationObject {

        // default
        String type;
        String title;
        String text;
        boolean isLocal;

        // static fields
        static final String OPEN_APP = "OPEN_APP";
        static final String OPEN_CHAT = "OPEN_CHAT";


        // extras
        private static final String EXTRA_RECEIVER_ID = "receiverId";
        private static final String EXTRA_TEXT = "text";
        private static final String EXTRA_TITLE = "title";
        private static final String EXTRA_TYPE = "type";
        private static final String PUSH_TYPE = "pushType";
        private static final String EXTRA_SENDER = "sender";

        // additional fields
        String receiverId;
        User sender;
        String pushType;

        public NotificationObject(Bundle bundle) {
            if (bundle != null) {
                unpackExtras(bundle);
            }
        }

        /**
         * Keys missing from the bundle leave their fields null; the sender arrives as a JSON
         * string and is parsed into a User.
         */
        void unpackExtras(Bundle bundle) {
            receiverId = bundle.getString(EXTRA_RECEIVER_ID);
            text = bundle.getString(EXTRA_TEXT);
            title = bundle.getString(EXTRA_TITLE);
            type = bundle.getString(EXTRA_TYPE);
            pushType = bundle.getString(PUSH_TYPE);

            if (bundle.containsKey(EXTRA_SENDER)) {
                sender = JsonUtils.fromJson(bundle.getString(EXTRA_SENDER), User.class);
            }
            if (bundle.containsKey(IS_LOCAL_MESSAGE)) {
                isLocal = bundle.getBoolean(IS_LOCAL_MESSAGE);
            }
        }

        /**
         * The title is built only from a sender, so extras packed without one lack a title and
         * fail validation when unpacked. No pushType key is written, so it unpacks as null.
         */
        static Bundle packExtras(String receiverId, String text, User sender, String type, boolean isLocal) {
            Bundle extras = new Bundle();
            extras.putString(EXTRA_RECEIVER_ID, receiverId);
            extras.putString(EXTRA_TEXT, text);
            extras.putString(EXTRA_TYPE, type);
            if (sender != null) {
                extras.putString(EXTRA_TITLE, ProfileUtils.createNotificationTitle(sender));
                extras.putString(EXTRA_SENDER, sender.toString());
            }
            extras.putBoolean(IS_LOCAL_MESSAGE, isLocal);
            return extras;
        }
    }
}
