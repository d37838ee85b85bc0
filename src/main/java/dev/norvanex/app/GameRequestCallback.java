/*
 * Logs the outcome of a Facebook game request dialog: success and error at error level, cancel at
 * debug level, with no other action.
 */
package dev.norvanex.app;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.gamingservices.GameRequestDialog;

public final class GameRequestCallback implements FacebookCallback {

    @Override
    public final void onSuccess(Object object) {
        // The cast assumes the SDK delivers a GameRequestDialog.Result; any other object type
        // throws ClassCastException here.
        String message = "onSuccess() called with: result = [" + (GameRequestDialog.Result)object + "]";
        Log.e("CandyCrunch", message);
    }

    @Override
    public void onCancel() {
        Log.d("CandyCrunch", "onCancel() called");
    }

    @Override
    public void onError(FacebookException facebookException) {
        String message = "onError() called with: error = [" + facebookException + "]";
        Log.e("CandyCrunch", message);
    }
}
