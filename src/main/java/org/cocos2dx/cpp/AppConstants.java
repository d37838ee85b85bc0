/*
 * Holds a shared string key constant, "type", for use across the package.
 */
package org.cocos2dx.cpp;

public class AppConstants {
    public final static String KEY_TYPE = "type";
}
