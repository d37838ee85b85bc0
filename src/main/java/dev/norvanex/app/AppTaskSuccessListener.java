/*
 * Adapts a Play Tasks success callback to one of three static AppActivity update handlers.
 */
package dev.norvanex.app;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AppTaskSuccessListener implements OnSuccessListener {

    public final int kind;
    public final AppActivity activity;

    /**
     * The activity is kept for the listener's lifetime and passed unchanged to whichever handler
     * kind selects, together with the task result cast to AppUpdateInfo.
     */
    public AppTaskSuccessListener(AppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object result) {
        // kind picks the handler: 0 resume, 1 app update, any other value force update. result
        // must be an AppUpdateInfo.
        switch(this.kind){
            case 0:
                AppActivity.dispatchResumeUpdate(this.activity, (AppUpdateInfo) result);
                break;
            case 1:
                AppActivity.dispatchAppUpdate(this.activity, (AppUpdateInfo) result);
                break;
            default:
                AppActivity.dispatchForceUpdate(this.activity, (AppUpdateInfo) result);
        }
    }
}
