/*
 * Broadcast receiver that posts a notification with a custom layout each time it receives a
 * broadcast. The layout's image rotates through five drawables using an index kept in
 * AppPreference. On Android O and later, a channel with the default notification sound is created
 * before posting. The remoteView field is shared by showNotification and setnotificationImage, so
 * it must be built before the image is set.
 */
package dev.norvanex.app;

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

import channels.ChannelFactory;

public class LocalNotification extends BroadcastReceiver{
	
    String mText;
    RemoteViews remoteView;
    private Uri notifsound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    
    

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("receiver", "in");
        // The posted text is always empty; the title comes from the app_name string.
        showNotification(context,"");

    }

    
    public static int generate(int min,int max){
		
		 // Yields an integer in min..max inclusive. For generate(1,5), Math.random() times 5 lies
		 // in [0,5), truncates to 0..4, and adding 1 gives 1..5.
		 int mRand = min + (int)(Math.random() * (max-min+1));
		 return mRand;
	 
	}
    
    
	public void setnotificationImage()
    {
    	int mImageId=R.drawable.notfication_image1;
    	int mRandomNumber;
    	mRandomNumber=AppPreference.getInstance().getNotifyImageId();
    	
    	// Indexes past 5 restart at a random image from 1 to 5.
    	if(mRandomNumber > 5)
    	{
    		mRandomNumber=generate(1,5);
    	}
    	
    	// An index of 0 or below matches no case and keeps image1 from the initial value.
    	switch(mRandomNumber) {
		
		case 1:
			mImageId=R.drawable.notfication_image1;
			break;
			
		case 2:
			mImageId=R.drawable.notfication_image2;
			break;
			
		case 3:
			mImageId=R.drawable.notfication_image3;
			break;
			
		case 4:
			mImageId=R.drawable.notfication_image4;
			break;
			
		case 5:
			mImageId=R.drawable.notfication_image5;
			break;
		}
    	
		 remoteView.setImageViewResource(R.id.notifyImage, mImageId);
		 // Saves the next index. For example, 3 shows image3 and stores 4, while 5 stores 6, so
		 // the following call picks at random. The stored default 0 shows image1 and stores 1,
		 // which shows image1 again.
		 AppPreference.getInstance().setNotificationSeqImageId(mRandomNumber+1);
    }
    
    public void showNotification(Context context, String message){

		Intent intent1 = new Intent(context,AppActivity.class);

        int currentapiVersion = Build.VERSION.SDK_INT;

        // One-shot, immutable intent that opens AppActivity when the notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 1019,
                intent1, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
            R.mipmap.ic_launcher);
        remoteView = new RemoteViews(context.getPackageName(),R.layout.notification_layout);
        setnotificationImage();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,context.getString(R.string.default_notification_channel_id));
        mBuilder.setSmallIcon(R.drawable.notification_icon);
        mBuilder.setLargeIcon(icon);
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText(message);
        mBuilder.setContent(remoteView);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSound(notifsound);
        mBuilder.setAutoCancel(true);

        NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The channel id matches the one given to the builder, so
        // the notification is posted in that channel.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
          AudioAttributes audioAttributes = new AudioAttributes.Builder()
                 .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                 .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                 .build();

          com.applovin.shadow.okio.a_2.z();
          NotificationChannel channel = ChannelFactory.createChannel(context.getString(R.string.default_notification_channel_id));
          channel.setSound(notifsound, audioAttributes);
          notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 109 makes each new notification replace one still showing.
        notificationManager.notify(109, mBuilder.build());
	}
	
}
