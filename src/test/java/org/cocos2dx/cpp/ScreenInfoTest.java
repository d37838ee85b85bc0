/*
 * Checks org.cocos2dx.cpp's CCAndroidInfo. With no context the width is 0. On a 320x426 dp small
 * hdpi display it reports 240 dpi, layout value 0 and 480 pixels wide.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import support.GameTest;

public class ScreenInfoTest extends GameTest {

    @Test
    @Config(qualifiers = "w320dp-h426dp-small-hdpi")
    public void readsTheRunningDisplay() throws Exception {
        set(CCAndroidInfo.class, "mContext", null);
        assertEquals(0.0, CCAndroidInfo.getScreenWidth(), 0);

        new CCAndroidInfo(RuntimeEnvironment.getApplication());
        // hdpi scales dp by 1.5, so 320 dp is 480 pixels and 426 dp is 639, checked within 1
        // pixel.
        assertEquals(240, CCAndroidInfo.calculateDPIValue());
        assertEquals(0, CCAndroidInfo.calculateScreenLayout());
        assertEquals(480.0, CCAndroidInfo.getScreenWidth(), 0);
        assertEquals(639.0, CCAndroidInfo.getScreenHeight(), 1);
    }
}
