// Part of the in-memory realtime database replacement: a node with its key.
package V4;

public class q_2 {
    public final c_2 a;
    public final s_2 b;

    public q_2(c_2 key, s_2 node) {
        this.a = key;
        this.b = node;
    }
}
