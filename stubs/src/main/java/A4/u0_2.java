// Part of the in-memory realtime database replacement: a priority as a node.
package A4;

import I4.c_2;
import V4.s_2;

public class u0_2 {
    public static s_2 w(N4.h path, Object priority) {
        if (priority != null && !(priority instanceof String) && !(priority instanceof Number)) {
            throw new c_2("Invalid priority at " + path + ": " + priority);
        }
        s_2 node = new s_2();
        node.value = priority instanceof Number ? (Object) ((Number) priority).doubleValue() : priority;
        return node;
    }
}
