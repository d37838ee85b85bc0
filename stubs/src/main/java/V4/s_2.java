// Part of the in-memory realtime database replacement: a tree node, a leaf value or children by
// key, with an optional priority.
package V4;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class s_2 {
    public Object value;
    public Object priority;
    public final TreeMap<String, s_2> children = new TreeMap<>();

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
