// Part of the in-memory realtime database replacement: a path of child keys.
package N4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import V4.c_2;

public class h {
    public static final h d = new h(Collections.emptyList());
    public final List<String> keys;

    public h(List<String> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    /** This path with the child key appended. */
    public h d(c_2 child) {
        List<String> longer = new ArrayList<>(keys);
        longer.add(child.a);
        return new h(longer);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** True when one path is this one or lies under it. */
    public boolean related(h other) {
        int common = Math.min(keys.size(), other.keys.size());
        return keys.subList(0, common).equals(other.keys.subList(0, common));
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
