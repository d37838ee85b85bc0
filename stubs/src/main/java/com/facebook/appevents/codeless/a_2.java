// Part of the sign-in stand-in: tells a newly added listener the current auth state.
package com.facebook.appevents.codeless;

import com.google.firebase.auth.FirebaseAuth;

import p4.f_2;

public class a_2 implements Runnable {
    private final FirebaseAuth auth;
    private final f_2 listener;

    public a_2(FirebaseAuth auth, f_2 listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
