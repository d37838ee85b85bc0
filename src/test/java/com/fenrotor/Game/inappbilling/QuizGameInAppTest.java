/*
 * Tests in-app purchases through the activity. Starting the app first queues the sign-in screen,
 * which each test pops off; a buy call then starts a purchase flow with request code 10001 that
 * the test answers with RESULT_OK. A product is consumed and reported to the game only if the
 * helper was told it was paid, and owned products found at setup are consumed only when the app
 * sells them.
 */
package com.fenrotor.Game.inappbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenrotor.Game.inappbilling.utils.IabHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norvanex.app.AppActivity;

import java.util.Arrays;
import java.util.Collections;

import natives.Natives;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import support.GameTest;

public class QuizGameInAppTest extends GameTest {

    private static void finishPurchase(AppActivity app, String sku) {
        ShadowActivity.IntentForResult flow = shadowOf(app).getNextStartedActivityForResult();
        // 10001 is the billing flow's own code, distinct from the sign-in code 9001.
        assertEquals(10001, flow.requestCode);
        assertEquals(sku, flow.intent.getStringExtra(IabHelper.EXTRA_SKU));
        shadowOf(app).receiveResult(flow.intent, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void purchaseIsUnpaidUnlessPaid() {
        AppActivity app = startApp();
        // Discards the sign-in request queued by onCreate so the next started activity is the
        // purchase flow.
        shadowOf(app).getNextStartedActivityForResult();

        QuizGameInApp.buyCallBack1();
        finishPurchase(app, "pointscoins50");
        assertEquals(Collections.emptyList(), QuizGameInApp.getmHelper().consumed);
        // Calls after the first recorded one must be none, so the unpaid purchase never reached
        // the game.
        assertEquals(Collections.emptyList(), Natives.calls.subList(1, Natives.calls.size()));

        QuizGameInApp.getmHelper().pay("pointscoins150");
        QuizGameInApp.buyCallBack2();
        finishPurchase(app, "pointscoins150");
        assertEquals(Collections.singletonList("pointscoins150"), QuizGameInApp.getmHelper().consumed);
        assertTrue(Natives.calls.contains("onPurchaseSuccess(pointscoins150)"));
    }

    @Test
    public void purchaseByIdReachesTheGame() {
        AppActivity app = startApp();
        shadowOf(app).getNextStartedActivityForResult();
        QuizGameInApp.getmHelper().pay("bigsale5");

        QuizGameInApp.buyCallBackWithID("bigsale5");
        finishPurchase(app, "bigsale5");
        assertTrue(Natives.calls.contains("onPurchaseSuccess(bigsale5)"));
    }

    @Test
    public void ownedItemsFoundAtSetupAreConsumed() {
        // Remote config gives the promo product the id promo_mega, which makes it a product the
        // app sells; not_sold_here is skipped.
        FirebaseRemoteConfig.serverValues.put("promo_mega_android_ID", "promo_mega");
        AppActivity app = startApp();
        new QuizGameInApp(app).init();
        QuizGameInApp.getmHelper().own("noads");
        QuizGameInApp.getmHelper().own("promo_mega");
        QuizGameInApp.getmHelper().own("not_sold_here");
        idle();

        assertEquals(Arrays.asList("noads", "promo_mega"), QuizGameInApp.getmHelper().consumed);
    }
}
