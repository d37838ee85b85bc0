package dev.norvanex.app;

import androidx.multidex.MultiDexApplication;

/**
 * Application class that keeps a static reference to itself
 */
public class CookieApplication extends MultiDexApplication {

    private static CookieApplication mInstance;

    /**
     * Get the instance for the CookieApplication class
     */
    public static synchronized CookieApplication getInstance() {
        // Returns null until onCreate has run; AppPreference depends on this.
        return mInstance;
    }

    /**
     * Stores the instance for later access
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
