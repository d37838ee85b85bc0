// Part of the in-memory realtime database replacement: a query, c its database, d its path and
// e its parameters.
package A0;

import I4.o_2;
import N4.E_2;
import N4.h;
import N4.m_2;
import S4.g_2;

public class n_2 {
    public final m_2 c;
    public final h d;
    public final g_2 e;

    public n_2(m_2 repo, h path, g_2 params) {
        this.c = repo;
        this.d = path;
        this.e = params;
    }

    /** Adds a value listener that hears the current value and every change until removed. */
    public o_2 h(o_2 listener) {
        g(new E_2(c, listener, new S4.h(d, e)));
        return listener;
    }

    public void g(E_2 registration) {
        c.register(registration);
    }

    public void t(o_2 listener) {
        c.unregister(listener);
    }

    /** This query ordered by the value of the named child. */
    public n_2 r(String childKey) {
        g_2 ordered = e.a();
        ordered.orderBy = childKey;
        return new n_2(c, d, ordered);
    }
}
