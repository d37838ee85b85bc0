/*
 * Reacts to an app-open ad's full-screen events by resetting the shared AppOpenAdManager and
 * starting the next load. Dismissal and show failure take the same steps: drop the stored ad,
 * clear isShowing, log, then call loadAd with the stored activity. A successful show only logs.
 */
package dev.norvanex.app;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, AdShowCompleteListener adShowCompleteListener, Activity activity) {
        this.manager = appOpenAdManager;
        this.activity = activity;
    }

    public final void onAdDismissedFullScreenContent() {
        // Clearing appOpenAd first matters, because loadAd returns without loading while an ad is
        // held and is younger than its age limit, e.g. one shown an hour after loading.
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.manager.loadAd(this.activity);
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.appOpenAd = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.manager.loadAd(this.activity);
    }

    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
