/*
 * Reads display density, screen size class, physical diagonal and pixel dimensions from a context
 * that the constructor stores in a static field. A CCAndroidInfo must therefore be constructed
 * before any of the static methods are called. Each method catches NullPointerException, so with
 * no stored context it returns 0 instead of throwing. calculateDPIValue also keeps its last result
 * in a static field.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public class CCAndroidInfo {
    private static Context mContext;
    private static int dpiValue;

    /**
     * Replaces the context for every later static call, so the last instance created wins.
     */
    public CCAndroidInfo(Context context){
        CCAndroidInfo.mContext = context;
    }

    public static int calculateDPIValue() {
        Log.d("", "dpivalue");
        try {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            dpiValue = dm.densityDpi;

        } catch (NullPointerException e) {
        }
        Log.d("", "dpivalue" + dpiValue);
        return dpiValue;
    }


    /**
     * Maps the size bits of screenLayout to 0 for small, 1 for normal, 2 for large and 3 for
     * xlarge; an undefined size also yields 0.
     */
    static int calculateScreenLayout() {
        int ScreenLayoutSize = 0;
        try {
            if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                ScreenLayoutSize = 0;
            } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                ScreenLayoutSize = 1;
            } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                ScreenLayoutSize = 2;
            } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                ScreenLayoutSize = 3;
            }
        } catch (NullPointerException e) {
        }
        return ScreenLayoutSize;
    }


    public static double calculateScreenSizeInInches() {
        double screenInches = 0;
        try {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Computes the diagonal in inches from pixels divided by dots per inch on each axis;
            // for example, 1080x1920 at 400 dpi on both axes gives sqrt(2.7² + 4.8²) ≈ 5.51.
            screenInches = Math.sqrt(Math.pow(width / dm.xdpi, 2) + Math.pow(height / dm.ydpi, 2));
            // Rounds to the nearest whole inch, so the example above returns 6.0.
            screenInches = Math.round(screenInches);
        } catch (NullPointerException e) {
        }
        return screenInches;

    }

    static double getScreenHeight() {
        double ScreenHeight = 0.0;
        try {
            Resources resources = mContext.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Returns the height in pixels, widened to double, or 0.0 when no context is stored.
            ScreenHeight = metrics.heightPixels;
        } catch (NullPointerException e) {
        }
        return ScreenHeight;
    }

    static double getScreenWidth() {
        double ScreenWidth = 0.0;
        try {
            Resources resources = mContext.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            ScreenWidth = metrics.widthPixels;
        } catch (NullPointerException e) {
        }
        return ScreenWidth;
    }
}
