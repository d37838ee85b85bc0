/*
 * Tests the listeners AppActivity uses for Play in-app updates, install-state changes, dialog
 * buttons, in-app message clicks and Facebook game requests. flows clears the update manager's
 * recorded flows, passes one AppUpdateInfo to an AppTaskSuccessListener of the given kind, and
 * returns the update types started. Each update assertion pairs one kind with one availability
 * case.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.install.zza;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import support.GameTest;
import tasks.GLTask;

public class UpdateAndHandlersTest extends GameTest {

    private static List<Integer> flows(AppActivity app, int kind, AppUpdateInfo info) {
        // The activity's update manager is cast to R3.e_2 to reach flowsStarted and listeners.
        R3.e_2 manager = (R3.e_2) app.appUpdateManager;
        manager.flowsStarted.clear();
        new AppTaskSuccessListener(app, kind).onSuccess(info);
        return manager.flowsStarted;
    }

    @Test
    public void updateFlowStartsOnlyWhenAvailableAndAllowed() {
        // Set before startApp, so the check made at launch sees an update where only flexible is
        // allowed and starts one FLEXIBLE flow.
        R3.e_2.info = new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false);
        AppActivity app = startApp();
        assertEquals(Collections.singletonList(AppUpdateType.FLEXIBLE), ((R3.e_2) app.appUpdateManager).flowsStarted);

        AppUpdateInfo inProgress = new AppUpdateInfo(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, true, true);
        AppUpdateInfo flexibleOnly = new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false);
        AppUpdateInfo immediateOnly = new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, false, true);
        // Kind 0 starts IMMEDIATE for an update already in progress and nothing for a plain
        // available update. Kind 1 starts FLEXIBLE only when flexible is allowed. Kind 2 starts
        // IMMEDIATE only when immediate is allowed.
        assertEquals(Collections.singletonList(AppUpdateType.IMMEDIATE), flows(app, 0, inProgress));
        assertEquals(Collections.emptyList(), flows(app, 0, flexibleOnly));
        assertEquals(Collections.singletonList(AppUpdateType.FLEXIBLE), flows(app, 1, flexibleOnly));
        assertEquals(Collections.emptyList(), flows(app, 1, immediateOnly));
        assertEquals(Collections.singletonList(AppUpdateType.IMMEDIATE), flows(app, 2, immediateOnly));
        assertEquals(Collections.emptyList(), flows(app, 2, flexibleOnly));
    }

    @Test
    public void installedStatusUnregistersTheListener() {
        AppActivity app = startApp();
        List<T3.b_2> listeners = ((R3.e_2) app.appUpdateManager).listeners;
        InstallStateListener listener = (InstallStateListener) app.installStateUpdatedListener;

        // Statuses 11 and 2 leave the one registered listener in place. Only status 4 removes it.
        listener.a(new zza(11));
        listener.a(new zza(2));
        assertEquals(1, listeners.size());
        listener.a(new zza(4));
        assertEquals(0, listeners.size());
    }

    @Test
    public void dialogButtonsQueueGlTasks() {
        startApp();
        new DialogClickListener(0).onClick(null, 0);
        new DialogClickListener(1).onClick(null, 0);
        new DialogClickListener(2).onClick(null, 0);
        // The clicks queue work on the main looper. After idle, the three clicks have left exactly
        // 3 and then 4 in GLTask.ran.
        idle();
        assertEquals(Arrays.asList(3, 4), GLTask.ran);
    }

    @Test
    public void inAppMessageClickIsReportedThenDismissed() {
        AppActivity app = startApp();
        k5.c_2 display = new k5.c_2();
        H5.c_2 callbacks = new H5.c_2();
        display.j = "message";
        display.k = callbacks;

        // One click should report CLICK to the callbacks, dismiss the display from this activity
        // and null both fields the test set.
        new DialogButtonListener(display, app).onClick(null);
        assertSame(i5.D_2.CLICK, callbacks.dismissType);
        assertSame(app, display.dismissedFrom);
        assertNull(display.j);
        assertNull(display.k);
    }

    @Test
    public void gameRequestResultsAreLogged() {
        GameRequestCallback callback = new GameRequestCallback();
        callback.onSuccess(new com.facebook.gamingservices.GameRequestDialog.Result());
        callback.onCancel();
        callback.onError(new com.facebook.FacebookException("denied"));
        // Success, cancel and error each write one entry under the game's log tag, and the third
        // entry carries the error's message.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CandyCrunch");
        assertEquals(3, logs.size());
        assertTrue(logs.get(2).msg.contains("denied"));
    }
}
