// Part of the in-memory realtime database replacement: a database, a its host, b its app and c
// its tree once opened.
package I4;

import N4.m_2;
import e4.i_2;

public class h {
    public final String a;
    public final i_2 b;
    public m_2 c;

    public h(String host, i_2 app) {
        this.a = host;
        this.b = app;
    }
}
