// Part of the in-memory realtime database replacement: a node whose children iterate in a
// query's order (by key unless a query orders them otherwise).
package V4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class m_2 implements Iterable<q_2> {
    public final s_2 a;
    private final List<q_2> ordered;

    public m_2(s_2 node, List<q_2> ordered) {
        this.a = node;
        this.ordered = ordered;
    }

    public static m_2 b(s_2 node) {
        return new m_2(node, byKey(node));
    }

    /** The node's children in key order, in a list the caller may reorder. */
    public static List<q_2> byKey(s_2 node) {
        List<q_2> ordered = new ArrayList<>();
        node.children.forEach((key, child) -> ordered.add(new q_2(c_2.b(key), child)));
        return ordered;
    }

    @Override
    public Iterator<q_2> iterator() {
        return ordered.iterator();
    }
}
