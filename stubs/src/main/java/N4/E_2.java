// Part of the in-memory realtime database replacement: a value listener registered for a query.
package N4;

import I4.o_2;

public class E_2 {
    public final m_2 a;
    public final o_2 b;
    public final S4.h c;

    public E_2(m_2 repo, o_2 listener, S4.h spec) {
        this.a = repo;
        this.b = listener;
        this.c = spec;
    }
}
