/*
 * Listens to banner ad events: it logs each one, attaches the view to the layout when an ad loads,
 * and after a failed load reloads only while the device has an active network connection.
 */
package com.fenrotor.Game.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class GameAdListener extends AdListener {
    private static final String TAG = "GoogleAds";

    private Context mContext;
    public GameAdListener(Context context){
        mContext = context;
    }

    /**
     * Counts as connected only when an active network exists and reports itself connected. A null
     * active network means offline.
     */
    public boolean isConnected(Context context){
        ConnectivityManager         connection = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connection.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG,"onAdLoaded");
        // Re-attaches the freshly loaded view to the bottom container.
        GameAds.setAdLayout();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.d(TAG,"onAdFailedToLoad: "+adError);
        // Each retry builds a brand-new AdView through loadBannerAd. While the device is online,
        // repeated failures keep reloading with no limit or delay.
        if(isConnected(mContext)) {
            GameAds.loadBannerAd();
        }
    }

    @Override
    public void onAdOpened() {
        Log.d(TAG,"onAdOpened");
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG,"onAdClosed");
    }
}
