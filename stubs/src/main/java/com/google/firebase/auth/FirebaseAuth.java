// Stand-in for the sign-in service (not rebuilt). Its accounts table (access token -> user) is
// filled by the start or a test: a known token signs that user in and tells the listeners on the
// main looper; an unknown one fails the task. There is no other way in.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import p4.e_2;
import p4.f_2;
import p4.m_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    public static final Map<String, q4.e_2> accounts = new HashMap<>();
    public final List<f_2> c = new CopyOnWriteArrayList<>();
    public m_2 f;
    public final Executor u = new Handler(Looper.getMainLooper())::post;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in with the credential. */
    public Task<Object> b(e_2 credential) {
        q4.e_2 user = accounts.get(credential.a);
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        f = user;
        for (f_2 listener : c) {
            u.execute(() -> listener.onAuthStateChanged(this));
        }
        return Tasks.forResult(user);
    }
}
