/*
 * Multidex application that stores itself in a static field in onCreate; getInstance returns null
 * before that.
 */
package org.cocos2dx.cpp;

import androidx.multidex.MultiDexApplication;

public class CookieApplication extends MultiDexApplication {
    private static CookieApplication mInstance;

    public static synchronized CookieApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
