// Part of the in-memory realtime database replacement: a value listener.
package I4;

public interface o_2 {
    void onDataChange(a_2 snapshot);

    void onCancelled(b_2 error);
}
