// Part of the in-memory realtime database replacement: a reference to a location.
package I4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import N4.h;
import N4.m_2;
import S4.g_2;
import V4.c_2;

public class f_2 extends A0.n_2 {
    public f_2(m_2 repo, h path) {
        super(repo, path, new g_2());
    }

    /** The reference at the slash-separated path below this one. */
    public f_2 v(String pathString) {
        h path = d;
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                path = path.d(c_2.b(key));
            }
        }
        return new f_2(c, path);
    }

    /** Keeps this location unsynced: there is nothing to sync in memory. */
    public void q() {
    }

    /** Sets the value here; null removes it. */
    public Task<Void> x(Object value) {
        c.set(d, value);
        return Tasks.forResult(null);
    }

    /** Sets the given children, keeping the others. */
    public Task<Void> y(Map<String, Object> children) {
        c.update(d, children);
        return Tasks.forResult(null);
    }
}
