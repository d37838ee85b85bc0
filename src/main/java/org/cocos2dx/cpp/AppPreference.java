/*
 * Wraps the private "Cookie" shared preferences in a singleton that is created on first use and
 * stores a notification image sequence number and a Facebook id. getInstance opens the preferences
 * through CookieApplication.getInstance(), so it must not run before the application object's
 * onCreate. Writes use apply, so they reach disk asynchronously.
 */
package org.cocos2dx.cpp;

import dev.norvanex.app.CookieApplication;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static final String PREFERENCE_FILE = "Cookie";
    private static SharedPreferences mSharedpreferences;
    private static AppPreference mInstance;

    private AppPreference() {
    }

    /**
     * Synchronized so that two first calls cannot both open the preferences; the static
     * preferences field is assigned only here, on the first call.
     */
    public static synchronized AppPreference getInstance() {
        if (mInstance == null) {
            mSharedpreferences = CookieApplication.getInstance().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
            mInstance = new AppPreference();
        }
        return mInstance;
    }

    public void setNotificationSeqImageId(int id) {
        SharedPreferences.Editor et = mSharedpreferences.edit();
        et.putInt("localNotify", id);
        et.apply();
    }

    /**
     * Returns 0 when no sequence number has been stored yet.
     */
    public int getNotifyImageId() {
        return mSharedpreferences.getInt("localNotify", 0);
    }

    public void setFaceBookId(String faceBookId) {
        SharedPreferences.Editor et = mSharedpreferences.edit();
        et.putString("faceBookId", faceBookId);
        et.apply();
    }

    /**
     * Returns an empty string when no id has been stored.
     */
    public  String getFaceBookId() {
       return mSharedpreferences.getString("faceBookId","");
    }
}
