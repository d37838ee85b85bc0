// Part of the in-memory realtime database replacement: a write run by the database; kind 1 sets
// the priority of the reference's location, then completes the task of the pair.
package I4;

import com.google.android.gms.tasks.TaskCompletionSource;

import V4.s_2;

public class d_2 implements Runnable {
    private final f_2 reference;
    private final s_2 node;
    private final Q4.h taskPair;
    private final int kind;

    public d_2(f_2 reference, s_2 node, Q4.h taskPair, int kind) {
        this.reference = reference;
        this.node = node;
        this.taskPair = taskPair;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            reference.c.setPriority(reference.d, node.value);
        }
        ((TaskCompletionSource<Void>) taskPair.b).setResult(null);
    }
}
