// Part of the in-memory realtime database replacement: a parsed database URL, a its host and b
// its path.
package Q4;

public class i_2 {
    public final String a;
    public final N4.h b;

    public i_2(String host, N4.h path) {
        this.a = host;
        this.b = path;
    }
}
