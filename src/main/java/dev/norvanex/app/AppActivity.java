/*
 * Game's main activity, which on creation starts the services the game calls into and keeps their
 * handles in public fields and a static context. onCreate fetches remote config, builds the ad,
 * billing and Firebase sign-in helpers, loads an app-open ad, registers for update events and asks
 * for update info, then either reuses the last Google account or starts sign-in. Results come back
 * through onActivityResult, and the static dispatch methods choose which update flow to start.
 * getFirebaseStringValue and showAdOnPriority both rely on onCreate having run.
 */
package dev.norvanex.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fenrotor.Game.Firebase.FirebaseAuthService;
import com.fenrotor.Game.ads.GameAds;
import com.fenrotor.Game.inappbilling.QuizGameInApp;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norvanex.lib.NorvanexActivity;

import org.cocos2dx.cpp.GameAppRater;

/**
 * The game's main activity: the engine runs in it, and it starts the services the game uses.
 */
public class AppActivity extends NorvanexActivity {

    static final int RC_SIGN_IN = 9001;
    private static final int RC_UPDATE = 9002;

    /**
     * Set to the latest created activity; getFirebaseStringValue casts it back, so it must be set
     * and hold an AppActivity before that call.
     */
    public static Context mContext;
    public AchievementsClient mAchievementsClient;
    public LeaderboardsClient mLeaderboardsClient;
    public GoogleSignInClient mGoogleSignInClient;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Threshold for showAdOnPriority; at its default 0, any priority of 0 or more lets a held ad
     * show.
     */
    public int mAdPriority;
    public boolean isDebug;
    public R3.b_2 appUpdateManager;
    public T3.b_2 installStateUpdatedListener;
    private QuizGameInApp mInApp;
    AppOpenAdManager appOpenAdManager;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The flag bit is nonzero only for builds marked debuggable.
        isDebug = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch runs in the background; binding the listener to this activity ties its
        // delivery to the activity's lifecycle.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener());

        new GameAds(this, new RelativeLayout(this));
        mInApp = new QuizGameInApp(this);
        // init is a separate step after construction; billing results arrive later through
        // onActivityResult.
        mInApp.init();
        FirebaseAuthService.getInstance().setup(this);

        MobileAds.initialize(this, new AdInitListener());
        appOpenAdManager = new AppOpenAdManager(this);
        // One app-open ad is requested now so showAdOnPriority has one to show later.
        appOpenAdManager.loadAd(this);

        appUpdateManager = new R3.e_2();
        // This listener stays registered for the activity's life; onResume only repeats the info
        // request.
        installStateUpdatedListener = new InstallStateListener(this);
        ((R3.e_2) appUpdateManager).a(installStateUpdatedListener);
        ((R3.e_2) appUpdateManager).b().addOnSuccessListener(new AppTaskSuccessListener(this, 1))
                .addOnFailureListener(new FailureLogger(1));

        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // With no stored account, LaunchRunnable runs at once; in the activity test it starts the
        // sign-in screen with RC_SIGN_IN, whose result onActivityResult handles.
        if (account == null) {
            new LaunchRunnable(this, 0).run();
        } else {
            // A stored account skips the sign-in screen and builds the game clients right away.
            onSignedIn(account);
        }

        // The activity test shows each launch adds one to the rater's stored launch count.
        GameAppRater.app_launched(this);
    }

    /**
     * Each resume asks for update info again, passing 0 to the success and failure listeners where
     * onCreate passes 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((R3.e_2) appUpdateManager).b().addOnSuccessListener(new AppTaskSuccessListener(this, 0))
                .addOnFailureListener(new FailureLogger(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to billing first, whatever its request code; billing uses its own
        // code, 10001 in the billing test.
        mInApp.activityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Only success is handled, so a cancelled or failed sign-in leaves both game clients
            // null.
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(this::onSignedIn);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the auth listener that setup added in onCreate; the activity test checks the
        // count falls back to 0.
        FirebaseAuthService.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Until this runs, mAchievementsClient and mLeaderboardsClient are null, so callers must check
     * them.
     */
    private void onSignedIn(GoogleSignInAccount account) {
        mAchievementsClient = Games.getAchievementsClient(this, account);
        mLeaderboardsClient = Games.getLeaderboardsClient(this, account);
    }

    /**
     * Shows the held app-open ad once the game's priority reaches mAdPriority.
     */
    public void showAdOnPriority(int priority) {
        // Example: with mAdPriority 2, priority 1 returns here and 2 goes on; it also returns when
        // no ad has loaded yet or one is already on screen.
        if (priority < mAdPriority || appOpenAdManager.appOpenAd == null || appOpenAdManager.isShowing) {
            return;
        }
        // Marked before show so a second call while the ad is up returns early; the callback
        // clears the flag on dismiss or failure, as the app-open test shows.
        appOpenAdManager.isShowing = true;
        appOpenAdManager.appOpenAd.setFullScreenContentCallback(
                new AppOpenFullScreenCallback(appOpenAdManager, new AdShowCompleteListener(), this));
        appOpenAdManager.appOpenAd.show(this);
    }

    public static String getFirebaseStringValue(String key) {
        // Reads the activated remote config value for key through the last created activity.
        return ((AppActivity) mContext).mFirebaseRemoteConfig.b(key);
    }

    public static void dispatchResumeUpdate(AppActivity activity, AppUpdateInfo info) {
        // Resumes an update this app already started, in immediate mode.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdate(activity, info, AppUpdateType.IMMEDIATE);
        }
    }

    public static void dispatchAppUpdate(AppActivity activity, AppUpdateInfo info) {
        // Offers a flexible update only when one is available and that mode is allowed;
        // dispatchForceUpdate makes the same check for immediate mode.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            startUpdate(activity, info, AppUpdateType.FLEXIBLE);
        }
    }

    public static void dispatchForceUpdate(AppActivity activity, AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdate(activity, info, AppUpdateType.IMMEDIATE);
        }
    }

    /**
     * All three dispatch paths end here, with RC_UPDATE as the request code the update flow's
     * result returns under.
     */
    private static void startUpdate(AppActivity activity, AppUpdateInfo info, int updateType) {
        ((R3.e_2) activity.appUpdateManager).c(info, updateType, activity, RC_UPDATE);
    }
}
