/*
 * Tests what a Remote Config result does. It passes the promote token and URL to the native side,
 * where Natives.calls records them, and it sets mAdPriority from AD_PRIORITY. At launch the seeded
 * server values are used. When RemoteConfigListener gets a failed task, the built-in token and URL
 * are used and the priority is read from the JSON container the test sets.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import natives.Natives;

import org.json.JSONObject;
import org.junit.Test;

import support.GameTest;

public class RemoteConfigTest extends GameTest {

    @Test
    public void fetchHandsPromoteInfoAndSetsAdPriority() {
        // Seeded before startApp, so the fetch made during launch returns these values.
        FirebaseRemoteConfig.serverValues.put("promote_api_token", "token-7");
        FirebaseRemoteConfig.serverValues.put("promote_api_url", "http://127.0.0.1:8080/promo");
        FirebaseRemoteConfig.serverValues.put("AD_PRIORITY", 3);
        AppActivity app = startApp();

        assertEquals("setPromoteAppsInfo(token-7, http://127.0.0.1:8080/promo)", Natives.calls.get(0));
        assertEquals(3, app.mAdPriority);
        assertTrue(app.mFirebaseRemoteConfig.h.activeReads.contains("AD_PRIORITY"));
    }

    @Test
    public void failedFetchHandsBuiltInValuesAndPriorityFallsBack() throws Exception {
        AppActivity app = startApp();
        // Calls from startApp are cleared, so index 0 holds the listener's call below.
        Natives.calls.clear();
        // The failed fetch reads AD_PRIORITY from this JSON object, giving 2.
        app.mFirebaseRemoteConfig.h.d.container = new H5.g_2(new JSONObject().put("AD_PRIORITY", 2));

        new RemoteConfigListener().onComplete(Tasks.forException(new Exception("offline")));
        assertEquals("setPromoteAppsInfo(PROMOTE_API_TOKEN, https://api.promo.example:3004/api/promotedApp/get/)", Natives.calls.get(0));
        assertEquals(2, app.mAdPriority);

        // With no container and a false result, the priority falls back to 0.
        app.mFirebaseRemoteConfig.h.d.container = null;
        new RemoteConfigListener().onComplete(Tasks.forResult(false));
        assertEquals(0, app.mAdPriority);
    }
}
