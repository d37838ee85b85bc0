// Part of the in-memory realtime database replacement: URL parsing, assertions and task pairs.
package Q4;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import I4.c_2;

public class n_2 {
    public static i_2 d(String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            throw new c_2("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getHost() == null) {
            throw new c_2("Invalid Firebase Database url specified: " + url);
        }
        List<String> keys = new ArrayList<>();
        for (String key : (uri.getPath() == null ? "" : uri.getPath()).split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        // Only host and path are kept; the real parser also lowercases the host, appends any port
        // and reads an ns query parameter.
        return new i_2(uri.getHost(), new N4.h(keys));
    }

    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }

    /** A new task with its completion source. */
    public static h h() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        return new h(source.getTask(), source);
    }
}
