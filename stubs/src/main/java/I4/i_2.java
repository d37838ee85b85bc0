// Part of the in-memory realtime database replacement: an app's databases, one per host.
package I4;

import java.util.HashMap;
import java.util.Map;


public class i_2 {
    private final e4.i_2 app;
    private final Map<String, h> databases = new HashMap<>();

    public i_2(e4.i_2 app) {
        this.app = app;
    }

    public synchronized h a(String host) {
        return databases.computeIfAbsent(host, key -> new h(key, app));
    }
}
