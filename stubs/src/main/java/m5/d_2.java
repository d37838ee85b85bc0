// Stand-in for the in-app messaging logger.
package m5;

import android.util.Log;

public class d_2 {
    public static void a(String message) {
        Log.i("FIAM.Display", message);
    }
}
