package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Makes the notification channel the app's notifications are posted on.
 */
public class ChannelFactory {

    public static NotificationChannel createChannel(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
