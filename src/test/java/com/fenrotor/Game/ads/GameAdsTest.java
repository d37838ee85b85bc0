/*
 * Tests the banner ad helper against a started app. startWith sets or clears the debuggable flag
 * before the activity starts, so AppActivity.isDebug and the banner's unit follow it. Tests drive
 * the static GameAds calls, run queued UI work with idle and check the banner's unit, visibility
 * and parent layout.
 */
package com.fenrotor.Game.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import dev.norvanex.app.AppActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.GameTest;

public class GameAdsTest extends GameTest {

    private AppActivity startWith(boolean debuggable) {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // Only the debuggable bit changes; other flags keep their values.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        return startApp();
    }

    @Test
    public void bannerLoadsHiddenThenShowsAndHides() {
        startWith(true);
        GameAds.loadBannerAd();
        AdView banner = GameAds.getmAdView();
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        // The banner starts GONE and becomes VISIBLE only after displayBannerAds; hideBannerAds
        // leaves it INVISIBLE, so it keeps its layout space.
        assertEquals(View.GONE, banner.getVisibility());

        idle();
        GameAds.displayBannerAds();
        idle();
        ViewGroup layout = (ViewGroup) banner.getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, layout.getChildCount());

        GameAds.hideBannerAds();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void releaseBuildUsesItsOwnUnitAndKeepsOneBanner() {
        AppActivity app = startWith(false);
        GameAds.loadBannerAd();
        // Loading twice must still leave one banner in the layout.
        GameAds.loadBannerAd();
        idle();

        AdView banner = GameAds.getmAdView();
        assertEquals(app.getString(R.string.admob_add_index), banner.getAdUnitId());
        assertEquals(1, ((ViewGroup) banner.getParent()).getChildCount());
    }

    @Test
    public void failedLoadReloadsOnlyWhenOnline() {
        startWith(true);
        // The next load fails; with a network present, the failure makes a new AdView replace the
        // failed one.
        MobileAds.loadError = new LoadAdError("No fill");
        GameAds.loadBannerAd();
        AdView failed = GameAds.getmAdView();
        MobileAds.loadError = null;
        idle();
        assertNotSame(failed, GameAds.getmAdView());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, a failed load leaves the same AdView in place.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MobileAds.loadError = new LoadAdError("No fill");
        GameAds.loadBannerAd();
        AdView offline = GameAds.getmAdView();
        idle();
        assertSame(offline, GameAds.getmAdView());
    }
}
