package com.fenrotor.Game.Firebase.fcm;

import android.util.Log;

import inapp.InAppAction;
import inapp.InAppMessage;

public class MyClickListener {
    /**
     * Only logs the clicked in-app message and action. No navigation happens here.
     */
    public void messageClicked(InAppMessage inAppMessage, InAppAction action) {
        Log.e("inappMsg","messageClicked() called with: inAppMessage = [" + inAppMessage + "], action = [" + action + "]");
    }
}
