/*
 * Receives the result of a load started by AppOpenAdManager.loadAd and writes it back into that
 * manager. Both outcomes clear isLoading, so a later loadAd call can start a new request.
 */
package dev.norvanex.app;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.owner = appOpenAdManager;
    }

    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.owner.appOpenAd = appOpenAd;
        this.owner.isLoading = false;
        // This timestamp is what loadAd compares against to skip reloading while the stored ad is
        // still fresh.
        this.owner.loadTime = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
    }
}
