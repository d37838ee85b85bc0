// Part of the in-memory realtime database replacement: a query's path and parameters.
package S4;

public class h {
    public final N4.h a;
    public final g_2 b;

    public h(N4.h path, g_2 params) {
        this.a = path;
        this.b = params;
    }
}
