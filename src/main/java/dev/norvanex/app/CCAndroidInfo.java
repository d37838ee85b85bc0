package dev.norvanex.app;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * This class provides the information in the form of int's (Device Dependent). 
 */
public class CCAndroidInfo{

	/**
	 * Set by the constructor and read by every static method, so construct an instance before
	 * calling any.
	 */
	private static Context mContext;
	/**
	 * Static, so a failed lookup returns the last value read, or 0 if none was.
	 */
	private static int dpiValue;
	
	public CCAndroidInfo(Context context) {
		mContext = context;
	}
	
	/**
	 * Calculates the Dots per inch (DPI) value
	 */
	public static int calculateDPIValue() {
		Log.d("","dpivalue");
	try {  
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
		dpiValue = dm.densityDpi;
	}catch (NullPointerException ne) {}
		Log.d("","dpivalue"+dpiValue);
		return dpiValue;
	}
	
	
	/**
	 * Calculates the screen layout:
	 * 0 for small, 1 for normal, 2 for large and 3 for xlarge screens
	 */
	public static int calculateScreenLayout() {
	try 
	{ 
	// Masks out the size bits of screenLayout. An undefined size and a missing context both give
	// 0, the same as small.
	if ((mContext.getResources().getConfiguration().screenLayout  & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
		return 0; 
	else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
		return 1; 
	else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		return 2;
	else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		return 3; 
	}
	catch(NullPointerException ne){}
	return 0;
	}
	
	
	
	/**
	 * Calculates the device's actual screen size in inches.
	 */
	public static double calculateScreenSizeInInches(){
	// Stays 0 if no context has been set.
	double screenSizeInInches = 0;
	try  
	{
	// Get the absolute width of the device's screen in pixels
	DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
	int screenWidthInPixels = dm.widthPixels;   
	int screenHeightInPixels = dm.heightPixels;
	  
	// Get the number of dots per inch for the device's screen in the x, y dimensions
	float dotsPerInchWidth = dm.xdpi;
	float dotsPerInchHeight = dm.ydpi;
	
	// Diagonal by Pythagoras. For example, 1080x1920 px at 420 dpi gives 2.57 and 4.57 inches, a
	// diagonal of about 5.24, which rounds to 5.
	double x = Math.pow(screenWidthInPixels/dotsPerInchWidth, 2);
	double y = Math.pow(screenHeightInPixels/dotsPerInchHeight, 2);
	screenSizeInInches = Math.sqrt(x+y);
	
	
	// Round the inches to the nearest integer value.
	screenSizeInInches =Math.round(screenSizeInInches);
	}
	catch(NullPointerException ne){}
	
	return screenSizeInInches;
	}
	
	
	/**
	 * Height in pixels, or 0 when no context is set.
	 */
	public static double getScreenHeight() {
		double screenHeight=0;
		try 
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
			screenHeight=dm.heightPixels;
		}
		catch (NullPointerException ne) {}
		return screenHeight;
	}
	
	
	/**
	 * Width in pixels, or 0 when no context is set.
	 */
	public static double getScreenWidth() {
		
		double screenWidth=0;
		try
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
			screenWidth=dm.widthPixels;
		}
		catch (NullPointerException ne) {}
		return screenWidth;
	}
	
	
}
