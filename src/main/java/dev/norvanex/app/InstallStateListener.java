package dev.norvanex.app;

import android.util.Log;

import com.google.android.play.core.install.zza;

public final class InstallStateListener implements T3.b_2 {
    public final AppActivity activity;

    public InstallStateListener(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Status 4 unregisters the activity's stored listener from its update manager, and is skipped
     * when there is no manager. Status 11 is ignored, and every other status is only logged.
     */
    public final void a(zza installState) {
        int status = installState.a;
        if (status == 11) {
            // Nothing to do for state 11
        } else if (status == 4) {
            AppActivity current = this.activity;
            if (current.appUpdateManager != null) {
                R3.b_2 appUpdateManagerInstance = this.activity.appUpdateManager;
                T3.b_2 installStateUpdatedListener = this.activity.installStateUpdatedListener;
                ((R3.e_2)appUpdateManagerInstance).d(installStateUpdatedListener);
            }
        } else {
            Log.i("inn app update", "InstallStateUpdatedListener: state: " + status);
        }
    }
}
