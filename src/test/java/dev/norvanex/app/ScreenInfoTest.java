/*
 * Checks CCAndroidInfo's static screen queries, which work from a context given by constructing
 * the class. Every query returns 0 before a context exists. On a 600x960 dp large xhdpi display
 * they report 320 dpi, layout value 2 and 1200x1920 pixels.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.GameTest;

public class ScreenInfoTest extends GameTest {

    @Test
    public void zeroBeforeAContextIsSet() throws Exception {
        set(CCAndroidInfo.class, "mContext", null);
        set(CCAndroidInfo.class, "dpiValue", 0);
        // Both statics are cleared first, because a context and cached dpi left by an earlier
        // construction would otherwise stay in place.
        assertEquals(0, CCAndroidInfo.calculateDPIValue());
        assertEquals(0, CCAndroidInfo.calculateScreenLayout());
        assertEquals(0.0, CCAndroidInfo.calculateScreenSizeInInches(), 0);
        assertEquals(0.0, CCAndroidInfo.getScreenWidth(), 0);
        assertEquals(0.0, CCAndroidInfo.getScreenHeight(), 0);
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp-large-xhdpi")
    public void readsTheRunningDisplay() {
        Context context = RuntimeEnvironment.getApplication();
        new CCAndroidInfo(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The expected size is derived the same way the value is checked: width and height in
        // inches, then the hypotenuse, rounded. It depends on the display's xdpi and ydpi, so it
        // is computed rather than fixed.
        double inches = Math.round(Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi));

        // 320 is Android's xhdpi density.
        assertEquals(320, CCAndroidInfo.calculateDPIValue());
        assertEquals(2, CCAndroidInfo.calculateScreenLayout());
        assertEquals(inches, CCAndroidInfo.calculateScreenSizeInInches(), 0);
        // xhdpi scales dp by 2, so 600x960 dp gives 1200x1920 pixels.
        assertEquals(1200.0, CCAndroidInfo.getScreenWidth(), 0);
        assertEquals(1920.0, CCAndroidInfo.getScreenHeight(), 0);
    }
}
