/*
 * Tests the share activity, run with native graphics so image handling is real. On start it shows
 * a dialog and starts a share intent for result with request code 1, aimed at a fixed package,
 * with text beginning Yeah!!! and, when a screenshot file exists in external storage, that file as
 * the stream.
 */
package com.fenrotor.Game.googleplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import support.GameTest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GooglePlusHelperTest extends GameTest {

    @Test
    public void sharesTheScreenshotAndOffersServicesWhenMissing() throws Exception {
        // The file must be named screenshot.PNG in the external storage root; the launcher icon is
        // copied there as its content.
        File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.PNG");
        Files.copy(Paths.get("src/main/res/mipmap/ic_launcher.png"), screenshot.toPath());
        GooglePlusHelper helper = Robolectric.buildActivity(GooglePlusHelper.class).setup().get();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.IntentForResult share = shadowOf(helper).getNextStartedActivityForResult();
        assertEquals(1, share.requestCode);
        assertEquals("image/jpeg", share.intent.getType());
        assertEquals("com.google.android.apps.plus", share.intent.getPackage());
        assertTrue(share.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Yeah!!!"));
        assertNotNull(share.intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // A RESULT_OK from the share flow makes the helper finish.
        shadowOf(helper).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(helper.isFinishing());
    }

    @Test
    public void missingScreenshotSharesTheTextAlone() {
        GooglePlusHelper helper = Robolectric.buildActivity(GooglePlusHelper.class).setup().get();

        Intent share = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Yeah!!!"));
        // Without the file no stream extra is set, but the text is still shared.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
