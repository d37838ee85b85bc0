// Stand-in for a push message: a the message bundle, b the data payload and c the notification,
// both filled on first use by the service.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public final Bundle a;
    public Map<String, String> b;
    public Notification c;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }

    /** A push message's notification part. */
    public static class Notification {
        public final String title;
        public final String body;
        public final String imageUrl;

        public Notification(NotificationParams params) {
            title = params.getString("title");
            body = params.getString("body");
            imageUrl = params.getString("image");
        }
    }
}
