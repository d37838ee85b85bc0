package dev.norvanex.app;

import appbase.BaseApplication;

/**
 * Application class that keeps a static reference to itself
 */
public class CookieApplication extends BaseApplication {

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
