// Stand-in for the game's GL-thread task (its work is in the C++ side): records each kind it ran.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class GLTask implements Runnable {
    public static final List<Integer> ran = new ArrayList<>();
    public final int kind;

    public GLTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ran.add(kind);
    }
}
