/*
 * Checks how game-service calls reach Google Play Games clients. It covers where scores go
 * depending on whether a leaderboards client is stored, achievement unlocks, increments and
 * toasts, and the result-returning screens that IntentResultListener starts. Each test starts the
 * app and then invokes the tasks or listeners directly.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.GameTest;

public class GameServicesTest extends GameTest {

    @Test
    public void scoreGoesToTheStoredClientOrToTheLastAccount() {
        AppActivity app = startApp();
        String board = app.getString(R.string.leaderboard_arcade_champ);
        // With mLeaderboardsClient still null, the score of 4200 goes to the last signed-in
        // account's leaderboards under the arcade board id.
        GoogleSignIn.lastSignedIn = new GoogleSignInAccount("player@example.com");

        new ActionTask(4200, 0).run();
        assertEquals(Long.valueOf(4200), GoogleSignIn.lastSignedIn.leaderboards.scores.get(board));

        // Once a client is stored, 5100 goes to it and the account keeps 4200, so the stored
        // client takes precedence.
        app.mLeaderboardsClient = new LeaderboardsClient();
        new ActionTask(5100, 0).run();
        assertEquals(Long.valueOf(5100), app.mLeaderboardsClient.scores.get(board));
        assertEquals(Long.valueOf(4200), GoogleSignIn.lastSignedIn.leaderboards.scores.get(board));
    }

    @Test
    public void achievementsUnlockIncrementAndToast() {
        AppActivity app = startApp();
        app.mAchievementsClient = new AchievementsClient();

        // Code 0 of AchievementToastTask unlocks by id. The two StringActionTask code-0 calls add
        // 3 and then 2 steps, giving 5. Code 1 of AchievementToastTask shows its text as a toast.
        new AchievementToastTask("ach_first_win", 0).run();
        new StringActionTask(3, "ach_collector", 0).run();
        new StringActionTask("ach_collector", 2, 0).run();
        new AchievementToastTask("Well played!", 1).run();

        assertTrue(app.mAchievementsClient.unlocked.contains("ach_first_win"));
        assertEquals(Integer.valueOf(5), app.mAchievementsClient.steps.get("ach_collector"));
        assertEquals("Well played!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultIntentsAreStartedWithRequest5001() {
        AppActivity app = startApp();
        // Drains any result-start made during startApp, so the loop below sees only the listeners'
        // intents.
        shadowOf(app).getNextStartedActivityForResult();

        new IntentResultListener(0).onSuccess(new Intent("show.achievements"));
        new IntentResultListener(1).onSuccess(new Intent("show.leaderboards"));
        // Kind 2 receives a b_2 instance. The loop then expects the leaderboards intent, then the
        // achievements intent, both with request code 5001, and nothing after them.
        new IntentResultListener(2).onSuccess(new com.google.firebase.storage.b_2());

        for (String action : new String[] {"show.leaderboards", "show.achievements"}) {
            ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
            assertEquals(action, started.intent.getAction());
            assertEquals(5001, started.requestCode);
        }
        assertNull(shadowOf(app).getNextStartedActivityForResult());
    }
}
