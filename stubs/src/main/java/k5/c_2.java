// Stand-in for the in-app messaging display: the message on screen, its callbacks, and dismissal.
package k5;

import android.app.Activity;

import i5.F;

public class c_2 {
    public Object j;
    public F k;
    public Activity dismissedFrom;

    /** Removes the displayed message from the activity. */
    public void c(Activity activity) {
        dismissedFrom = activity;
    }
}
