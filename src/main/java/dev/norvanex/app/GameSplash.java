package dev.norvanex.app;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GameSplash extends Activity {

	private final int SPLASH_DISPLAY_LENGHT = 100;
	/**
	 * All three paths name the same asset, so every density loads the same image.
	 */
	private final String XHDPI_SPLASH_PATH = "splash.jpg";
	private final String HDPI_SPLASH_PATH = "splash.jpg";
	private final String MDPI_SPLASH_PATH = "splash.jpg";
	private ImageView mSplashImage;
	private static CCAndroidInfo mGameAndroidInfo;
	private File mGameFolder;
	private final String mGameFolderPath = Environment.getExternalStorageDirectory() + "/CandyCrunch";
	
	
	
	/**
	 * This method will be used for checking the already folder is available or not 
	 */
	public void createFolder(){
		//Creating Directory (Check if already it's exist)for storing cookie data
		 mGameFolder = new File(mGameFolderPath);
		// Creates only this one directory level and does nothing if it already exists.
		if (!mGameFolder.exists()) { mGameFolder.mkdir();}
	}
	
	/**
	 * This method will be loading the Splash Image based on the Resolution
	 */
	public void loadSplashImage() {

		int mDPI = 0;
		double mScreenSize = 0;
		AssetManager mAssetManager;
		
		
		//Get the DPI Value 
		mDPI = CCAndroidInfo.calculateDPIValue();
		mScreenSize = CCAndroidInfo.calculateScreenSizeInInches();

		try {
			mAssetManager = getAssets();
			InputStream mInputStream;
			// Screens of 7 inches or more take the first branch whatever their density.
			if (mDPI >= DisplayMetrics.DENSITY_XHIGH|| mScreenSize >= 7) 
			{
				mInputStream = mAssetManager.open(XHDPI_SPLASH_PATH);
			}
			 else if (mDPI == DisplayMetrics.DENSITY_HIGH)
			{
				mInputStream = mAssetManager.open(HDPI_SPLASH_PATH);
			} 
			else
			{
				mInputStream = mAssetManager.open(MDPI_SPLASH_PATH);
			}

			Drawable mSplash = Drawable.createFromStream(mInputStream, null);
			mInputStream.close();
			mSplashImage.setImageDrawable(mSplash);
			mSplashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		} catch (IOException e) {}

		return;

	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
		// Must come before loadSplashImage, which reads the context this constructor stores.
		mGameAndroidInfo = new CCAndroidInfo(this); // Create object for CCAndroidInfo Class
        super.onCreate(savedInstanceState);
        mSplashImage = new ImageView(this);
        setContentView(mSplashImage);
		loadSplashImage();// To load the Splash Image 
		createFolder(); // To create Folder for storing cookie datas
		
		/**
		 * Task to run once the splash delay ends
		 */
		Runnable mRunnable = new LaunchRunnable(this, 1);
		/**
		 * Handler for apply the delay time for Splash Image
		 */
		Handler mHandler = new Handler();
		// With a delay of 0, the task runs on a later main-loop pass after onCreate returns.
		mHandler.postDelayed(mRunnable, 0);
		
    }

}
