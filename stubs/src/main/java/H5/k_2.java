// Stand-in for the remote config value reader: c the active values, d the defaults.
package H5;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public final e_2 c = new e_2();
    public final e_2 d = new e_2();
    /** Keys read from the active values, in order. */
    public final List<String> activeReads = new ArrayList<>();

    /** Notes a read of the key from the active container. */
    public void a(String key, g_2 container) {
        activeReads.add(key);
    }

    /** Logs that no value of the type exists for the key. */
    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    /** The string value from the active values, then the defaults, else "". */
    public String b(String key) {
        for (e_2 cache : new e_2[] {c, d}) {
            g_2 container = cache.c();
            if (container != null && container.b.has(key)) {
                return container.b.optString(key);
            }
        }
        return "";
    }
}
