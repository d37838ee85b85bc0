/*
 * Success listener for Play services tasks whose action depends on kind. Kinds 0 and 1 both treat
 * the result as an Intent and start it for result from the shared AppActivity with request code
 * 5001. Any other kind expects a com.google.firebase.storage.b_2 result and only logs.
 */
package dev.norvanex.app;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IntentResultListener implements OnSuccessListener {
    public final int kind;

    public IntentResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                // A result that is not an Intent makes this cast throw ClassCastException.
                Intent intent = (Intent)object;
                ((AppActivity)AppActivity.mContext).startActivityForResult(intent, 5001);
                return;
            }
            case 1: {
                Intent intent = (Intent)object;
                ((AppActivity)AppActivity.mContext).startActivityForResult(intent, 5001);
                return;
            }
            default: {
                com.google.firebase.storage.b_2 taskSnapshot = (com.google.firebase.storage.b_2)object;
                Log.d("onSuccess", "onSuccess");
            }
        }
    }
}
