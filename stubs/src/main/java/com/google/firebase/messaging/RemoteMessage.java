// Stand-in for a push message: a the message bundle, b the data payload and c the notification,
// both filled on first use by the service.
package com.google.firebase.messaging;

import android.os.Bundle;

import collection.DataMap;
import notice.Logger;

public class RemoteMessage {
    public final Bundle a;
    public DataMap b;
    public Logger c;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }
}
