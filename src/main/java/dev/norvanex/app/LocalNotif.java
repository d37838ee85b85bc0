package dev.norvanex.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Shows a notification built from the title and message extras unless this app is in front.
 */
public class LocalNotif extends BroadcastReceiver {

	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {

		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

 
		// The running task list holds only this app's own tasks, so the app's process state tells
		// whether it is in the foreground.
		ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(appProcess);
		if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)// skip the notification while the app is in the foreground
		{
			return;
		}

		Intent intent1 = new Intent(context, AppActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		// Both stay null if the extras are missing.
		String mNotificationMessage = null;
		String mNotificationTitle = null;
		try {

			mNotificationMessage = intent.getStringExtra("NOTIFICATION_MSG");
			mNotificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");

		} catch (Exception e) {
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, (String) null);

		mBuilder.setContentTitle(mNotificationTitle);
		mBuilder.setContentText(mNotificationMessage);
		mBuilder.setSmallIcon(R.mipmap.ic_launcher);
		mBuilder.setContentIntent(pIntent);
		mBuilder.setAutoCancel(true);
		Notification notification = mBuilder.build();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 0, so each new notification replaces the one before it.
		notificationManager.notify(0, notification);
	}
}
