// Part of the in-memory realtime database replacement: query parameters. a is the limit (0 for
// none), b the end it counts from (1 first, 2 last), orderBy the child the children sort by.
package S4;

public class g_2 {
    public int a;
    public int b;
    public String orderBy;

    public boolean d() {
        return a > 0;
    }

    public g_2 a() {
        g_2 copy = new g_2();
        copy.a = a;
        copy.b = b;
        copy.orderBy = orderBy;
        return copy;
    }
}
