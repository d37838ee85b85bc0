package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrotor.Game.Firebase.FirebaseAuthService;
import com.fenrotor.Game.Firebase.FirebaseDatabaseService;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dev.norvanex.app.AppActivity;
import dev.norvanex.lib.EditBoxHelper;
import dev.norvanex.lib.GameControllerAdapter;
import dev.norvanex.lib.WebViewHelper;

import java.lang.reflect.Field;

import natives.Natives;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tasks.GLTask;

/** Runs each test on a fresh game: the singletons the app and its stand-ins keep are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void resetGame() throws Exception {
        // getDeclaredField needs each listed class to declare a field named instance itself; if
        // one does not, set() throws and every test fails here.
        for (Class<?> owner : new Class<?>[] {FirebaseDatabaseService.class, FirebaseAuthService.class,
                FirebaseAuth.class, FirebaseRemoteConfig.class, e4.i_2.class}) {
            set(owner, "instance", null);
        }
        set(dev.norvanex.app.AppPreference.class, "mInstance", null);
        set(org.cocos2dx.cpp.AppPreference.class, "mInstance", null);
        AppActivity.mContext = null;
        FirebaseAuth.accounts.clear();
        FirebaseRemoteConfig.serverValues.clear();
        GoogleSignIn.lastSignedIn = null;
        MobileAds.loadError = null;
        AppOpenAd.loads = 0;
        R3.e_2.info = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false);
        Natives.calls.clear();
        GLTask.ran.clear();
        EditBoxHelper.mEditBoxArray.clear();
        WebViewHelper.webViews.clear();
        GameControllerAdapter.connected.clear();
    }

    /**
     * Passing null as the target works only for static fields; for an instance field Field.set
     * throws NullPointerException.
     */
    public static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppActivity created, started and resumed, with the answers on the main looper delivered. */
    public static AppActivity startApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }
}
