/*
 * Tests the app-open ad manager and its full-screen callback. AppOpenAd.loads counts every load
 * request, so each test takes the count before acting and checks how many loads were added.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;

import support.GameTest;

public class AppOpenAdTest extends GameTest {

    @Test
    public void loadIsSkippedWhileLoadingAndWhileTheAdIsFresh() {
        AppActivity app = startApp();
        AppOpenAdManager manager = new AppOpenAdManager(app);
        int before = AppOpenAd.loads;

        manager.loadAd(app);
        manager.loadAd(app);
        // The second call while the first load is pending adds no load.
        assertEquals(before + 1, AppOpenAd.loads);
        idle();
        assertNotNull(manager.appOpenAd);
        assertFalse(manager.isLoading);

        manager.loadAd(app);
        // A fresh ad blocks reloads; moving loadTime 4 hours back makes it old enough that a new
        // load starts.
        assertEquals(before + 1, AppOpenAd.loads);
        manager.loadTime -= 4 * 60 * 60 * 1000L;
        manager.loadAd(app);
        assertEquals(before + 2, AppOpenAd.loads);
    }

    @Test
    public void dismissAndFailedShowClearTheAdAndReload() {
        AppActivity app = startApp();
        AppOpenAdManager manager = app.appOpenAdManager;
        AppOpenFullScreenCallback callback = new AppOpenFullScreenCallback(manager, new AdShowCompleteListener(), app);
        int before = AppOpenAd.loads;

        manager.isShowing = true;
        // Dismissal clears the ad and the showing flag and starts one new load.
        callback.onAdDismissedFullScreenContent();
        assertNull(manager.appOpenAd);
        assertFalse(manager.isShowing);
        assertEquals(before + 1, AppOpenAd.loads);

        idle();
        // A failed show likewise clears the ad and starts another load.
        callback.onAdFailedToShowFullScreenContent(new AdError("Show failed"));
        assertNull(manager.appOpenAd);
        assertEquals(before + 2, AppOpenAd.loads);
    }

    @Test
    public void adShowsOnceThePriorityIsReached() {
        AppActivity app = startApp();
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        // With threshold 2, priority 1 leaves the ad unshown and the flag false; priority 2 shows
        // it in this activity with the full-screen callback set.
        app.mAdPriority = 2;

        app.showAdOnPriority(1);
        assertNull(ad.shownIn);
        assertFalse(app.appOpenAdManager.isShowing);

        app.showAdOnPriority(2);
        assertSame(app, ad.shownIn);
        assertTrue(ad.callback instanceof AppOpenFullScreenCallback);
        assertTrue(app.appOpenAdManager.isShowing);
    }
}
