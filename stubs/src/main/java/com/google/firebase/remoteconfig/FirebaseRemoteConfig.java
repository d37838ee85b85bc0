// Stand-in for the remote config service: serverValues holds what the server would answer (the
// start or a test sets them); fetchAndActivate makes them the active values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import H5.g_2;
import H5.k_2;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public static final Map<String, Object> serverValues = new HashMap<>();
    public final k_2 h = new k_2();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The string value for the key: active, then defaults, else "". */
    public String b(String key) {
        return h.b(key);
    }

    /** Fetches the server values and activates them; the result tells whether they changed. */
    public Task<Boolean> fetchAndActivate() {
        JSONObject fetched = new JSONObject(serverValues);
        g_2 active = h.c.c();
        boolean changed = active == null || !active.b.toString().equals(fetched.toString());
        h.c.container = new g_2(fetched);
        return Tasks.forResult(changed);
    }
}
