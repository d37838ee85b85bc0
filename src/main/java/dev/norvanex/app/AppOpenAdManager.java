/*
 * Holds the state of one app-open ad and starts loads through the Mobile Ads SDK. loadAd sets
 * isLoading and hands itself to an AppOpenLoadCallback, which stores the ad and its load time, or
 * only clears the flag on failure. AppOpenFullScreenCallback later drops the ad and calls loadAd
 * again after the ad is dismissed or fails to show.
 */
package dev.norvanex.app;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdManager {
    public final AppActivity activity;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    public AppOpenAdManager(AppActivity activity) {
        this.activity = activity;
        this.appOpenAd = null;
        this.isLoading = false;
        this.isShowing = false;
        this.loadTime = 0L;
    }

    public final void loadAd(Context context) {
        // Returning while isLoading is set keeps a second request from starting before the load
        // callback clears the flag.
        if (this.isLoading) {
            // No-op
        } else if (this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L) {
            // No-op: a loaded ad is less than four hours old
        } else {
            String adUnitId = this.activity.isDebug ? "ca-app-pub-3940256099942544/9257395921" : "YOUR_APP_OPEN_AD_UNIT_ID";
            // Set before load, so repeat calls return early until onAdLoaded or onAdFailedToLoad
            // resets it.
            this.isLoading = true;
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
        }
    }
}
