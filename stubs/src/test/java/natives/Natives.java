// Stand-in for the game's C++ side: the natives shadows below record each call here, as
// "name(arg, ...)", in the order the game would have received them.
package natives;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Natives {
    public static final List<String> calls = new ArrayList<>();

    static void record(String name, Object... args) {
        String joined = Arrays.toString(args);
        calls.add(name + "(" + joined.substring(1, joined.length() - 1) + ")");
    }
}
