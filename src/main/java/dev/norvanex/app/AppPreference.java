package dev.norvanex.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides methods for accessing user preferences saved in the app.
 */
public class AppPreference {

    /**
     * Static state: all callers share one instance and one preferences file.
     */
    private static AppPreference mInstance;
    private static final String PREFERENCE_FILE = "Cookie";
    private static SharedPreferences mSharedpreferences;

    private AppPreference() {
    }

    /**
     * This will create object for preferences.
     */
    public static synchronized AppPreference getInstance() {
        if (mInstance == null) {
            // Runs once, on the first call, and needs CookieApplication.onCreate to have run
            // first.
            mSharedpreferences = CookieApplication.getInstance().getSharedPreferences(PREFERENCE_FILE,
                    Context.MODE_PRIVATE);
            mInstance = new AppPreference();
        }
        return mInstance;
    }

    /**
     * Returns the saved facebook id, or an empty string
     */
    public String getFaceBookId() {
        return mSharedpreferences.getString("faceBookId", "");
    }

    /**
     * Save facebook id
     */
    public void setFaceBookId(String facebookId) {
        SharedPreferences.Editor editor = AppPreference.mSharedpreferences.edit();
        editor.putString("faceBookId", facebookId);
        // apply saves in the background; reads through this object see the new value at once.
        editor.apply();
    }


    /**
     * Save index for image
     */
    public void setNotificationSeqImageId(int index) {
        SharedPreferences.Editor editor = AppPreference.mSharedpreferences.edit();
        editor.putInt("localNotify", index);
        editor.apply();
    }

    /**
     * get the index for image
     */
    public int getNotifyImageId() {
        // Returns 0 until an index has been stored.
        return mSharedpreferences.getInt("localNotify", 0);
    }


}
