/*
 * Tests the broadcast receivers that post notifications. The message receivers post a title and
 * text only when the game is not in front, and the reminder receivers choose an image for a custom
 * content view. gameInFront seeds ActivityManager's task and process lists. postMessage sends the
 * title and message extras and reads notification 0 back. shownImage inflates a notification's
 * RemoteViews to see which drawable resource an ImageView got. AppPreference's stored image index
 * carries state from one reminder call to the next.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Process;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.GameTest;

public class NotificationTest extends GameTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The NotificationManager is shadowed by Robolectric, so posted notifications can be read back
     * by id.
     */
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** As on Android 5 and later, the task list holds only the game's own task, wherever it is. */
    private void gameInFront(boolean inFront) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context.getPackageName(), "Main");
        // The process entry uses this process's own package and pid. FOREGROUND or CACHED
        // importance is the only thing that differs between the two cases.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        game.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(game));
    }

    private Notification postMessage(BroadcastReceiver receiver) {
        receiver.onReceive(context, new Intent().putExtra("NOTIFICATION_TITLE", "Daily bonus")
                .putExtra("NOTIFICATION_MSG", "Come back and play"));
        // Id 0 reads back null when the receiver posted nothing.
        return shadowOf(manager).getNotification(0);
    }

    private int shownImage(Notification notification, int imageViewId) {
        // Applying the RemoteViews to a throwaway FrameLayout inflates them, so the ImageView's
        // drawable and the resource it came from can be inspected.
        ImageView image = notification.contentView.apply(context, new FrameLayout(context)).findViewById(imageViewId);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void messageIsPostedOnlyWhenTheGameIsNotInFront() {
        gameInFront(true);
        assertNull(postMessage(new LocalNotif()));

        gameInFront(false);
        Notification notification = postMessage(new LocalNotif());
        assertEquals("Daily bonus", shadowOf(notification).getContentTitle().toString());
        assertEquals("Come back and play", shadowOf(notification).getContentText().toString());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void olderMessageReceiverPostsTheSame() {
        gameInFront(false);
        Notification notification = postMessage(new org.cocos2dx.cpp.LocalNotif());
        assertEquals("Daily bonus", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void reminderRotatesFiveImagesThenPicksAtRandom() {
        // Seeding index 1 starts the rotation at the first image. On call n (0 to 4) image n is
        // shown and the stored index becomes n+2. For example, the third call shows image 3 and
        // stores 4.
        AppPreference.getInstance().setNotificationSeqImageId(1);
        List<Integer> images = Arrays.asList(R.drawable.notfication_image1, R.drawable.notfication_image2,
                R.drawable.notfication_image3, R.drawable.notfication_image4, R.drawable.notfication_image5);
        for (int call = 0; call < 6; call++) {
            new LocalNotification().onReceive(context, new Intent());
            Notification notification = shadowOf(manager).getNotification(109);
            int shown = shownImage(notification, R.id.notifyImage);
            // From the sixth call any of the five images may appear. The stored index is still the
            // shown image's position plus 2, so image 2 stores 3.
            if (call < 5) {
                assertEquals(images.get(call), Integer.valueOf(shown));
                assertEquals(call + 2, AppPreference.getInstance().getNotifyImageId());
            } else {
                assertTrue(images.contains(shown));
                assertEquals(images.indexOf(shown) + 2, AppPreference.getInstance().getNotifyImageId());
            }
        }
        // The last reminder is titled with the app name and posted on the default channel, which
        // must exist on the manager.
        Notification notification = shadowOf(manager).getNotification(109);
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void olderReminderShowsTheFirstImageTwiceThenTheSecond() {
        org.cocos2dx.cpp.LocalNotification reminder = new org.cocos2dx.cpp.LocalNotification();
        // Each of the three calls replaces notification 109, and its image is read through the
        // view with id image.
        int[] expected = {R.drawable.notification1, R.drawable.notification1, R.drawable.notification2};
        for (int image : expected) {
            reminder.onReceive(context, new Intent());
            assertEquals(image, shownImage(shadowOf(manager).getNotification(109), R.id.image));
        }
        // This channel comes from local_notification_id and is created with notification audio
        // usage.
        assertEquals(context.getString(R.string.local_notification_id), shadowOf(manager).getNotification(109).getChannelId());
        assertEquals(AudioAttributes.USAGE_NOTIFICATION,
                manager.getNotificationChannel(context.getString(R.string.local_notification_id)).getAudioAttributes().getUsage());
    }
}
