/*
 * Failure callback for Play Tasks. Kinds 0 and 1 drop the exception silently, and any other kind
 * logs a fixed debug message without the exception's details.
 */
package dev.norvanex.app;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {

    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    private final void handleError(Exception exec) {
    }

    private final void handleWarning(Exception exec) {
    }

    @Override
    public void onFailure(Exception exec) {
        switch(this.kind){
            case 0:
            case 1:
                break;
            default:
                Log.d("onFailure", "onFailure");
        }
    }
}
