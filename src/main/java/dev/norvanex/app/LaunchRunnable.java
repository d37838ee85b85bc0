/*
 * A deferred launch step whose action depends on kind. Kind 0 gets the sign-in intent from the
 * given AppActivity's Google sign-in client and starts it for result with RC_SIGN_IN. Any other
 * kind treats the activity as a GameSplash and moves on to AppActivity.
 */
package dev.norvanex.app;

import android.app.Activity;
import android.content.Intent;

public final class LaunchRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public LaunchRunnable(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Intent intent = ((AppActivity) this.activity).mGoogleSignInClient.getSignInIntent();
                ((AppActivity)AppActivity.mContext).startActivityForResult(intent, AppActivity.RC_SIGN_IN);
                return;
            }
            default: {
                GameSplash splash = (GameSplash)this.activity;
                splash.startActivity(new Intent(splash, AppActivity.class));
                // Finishing the splash removes it from the back stack, so Back from AppActivity
                // does not return to it.
                splash.finish();
            }
        }
    }
}
