// Stand-in for Google sign-in (a sign-in service, not rebuilt): a sign-in result carrying an
// e-mail extra signs that account in; it stays the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static final String EXTRA_EMAIL = "email";
    public static GoogleSignInAccount lastSignedIn;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new IllegalStateException("Sign-in was not completed"));
        }
        lastSignedIn = new GoogleSignInAccount(email);
        return Tasks.forResult(lastSignedIn);
    }
}
