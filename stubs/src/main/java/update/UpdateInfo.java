// Stand-in for the in-app update service's update info.
package update;

public class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private final int availability;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;

    public UpdateInfo(int availability, boolean flexibleAllowed, boolean immediateAllowed) {
        this.availability = availability;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return updateType == IMMEDIATE ? immediateAllowed : flexibleAllowed;
    }
}
