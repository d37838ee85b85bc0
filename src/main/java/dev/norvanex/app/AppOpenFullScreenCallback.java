package dev.norvanex.app;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;

    /**
     * The completion listener argument is not kept; only the manager and the activity are stored.
     */
    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, AdShowCompleteListener adShowCompleteListener, Activity activity) {
        this.manager = appOpenAdManager;
        this.activity = activity;
    }

    /**
     * Drops the shown ad, clears isShowing, then requests a new one. Because appOpenAd is now
     * null, loadAd skips its age check.
     */
    public final void onAdDismissedFullScreenContent() {
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        String str = "onAdDismissedFullScreenContent.";
        Log.d((String)"AppOpenAdManager", (String)str);
        this.manager.loadAd(this.activity);
    }

    /**
     * Same reset as on dismissal, so a failed show also starts a reload.
     */
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        String str = "AppOpenAdManager";
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = "onAdFailedToShowFullScreenContent: ";
        String string3 = adError.getMessage();
        Object object = (stringBuilder = stringBuilder.append(string2)).append(string3);
        String string4 = object.toString();
        Log.d((String)str, (String)string4);
        this.manager.loadAd(this.activity);
    }

    public final void onAdShowedFullScreenContent() {
        String str = "onAdShowedFullScreenContent.";
        Log.d((String)"AppOpenAdManager", (String)str);
    }
}
