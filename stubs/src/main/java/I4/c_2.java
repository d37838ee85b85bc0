// Part of the in-memory realtime database replacement: a database exception.
package I4;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
