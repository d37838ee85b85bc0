// Stand-in for a library logging helper: logs the message and value under the tag.
package com.applovin.shadow.okhttp3;

import android.util.Log;

public class a_2 {
    public static void z(String message, String value, String tag) {
        Log.d(tag, message + value);
    }
}
