/*
 * Broadcast receiver that posts a local notification with a custom layout whose picture rotates
 * through five drawables and reopens AppActivity when tapped. onReceive always posts with empty
 * message text. showNotification builds the content intent, the RemoteViews and the builder, and
 * on Android O and later it registers the channel the builder names. setnotificationImage keeps
 * its position in AppPreference, so the rotation continues across broadcasts.
 */
package org.cocos2dx.cpp;

import dev.norvanex.app.AppActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.casualgames.CandyCrunch.R;

public class LocalNotification extends BroadcastReceiver {
    String mText;
    RemoteViews remoteView;
    private Uri notifsound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("receiver", "in");
        // Passes an empty message, so a broadcast always produces empty content text.
        showNotification(context, "");
    }

    public void showNotification(Context context, String MessageText) {
        Intent notificationIntent = new Intent(context, AppActivity.class);
        PendingIntent contentIntent = null;

        // FLAG_IMMUTABLE is only available from API 23. With request code 1019 and FLAG_ONE_SHOT,
        // the intent can be used once.
        if(Build.VERSION.SDK_INT>=23) {
            contentIntent = PendingIntent.getActivity(context,
                    1019, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            contentIntent = PendingIntent.getActivity(context,
                    1019, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // remoteView must be assigned before setnotificationImage runs, because that method sets
        // the image inside it.
        remoteView = new RemoteViews(context.getPackageName(),R.layout.custom_notification_layout);
        setnotificationImage();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context,
                        context.getString(R.string.local_notification_id))
                        .setSmallIcon(R.drawable.ic_stat_notifications)
                        .setLargeIcon(bm)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(MessageText)
                        .setContent(remoteView);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setSound(notifsound);
        mBuilder.setAutoCancel(true);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O, and the channel id comes from the same string resource as
        // the builder's. Creating an existing channel again does not change its sound, so the
        // sound set here applies only on first creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.local_notification_id),
                    "localnotification", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(notifsound, audioAttributes);
            nm.createNotificationChannel(channel);
        }
        // The fixed id 109 makes each new notification replace the previous one instead of
        // stacking.
        nm.notify(109, mBuilder.build());
    }

    // Cycles through the five notification images, picking a random one once past the end
    void setnotificationImage()
    {
        // An unset preference gives 0, which matches no branch below, so notification1 is shown
        // and 1 is stored.
        int currentSeq = AppPreference.getInstance().getNotifyImageId();

        // Values above 5 are replaced by a random 1 to 5. For example, 6 might become 3: image 3
        // is shown and 4 is stored, and the sequence then runs on to 5 before picking again.
        if (currentSeq > 5)
            currentSeq = generate(1, 5);

        int resultId = R.drawable.notification1;

        if (currentSeq == 1)
            resultId = R.drawable.notification1;
        else if (currentSeq == 2)
            resultId = R.drawable.notification2;
        else if (currentSeq == 3)
            resultId = R.drawable.notification3;
        else if (currentSeq == 4)
            resultId = R.drawable.notification4;
        else if (currentSeq == 5)
            resultId = R.drawable.notification5;

        remoteView.setImageViewResource(R.id.image, resultId);

        // Stores the next position; 5 stores 6, which triggers the random pick on the next call.
        AppPreference.getInstance().setNotificationSeqImageId(currentSeq+1);
    }

    public static int generate(int min, int max) {
        // Math.random is in [0, 1). For min 1 and max 5 it is multiplied by 5 and truncated to 0
        // through 4, giving 1 through 5 inclusive.
        return min + (int)(Math.random() * ((max - min) + 1));
    }

}
