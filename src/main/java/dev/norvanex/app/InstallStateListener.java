/*
 * Handles install state updates from the Play Core update flow, keyed on the status read from the
 * update's a field. Status 11 is ignored. Status 4 passes the activity's
 * installStateUpdatedListener to the update manager's d method when a manager exists. Every other
 * status is logged.
 */
package dev.norvanex.app;

import android.util.Log;

import com.google.android.play.core.install.zza;

public final class InstallStateListener implements T3.b_2 {
    public final AppActivity activity;

    public InstallStateListener(AppActivity activity) {
        this.activity = activity;
    }

    public final void a(zza installState) {
        int status = installState.a;
        if (status == 11) {
            // Nothing to do for state 11
        } else if (status == 4) {
            if (this.activity.appUpdateManager != null) {
                ((R3.e_2) this.activity.appUpdateManager).d(this.activity.installStateUpdatedListener);
            }
        } else {
            Log.i("inn app update", "InstallStateUpdatedListener: state: " + status);
        }
    }
}
