/*
 * Manages one bottom-anchored adaptive banner through static state shared by all callers. The
 * constructor must run first: it stores the context (which must be an AppActivity), adds the
 * container to the activity's content and decides whether to use the test ad unit. loadBannerAd
 * creates a hidden AdView and requests an ad. GameAdListener re-attaches the view when the ad
 * loads. displayBannerAds and hideBannerAds switch visibility on the UI thread.
 */
package com.fenrotor.Game.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dev.norvanex.app.AppActivity;

public class GameAds {

    static boolean isDebug;
    private static Context mContext;
    private static SharedPreferences sharedPref;

    private static RelativeLayout mAd_layout;
    /**
     * One params object is shared by the container added in the constructor and every banner added
     * in setAdLayout.
     */
    final static RelativeLayout.LayoutParams mAd_layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private static AdView mAdView;
    /**
     * Used instead of the resource ad unit id whenever the app is debuggable.
     */
    private static String TestAdId = "ca-app-pub-3940256099942544/6300978111";
    private static final String TAG = "GoogleAds";

    public GameAds(Context context, RelativeLayout ad_layout) {
        mContext = context;
        mAd_layout = ad_layout;
        mAd_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((AppActivity) mContext).addContentView(mAd_layout, mAd_layout_params);
        // True only when the app's FLAG_DEBUGGABLE bit is set.
        isDebug = 0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public static void loadBannerAd() {
        Log.e(TAG, "loadBannerAd() called");
        // Every call replaces the previous AdView. setAdLayout below removes the old one from the
        // container.
        mAdView = new AdView(mContext);
        sharedPref = mContext.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        if (isDebug) {
            mAdView.setAdUnitId(TestAdId);
        } else {
            String Admob_add_Id = mContext.getResources().getString(R.string.admob_add_index);
            mAdView.setAdUnitId(Admob_add_Id);
        }
        mAdView.setAdListener(new GameAdListener(mContext));
        setAdLayout();

        if (!mAdView.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // The banner starts GONE and stays hidden after loading until displayBannerAds makes it
        // visible.
        mAdView.setVisibility(View.GONE);
    }

    public static void displayBannerAds() {
        ((AppActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "displayBannerAds called");
                if (mAdView != null) {
                    setAdLayout();
                    mAdView.setVisibility(View.VISIBLE);
                    Log.e(TAG, " displayBannerAds() called mAdView" + mAdView);
                } else {
                    // When no view exists yet, this only starts a load, which leaves the banner
                    // hidden, so a later call is needed to show it.
                    loadBannerAd();
                }
            }
        });
    }

    public static void hideBannerAds() {
        ((AppActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    // INVISIBLE hides the banner but keeps its space in the layout, unlike the
                    // GONE used after loading.
                    mAdView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static AdView getmAdView() {
        return mAdView;
    }


    public static void setAdLayout() {
        mAd_layout_params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mAd_layout_params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mAd_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAd_layout_params.setMargins(0, 0, 0, 0);

        // Clearing the container before adding prevents adding the same view twice. addView throws
        // if the view already has a parent.
        mAd_layout.removeAllViews();
        if (mAdView != null) {
            mAd_layout.addView(mAdView, mAd_layout_params);
            mAd_layout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Does nothing unless the view's current params support margins.
     */
    private void setBottomMargins(AdView adView, int Margins) {
        ViewGroup.LayoutParams adLayout = adView.getLayoutParams();
        if (adLayout instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) adView.getLayoutParams())
                    .setMargins(0, 0, 0, Margins);
            adView.requestLayout();
        }
    }

    /**
     * The new view is not attached until setAdLayout runs.
     */
    public static void setmAdView(AdView mAdView) {
        GameAds.mAdView = mAdView;
    }

    public static AdSize getAdSize() {
        Display display = ((AppActivity)mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }
}
