// Stand-in for the in-app update service's manager: answers with the update info a test or the
// start sets, keeps the registered install listeners and the update flows started.
package R3;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements b_2 {
    public static AppUpdateInfo info = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false);
    public final List<T3.b_2> listeners = new ArrayList<>();
    public final List<Integer> flowsStarted = new ArrayList<>();

    /** Registers an install state listener. */
    public void a(T3.b_2 listener) {
        listeners.add(listener);
    }

    /** The update info of the installed app. */
    public Task<AppUpdateInfo> b() {
        return Tasks.forResult(info);
    }

    /** Starts the update flow of the given type. */
    public boolean c(AppUpdateInfo updateInfo, int updateType, Activity activity, int requestCode) {
        flowsStarted.add(updateType);
        return true;
    }

    /** Unregisters an install state listener. */
    public void d(T3.b_2 listener) {
        listeners.remove(listener);
    }
}
