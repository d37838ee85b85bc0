/*
 * Turns each incoming Firebase Cloud Messaging push into one system notification that reopens
 * AppActivity, and saves every refreshed registration token in shared preferences.
 * onMessageReceived reads the raw message bundle, builds the notification fields and the string
 * data payload on first use, and caches both on the message. It fills in defaults so that
 * sendNotification always gets a non-null title, body and image string. sendNotification builds
 * the notification, downloads any image through getBitmapFromURL on the calling thread, makes sure
 * the channel exists on Android O and later, and posts the notification.
 */
package com.fenrotor.Game.Firebase.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.applovin.shadow.okio.a_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import dev.norvanex.app.AppActivity;

import channels.ChannelFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FcmPushListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param message the received message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logs at error level, so the sender shows up even when a log filter hides lower levels.
        Log.e(TAG, "MessageReceivedFrom: " + message.a.getString("from"));

        // Parse the notification payload from the message bundle if not done yet.
        Bundle bundle = message.a;
        // The parsed notification is cached in message.c, so it is built at most once and only
        // when the bundle is a notification. Otherwise notification stays null and the defaults
        // below apply.
        if (message.c == null && NotificationParams.isNotification(bundle)) {
            // Parsing happens only when the message has no cached notification yet and the bundle
            // counts as a notification.
            message.c = new RemoteMessage.Notification(new NotificationParams(bundle));
        }
        RemoteMessage.Notification notification = message.c;

        // Collect the data payload, skipping the reserved keys.
        if (message.b == null) {
            // Only String values are copied, and reserved keys are dropped. For example, a bundle
            // with "type"="reward", "from"="x" and a key starting with "gcm." gives the map
            // {type=reward}. The ArrayMap starts at capacity 0 and grows as entries are added.
            Map<String, String> data = new ArrayMap<>(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            // Storing the map on the message means a later read reuses it instead of scanning the
            // bundle again.
            message.b = data;
        }
        Map<String, String> payload = message.b;
        Log.e(TAG, "Message data payload: " + payload);

        // Check if message contains a notification payload.
        String title = getString(R.string.app_name);
        String body = "";
        String image = "";
        if (notification != null) {
            String image_link = notification.imageUrl;
            String title_txt = notification.title;
            if (title_txt != null)
                title = title_txt;
            String body_txt = notification.body;
            if (body_txt == null)
                body_txt = "";
            body = body_txt;
            Uri img_url = null;
            // The image string stays "" when the URL is absent, and sendNotification then skips
            // the big-picture style.
            if (image_link!=null) {
                img_url = Uri.parse(image_link);
            }
            if (img_url != null) {
                image = img_url.toString();
            }
        }
        sendNotification(title,body,image,payload);
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        com.applovin.shadow.okhttp3.a_2.z("Refreshed token: ", token, TAG);

        // The token is written on every refresh, so preferences always hold the latest one.
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // The token is kept under "FirebaseToken" in the "Cocos2dxPrefsFile" preferences,
        // replacing any earlier value. apply() writes to disk asynchronously.
        getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("FirebaseToken", token).apply();
    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param title notification title.
     * @param body text to show.
     */
    private void sendNotification(String title, String body, String image, Map<String, String> payload) {
        Intent intent = new Intent(this, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. FLAG_IMMUTABLE stops the receiver
        // from changing the intent's extras.
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        int currentapiVersion = Build.VERSION.SDK_INT;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notitfy);
        Bitmap bmIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(bmIcon);


        // setFlags overwrites the CLEAR_TOP added above, so a message with a "type" opens the
        // activity as SINGLE_TOP and carries the type both as an extra and as the intent action.
        if (payload.get("type") != null){
            intent.putExtra("type",payload.get("type"));
            intent.setAction(payload.get("type"));
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        // The title can only be empty here when the message's own title was "". In that case the
        // app name is used again.
        if (TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(getString(R.string.app_name));
        } else {
            notificationBuilder.setContentTitle(title);
        }
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setContentText(body);
        }

        //set notification style here
        if (!TextUtils.isEmpty(image)) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            Bitmap bigPic = getBitmapFromURL(image);
            IconCompat bigPicIcon = null;
            if (bigPic != null) {
                bigPicIcon = IconCompat.createWithBitmap(bigPic);
            }
            bigPictureStyle.bigPicture(bigPicIcon == null ? null : bigPicIcon.getBitmap());
            Bitmap bigLargeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            IconCompat largeIcon = null;
            if (bigLargeIcon != null) {
                largeIcon = IconCompat.createWithBitmap(bigLargeIcon);
            }
            bigPictureStyle.bigLargeIcon(largeIcon == null ? null : largeIcon.toIcon(this));
            notificationBuilder.setStyle(bigPictureStyle);
        }
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            a_2.z();
            // Uses the same channel id as the builder, so the notification is posted on this
            // channel.
            NotificationChannel channel = ChannelFactory.createChannel(getString(R.string.default_notification_channel_id));
            channel.setSound(defaultSoundUri, audioAttributes);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
    /*
     *To get a Bitmap image from the URL received
     * */
    public Bitmap getBitmapFromURL(String src) {
        // Returns null when the URL is malformed or the connection or read fails (all
        // IOException). decodeStream also returns null when the bytes are not an image.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Declared native, so its native library must be loaded before any call.
     */
    public static native void sendMessageToJNI(String type, String value);

}
