// Part of the in-memory realtime database replacement: a pair, here a task and its source.
package Q4;

public class h {
    public final Object a;
    public final Object b;

    public h(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
