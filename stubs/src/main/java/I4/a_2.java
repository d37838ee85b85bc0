// Part of the in-memory realtime database replacement: a snapshot of a query's data, a its
// children in the query's order and b the reference it was read at.
package I4;

import V4.m_2;

public class a_2 {
    public final m_2 a;
    public final f_2 b;

    public a_2(m_2 node, f_2 reference) {
        this.a = node;
        this.b = reference;
    }

    /** The plain value, or null when nothing is there. */
    public Object a() {
        return a.a.getValue();
    }

    public <T> T b(Class<T> valueType) {
        return R4.b_2.b(a(), valueType);
    }
}
