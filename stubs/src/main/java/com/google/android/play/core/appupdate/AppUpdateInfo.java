// Stand-in for the in-app update service's update info.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

public class AppUpdateInfo {
    private final int availability;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    public AppUpdateInfo(int availability, boolean flexibleAllowed, boolean immediateAllowed) {
        this.availability = availability;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        // Any type but IMMEDIATE reads as flexible, whereas Play Core allows only its two defined
        // types.
        return updateType == AppUpdateType.IMMEDIATE ? immediateAllowed : flexibleAllowed;
    }
}
