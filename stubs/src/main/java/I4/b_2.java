// Part of the in-memory realtime database replacement: a database error.
package I4;

public class b_2 {
    public final String message;

    public b_2(String message) {
        this.message = message;
    }
}
