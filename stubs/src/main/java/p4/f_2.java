// Part of the sign-in stand-in: an auth state listener.
package p4;

import com.google.firebase.auth.FirebaseAuth;

public interface f_2 {
    void onAuthStateChanged(FirebaseAuth firebaseAuth);
}
