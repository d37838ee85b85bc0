// Stand-in for the ads service: loads answer on the main looper without network. A test sets
// loadError to make the next loads fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean initialized;
    public static LoadAdError loadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        answer(() -> {
            initialized = true;
            listener.onInitializationComplete(new InitializationStatus());
        });
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
