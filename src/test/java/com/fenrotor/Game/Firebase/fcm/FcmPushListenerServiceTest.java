/*
 * Tests how the push service turns an incoming message into a posted notification. Each test
 * builds a RemoteMessage from a bundle of gcm.n notification keys and plain data keys, calls
 * onMessageReceived directly and reads the notification posted with id 0 from the shadow
 * notification manager. The cases cover a picture fetched from a local HTTP server, a picture
 * address that cannot be fetched, and a message carrying data only.
 */
package com.fenrotor.Game.Firebase.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.GameTest;

public class FcmPushListenerServiceTest extends GameTest {
    private final FcmPushListenerService service = Robolectric.setupService(FcmPushListenerService.class);

    private Notification posted() {
        // Fetches the notification under id 0, the id every test expects the service to post with.
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 PNG is enough for the service to decode a picture.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void messageWithNotificationShowsTitleBodyPictureAndCarriesType() throws Exception {
        byte[] image = png();
        // Port 0 lets the system pick a free loopback port, read back below to build the picture
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/picture.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.start();
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("gcm.n.title", "New levels");
        bundle.putString("gcm.n.body", "Ten new levels are waiting");
        bundle.putString("gcm.n.image", "http://127.0.0.1:" + server.getAddress().getPort() + "/picture.png");
        // The data key type must become both an extra and the action of the intent the
        // notification opens.
        bundle.putString("type", "open_shop");
        try {
            service.onMessageReceived(new RemoteMessage(bundle));
        } finally {
            server.stop(0);
        }

        Notification notification = posted();
        assertEquals("New levels", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new levels are waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("open_shop", opened.getStringExtra("type"));
        assertEquals("open_shop", opened.getAction());
    }

    @Test
    public void pictureThatCannotBeFetchedStillPostsTheMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.title", "Daily gift");
        bundle.putString("gcm.n.body", "Collect it now");
        // A bare file name cannot be fetched; the notification must still post with its title and
        // text but no picture.
        bundle.putString("gcm.n.image", "no-such-picture.png");
        service.onMessageReceived(new RemoteMessage(bundle));

        Notification notification = posted();
        assertEquals("Daily gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Collect it now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void dataOnlyMessageUsesTheAppNameAndNoText() {
        Bundle bundle = new Bundle();
        // Only data and no notification keys, so the title falls back to the app name and there is
        // no text, picture or type extra.
        bundle.putString("score", "10");
        service.onMessageReceived(new RemoteMessage(bundle));

        Notification notification = posted();
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.get(Notification.EXTRA_TEXT));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("type"));
    }
}
