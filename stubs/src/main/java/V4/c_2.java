// Part of the in-memory realtime database replacement: a child key.
package V4;

public class c_2 {
    public final String a;

    private c_2(String key) {
        this.a = key;
    }

    public static c_2 b(String key) {
        return new c_2(key);
    }
}
