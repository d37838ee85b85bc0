/*
 * Shows a splash image from assets, chosen by display density and screen size, creates a folder on
 * external storage and then hands off to AppActivity. The hand-off is posted with a zero delay, so
 * it runs after onCreate returns. The activity then finishes itself.
 */
package org.cocos2dx.cpp;

import dev.norvanex.app.AppActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class GameSplash extends Activity {
    private final int SPLASH_DISPLAY_LENGHT = 100;
    private ImageView mSplashImage;
    private File mGameFolder;
    private static CCAndroidInfo mGameAndroidInfo;
    private final String XHDPI_SPLASH_PATH = "splash.jpg";
    private final String HDPI_SPLASH_PATH = "splash.jpg";
    private final String MDPI_SPLASH_PATH = "splash.jpg";
    private final String mGameFolderPath = Environment.getExternalStorageDirectory() + "/CandyCrunch";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before loadSplashImage, because the CCAndroidInfo static methods read the
        // context stored by this constructor.
        mGameAndroidInfo = new CCAndroidInfo(GameSplash.this);
        super.onCreate(savedInstanceState);
        mSplashImage = new ImageView(this);
        setContentView(mSplashImage);
        loadSplashImage();
        createFolder();
        new Handler().postDelayed(new Runnable() {

            public void run() {
                // Creating an intent
                Intent intent = new Intent(GameSplash.this, AppActivity.class);
                // Starting the next activity
                startActivity(intent);
                // Finishing the current activity
                finish();
            }
        }, 0L);
    }

    /**
     * mkdir creates only the last path segment, and its boolean result is not checked.
     */
    public void createFolder() {
        mGameFolder = new File(mGameFolderPath);
        if (!mGameFolder.exists()) {
            mGameFolder.mkdir();
        }
    }

    public void loadSplashImage() {
        try {
            Drawable d;

            int deviceDpi = CCAndroidInfo.calculateDPIValue();
            double deviceScreenSize = CCAndroidInfo
                    .calculateScreenSizeInInches();

            // 7 inch tablet
            if ((deviceDpi >= DisplayMetrics.DENSITY_XHIGH) || (deviceScreenSize >= 7)) {
                // Chosen when density is at least xhigh (320 dpi) or the rounded diagonal is 7
                // inches or more; for example, a 213 dpi tablet measuring 7.0 inches takes this
                // branch.
                d = Drawable.createFromStream(getAssets().open(
                        XHDPI_SPLASH_PATH), null);

            } else {
                // else if Mobile
                if (deviceDpi == DisplayMetrics.DENSITY_HIGH) {
                    // Taken only for exactly high density (240 dpi) on a smaller screen; every
                    // other density falls to the else branch.
                    d = Drawable.createFromStream(getAssets().open(
                            MDPI_SPLASH_PATH), null);
                }
                else {
                    d = Drawable.createFromStream(getAssets().open(
                            HDPI_SPLASH_PATH), null);
                }
            }
            mSplashImage.setImageDrawable(d);
            // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
            mSplashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (IOException e) {
        }
    }
}
