/*
 * Tests AppActivity start-up and sign-in. Starting the app must leave every service it creates set
 * up once, including one auth listener, one app-open load, one update listener and one rater
 * launch. With no stored account a sign-in request with code 9001 starts and the game clients
 * appear only after its result; a stored account skips that, and destroying the activity removes
 * the auth listener.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenrotor.Game.inappbilling.QuizGameInApp;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import support.GameTest;

public class AppActivityTest extends GameTest {

    @Test
    public void createsAndStartsItsParts() {
        AppActivity app = startApp();

        assertSame(app, AppActivity.mContext);
        assertNotNull(app.mFirebaseRemoteConfig.h.c.c());
        assertNotNull(QuizGameInApp.getmHelper());
        assertEquals(1, FirebaseAuth.getInstance().c.size());
        assertTrue(MobileAds.initialized);
        assertEquals(1, AppOpenAd.loads);
        assertEquals(1, ((R3.e_2) app.appUpdateManager).listeners.size());
        assertEquals(1L, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

        ShadowActivity.IntentForResult signIn = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // The clients stay null until the sign-in result arrives.
        assertNull(app.mAchievementsClient);
        shadowOf(app).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "player@example.com"));
        // The sign-in task completes on the looper, so idle must run before the clients are set.
        idle();
        assertSame(GoogleSignIn.lastSignedIn.achievements, app.mAchievementsClient);
        assertSame(GoogleSignIn.lastSignedIn.leaderboards, app.mLeaderboardsClient);
    }

    @Test
    public void signedInAccountGivesClientsWithoutAskingAgain() {
        GoogleSignIn.lastSignedIn = new GoogleSignInAccount("player@example.com");
        AppActivity app = startApp();

        // No activity is started when an account is already stored.
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        assertSame(GoogleSignIn.lastSignedIn.leaderboards, app.mLeaderboardsClient);
    }

    @Test
    public void destroyStopsListeningForSignIn() {
        Robolectric.buildActivity(AppActivity.class).setup().destroy();
        assertEquals(0, FirebaseAuth.getInstance().c.size());
    }
}
