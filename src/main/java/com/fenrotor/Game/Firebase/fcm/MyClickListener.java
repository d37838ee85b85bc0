/*
 * Receives in-app message clicks and only logs the message and action at error level.
 */
package com.fenrotor.Game.Firebase.fcm;

import android.util.Log;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class MyClickListener {
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        Log.e("inappMsg","messageClicked() called with: inAppMessage = [" + inAppMessage + "], action = [" + action + "]");
    }
}
