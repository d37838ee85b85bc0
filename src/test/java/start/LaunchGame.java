/*
 * Walks the start-up once under Robolectric, printing each result through say instead of
 * asserting. It seeds a Firebase account and Remote Config values, then runs the splash and its
 * hand-off and AppActivity's launch work. After that it feeds back the Google sign-in result,
 * shows a banner, posts a score, signs in with a Facebook token and makes two database calls. It
 * ends by printing every native call recorded. The main looper is idled after each step that posts
 * work, so queued tasks finish before the next read.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrotor.Game.Firebase.FirebaseAuthService;
import com.fenrotor.Game.Firebase.FirebaseDatabaseService;
import com.fenrotor.Game.ads.GameAds;
import com.fenrotor.Game.inappbilling.QuizGameInApp;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norvanex.app.ActionTask;
import dev.norvanex.app.AppActivity;
import dev.norvanex.app.GameSplash;

import java.io.File;

import natives.Natives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the game as the host would: the launcher GameSplash, then AppActivity, then a few calls
 * the game makes. Prints one line a step. Run: mvn -q -B test -Dtest=LaunchGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launch() {
        // The account is keyed by the token passed to handleFacebookAccessToken below. The config
        // values are what AppActivity's fetch will report, including ad priority 2.
        FirebaseAuth.accounts.put("demo-facebook-token", new q4.e_2("uid-demo", "fb-demo", "Demo Player"));
        FirebaseRemoteConfig.serverValues.put("promote_api_token", "demo-token");
        FirebaseRemoteConfig.serverValues.put("promote_api_url", "http://127.0.0.1/promoted");
        FirebaseRemoteConfig.serverValues.put("AD_PRIORITY", 2);

        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        ImageView image = (ImageView) shadowOf(splash).getContentView();
        say("GameSplash shows splash.jpg: " + (image.getDrawable() != null) + ", scale " + image.getScaleType());
        say("GameSplash game folder created: " + new File(Environment.getExternalStorageDirectory(), "CandyCrunch").isDirectory());
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("GameSplash started " + next.getComponent().getClassName() + " and finished: " + splash.isFinishing());

        // AppActivity is built with the splash's own outgoing intent.
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        idle();
        // The sign-in request is read before any result exists. It is later answered with
        // RESULT_OK and an email extra.
        ShadowActivity.IntentForResult signIn = shadowOf(app).getNextStartedActivityForResult();
        say("AppActivity is mContext: " + (AppActivity.mContext == app));
        say("AppActivity fetched remote config: ad priority " + app.mAdPriority);
        say("AppActivity set up billing: " + (QuizGameInApp.getmHelper() != null));
        say("AppActivity loaded an app-open ad: " + AppOpenAd.loads + " load(s)");
        say("AppActivity checked for an update, install listeners: " + ((R3.e_2) app.appUpdateManager).listeners.size());
        // The launch counter is read from the apprater preferences that GameAppRater keeps.
        say("AppActivity counted a launch for the rate prompt: " + app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        say("AppActivity asked for Google sign-in: " + signIn.intent.getAction() + " request " + signIn.requestCode);
        shadowOf(app).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "demo@example.com"));
        idle();
        // The game-service clients exist only after the sign-in result is delivered and the looper
        // is idled.
        say("Google sign-in result gave game-service clients: " + (app.mLeaderboardsClient != null));

        // Loading and showing the banner each post work, so the looper runs after each before the
        // view is read.
        GameAds.loadBannerAd();
        idle();
        GameAds.displayBannerAds();
        idle();
        say("Game showed the banner: unit " + GameAds.getmAdView().getAdUnitId() + ", visible " + GameAds.getmAdView().isShown());
        // Action code 0 posts 12000 to the leaderboards client set up from the sign-in result.
        new ActionTask(12000, 0).run();
        say("Game posted a score: " + app.mLeaderboardsClient.scores);
        FirebaseAuthService.getInstance().handleFacebookAccessToken("demo-facebook-token");
        idle();
        say("Game signed in with a Facebook token: " + FirebaseDatabaseService.isUserLoggedInFirebase());
        // Writes a level score and queries friends' top scores. Any native calls they make are
        // printed by the loop below with the earlier ones.
        FirebaseDatabaseService.callInsertLevelHighScoreTable(1, 1200, 3);
        FirebaseDatabaseService.topScoresFromLevelFriends("fb-demo", 10);
        idle();
        // Natives.calls keeps the run's native calls in order, starting with setPromoteAppsInfo
        // from the config fetch.
        for (String call : Natives.calls) {
            say("native " + call);
        }
    }
}
