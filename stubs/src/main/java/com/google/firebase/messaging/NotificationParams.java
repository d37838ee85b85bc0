// Stand-in for the push messaging bundle reader: the notification part travels in "gcm.n."
// keys, e.g. "gcm.n.title".
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return true;
            }
        }
        return false;
    }

    public String getString(String name) {
        return bundle.getString("gcm.n." + name);
    }
}
