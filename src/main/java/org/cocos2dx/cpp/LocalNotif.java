package org.cocos2dx.cpp;

import dev.norvanex.app.AppActivity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.casualgames.CandyCrunch.R;

/**
 * Posts the scheduled message only when the game is not in the foreground.
 */
public class LocalNotif extends BroadcastReceiver {

    NotificationManager nm;

    public void onReceive(Context context, Intent intent) {

        nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The running task list holds only this app's own tasks, so the game's process state tells
        // whether it is in front.
        ActivityManager.RunningAppProcessInfo gameProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(gameProcess);

        // Only notify when the game is not in the foreground
        if(gameProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        {

            Intent intent1 = new Intent(context, AppActivity.class);

            // CLEAR_TOP with SINGLE_TOP brings back a running AppActivity instead of stacking a
            // new one.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent contentIntent = null;

            // FLAG_IMMUTABLE exists only from API 23.
            if(Build.VERSION.SDK_INT>=23) {
                // ONE_SHOT lets this PendingIntent fire only once.
                contentIntent = PendingIntent.getActivity(context
                        , 0, intent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                contentIntent = PendingIntent.getActivity(context
                        , 0, intent1, PendingIntent.FLAG_ONE_SHOT);
            }

            String msg = null;
            String title = null;

            // Missing extras leave a null title and message.
            try {
                msg = intent.getStringExtra("NOTIFICATION_MSG");
                title = intent.getStringExtra("NOTIFICATION_TITLE");
            }
            catch (Exception e) {
            }


            Notification noti = new NotificationCompat.Builder(context)
                    .setContentTitle(title).setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent).setAutoCancel(true).build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed id 0, so each new notification from this receiver replaces the previous one.
            notificationManager.notify(0, noti);
        }
    }
}
