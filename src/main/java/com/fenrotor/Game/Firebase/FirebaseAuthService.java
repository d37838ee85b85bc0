/*
 * Keeps one shared FirebaseAuth helper for the process: getInstance creates it lazily, and setup
 * binds it to an Activity, stores FirebaseAuth.getInstance() and registers a callback. When a user
 * is present, that callback's onAuthStateChanged reads a stored token from shared preferences and
 * starts three FirebaseDatabaseService calls. handleFacebookAccessToken turns a token string into
 * a credential, passes it to mAuth and reports failure with a toast. setup has to run before the
 * other instance methods, since they use mAuth, mContext and mAuthListener, and cleanup and
 * onDestroy unregister the callback and clear the static instance.
 */
package com.fenrotor.Game.Firebase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.appevents.codeless.a_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import p4.e_2;
import p4.f_2;
import p4.m_2;

public class FirebaseAuthService {
    public Activity mContext;
    /**
     * Cleared by cleanup and onDestroy when they find a registered callback, so the next
     * getInstance builds a fresh object that needs setup again.
     */
    private static FirebaseAuthService instance;
    private FirebaseAuth mAuth;
    private f_2 mAuthListener;

    public FirebaseAuthService() {}

    public static FirebaseAuthService getInstance() {
        if (instance == null) {
            instance = new FirebaseAuthService();
        }
        return instance;
    }
    public void cleanup() {
        if (mAuthListener != null) {
            mAuth.c.remove(mAuthListener);
            instance=null;
        }
    }

    public void handleFacebookAccessToken(String token) {
        Log.d("####", "handleFacebookAccessToken:" + token);
        // Blank or whitespace-only tokens return before any credential is built.
        if (TextUtils.isEmpty(token.trim())) return;
        e_2 credential = new e_2(token);
        mAuth.b(credential).addOnCompleteListener(mContext, new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task) {
                Log.d("####", "signInWithCredential:onComplete:" + task.isSuccessful());
                if (!task.isSuccessful()) {
                    Log.w("####", "signInWithCredential", task.getException());
                    // Only failure reaches the user; success is just logged here.
                    Toast.makeText(mContext, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onDestroy() {
        // Does nothing unless setup has stored a callback; beyond what cleanup does, it also calls
        // FirebaseDatabaseService cleanUp and drops the Activity and FirebaseAuth references.
        if (mAuthListener != null) {
            mAuth.c.remove(mAuthListener);
            FirebaseDatabaseService.getInstance().cleanUp();
            mAuth = null;
            mContext = null;
            instance = null;
        }
    }

    public FirebaseAuthService setup(Activity context) {
        mContext = context;
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new f_2() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                m_2 user = firebaseAuth.f;
                // The three database calls run on every callback that sees a user, so repeated
                // state changes repeat them.
                if (user != null) {
                    Log.d("###", "onAuthStateChanged:signed_in:" + ((q4.e_2) user).b.a);
                    SharedPreferences sharedPref = mContext.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                    // A missing FirebaseToken entry is passed on as the literal string "Null", not
                    // as null.
                    FirebaseDatabaseService.getInstance().callInsertFirebaseToken(sharedPref.getString("FirebaseToken", "Null"));
                    FirebaseDatabaseService.getInstance().getDataFromScoreTable();
                    FirebaseDatabaseService.getInstance().myTopScoreFromLeaderboard();
                } else {
                    Log.d("####", "onAuthStateChanged:signed_out");
                }
            }
        };
        mAuth.c.add(mAuthListener);
        mAuth.u.execute(new a_2(mAuth, mAuthListener));
        // Returns the static instance rather than this, so call it as
        // getInstance().setup(activity), where both refer to the same object.
        return instance;
    }
}
