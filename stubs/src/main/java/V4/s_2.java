// Part of the in-memory realtime database replacement: a tree node, a leaf value or children by
// key, with an optional priority.
package V4;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class s_2 {
    /** The service's key order: keys that are 32-bit integers first, by number, then the rest. */
    public static final Comparator<String> KEY_ORDER = Comparator
            .comparing((String key) -> asInt(key), Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(Comparator.naturalOrder());

    public Object value;
    public Object priority;
    public final TreeMap<String, s_2> children = new TreeMap<>(KEY_ORDER);

    private static Integer asInt(String key) {
        try {
            Integer number = Integer.valueOf(key);
            return number.toString().equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The plain value: the leaf value, a map of the children's values, or null when empty. */
    public Object getValue() {
        if (children.isEmpty()) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        children.forEach((key, child) -> map.put(key, child.getValue()));
        return map;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }
}
