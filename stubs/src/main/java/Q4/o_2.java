// Part of the in-memory realtime database replacement: path validation.
package Q4;

import I4.c_2;

public class o_2 {
    /** Writes may not go to the reserved ".info" location. */
    public static void d(N4.h path) {
        if (!path.isEmpty() && path.keys.get(0).equals(".info")) {
            throw new c_2("Invalid write location: " + path);
        }
    }
}
