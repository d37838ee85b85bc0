/*
 * Checks that dev.norvanex.app.AppPreference and org.cocos2dx.cpp.AppPreference share the Cookie
 * preferences file. The image index is kept under localNotify and the Facebook id under
 * faceBookId. A value written through either singleton reads back through the other. The image
 * index defaults to 0.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import support.GameTest;

public class PreferenceTest extends GameTest {

    @Test
    public void bothVersionsKeepImageIndexAndFacebookIdInCookieFile() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences cookie = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);

        AppPreference preference = AppPreference.getInstance();
        assertEquals(0, preference.getNotifyImageId());
        assertEquals("", preference.getFaceBookId());
        preference.setNotificationSeqImageId(4);
        preference.setFaceBookId("fb-1");
        // The raw keys are read straight from the file, not through the class, so the storage
        // layout itself is pinned.
        assertEquals(4, cookie.getInt("localNotify", 0));
        assertEquals("fb-1", cookie.getString("faceBookId", null));

        org.cocos2dx.cpp.AppPreference older = org.cocos2dx.cpp.AppPreference.getInstance();
        // Reading 4 through the other singleton and writing fb-2 back through it shows both use
        // the same keys.
        assertEquals(4, older.getNotifyImageId());
        older.setFaceBookId("fb-2");
        assertEquals("fb-2", preference.getFaceBookId());
    }
}
