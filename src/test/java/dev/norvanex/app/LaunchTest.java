/*
 * Launches each splash activity with Robolectric. It checks that the splash shows a drawable
 * stretched with FIT_XY, creates the game folder under external storage, and, after the main
 * looper runs, starts AppActivity and finishes itself.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.GameTest;

public class LaunchTest extends GameTest {

    private static void assertLaunches(Class<? extends Activity> splashClass) {
        Activity splash = Robolectric.buildActivity(splashClass).setup().get();
        ImageView image = (ImageView) shadowOf(splash).getContentView();
        assertNotNull(image.getDrawable());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CandyCrunch").isDirectory());

        // Pending main-looper work runs before the test looks for the started activity.
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsImageCreatesFolderAndOpensTheGame() {
        assertLaunches(GameSplash.class);
    }

    @Test
    public void olderSplashDoesTheSame() {
        // The org.cocos2dx.cpp splash is held to the same checks through the shared helper.
        assertLaunches(org.cocos2dx.cpp.GameSplash.class);
    }
}
