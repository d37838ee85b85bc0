/*
 * Declares static native entry points; each call needs a matching registered native implementation
 * at run time.
 */
package dev.norvanex.app;

public class NativeCall {

    public static native void onFaceBookLoginSuccess();
    public static native void onFaceBookLogOutSuccess();
    public static native void onFaceBookLoginFailed();
    public static native void onFbUserInfo(String str);
    public static native void setPromoteAppsInfo(String str, String str1);

}
