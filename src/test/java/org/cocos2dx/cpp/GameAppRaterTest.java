/*
 * Tests GameAppRater's rate prompt. The prompt keeps a launch count and first-launch time in the
 * apprater preferences and shows a dialog once both thresholds pass. Its buttons open the store,
 * dismiss, or set dontshowagain. promptAfterSevenLaunches seeds a count of 6 and a first launch
 * four days back, so one more app_launched shows the dialog. button reads a dialog button by its
 * position in the content's first LinearLayout.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import dev.norvanex.app.DialogButtonListener;
import dev.norvanex.app.DismissClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.GameTest;

public class GameAppRaterTest extends GameTest {
    /**
     * 4 * 24 * 60 * 60 * 1000 = 345,600,000 ms, past the three-day threshold.
     */
    private static final long FOUR_DAYS = 4L * 24 * 60 * 60 * 1000;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

    /**
     * Callers use positions 1 to 3: rate, later and no thanks.
     */
    private Button button(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (Button) ((LinearLayout) content.getChildAt(0)).getChildAt(index);
    }

    private Dialog promptAfterSevenLaunches() {
        // commit writes synchronously, so app_launched sees the seeded values. 6 plus this launch
        // makes 7.
        prefs.edit().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
        GameAppRater.app_launched(activity);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void promptsOnlyAfterSevenLaunchesAndThreeDays() {
        // Seven launches on the same day reach the count but not the time, so no dialog appears
        // until the first-launch time is moved back.
        for (int launch = 1; launch <= 7; launch++) {
            GameAppRater.app_launched(activity);
        }
        assertEquals(7, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
        GameAppRater.app_launched(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStoreAndStopsPrompts() {
        Dialog dialog = promptAfterSevenLaunches();
        // Rate opens a market URI with the package id, sets dontshowagain and dismisses the
        // dialog.
        button(dialog, 1).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.casualgames.CandyCrunch", store.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterOnlyDismissesAndNoThanksStops() {
        Dialog dialog = promptAfterSevenLaunches();
        button(dialog, 2).performClick();
        assertFalse(dialog.isShowing());
        // Later leaves dontshowagain false, so the next seeded launch prompts again.
        assertFalse(prefs.getBoolean("dontshowagain", false));

        dialog = promptAfterSevenLaunches();
        button(dialog, 3).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Once prompts are off, a further launch leaves the count at 7, so counting stops too.
        GameAppRater.app_launched(activity);
        assertEquals(7, prefs.getLong("launch_count", 0));
    }

    @Test
    public void buttonListenersStopPromptsAndDismiss() {
        Dialog dialog = promptAfterSevenLaunches();
        // This form of DialogButtonListener takes a preferences editor and the dialog to dismiss.
        new DialogButtonListener(prefs.edit(), dialog).onClick(null);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertFalse(dialog.isShowing());

        Dialog other = new Dialog(activity);
        other.show();
        new DismissClickListener(other).onClick(null);
        assertFalse(other.isShowing());
    }
}
