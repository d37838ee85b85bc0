/*
 * Holds the shared key string "type" under one constant name.
 */
package dev.norvanex.app;

public class AppConstants {

    public static final String KEY_TYPE = "type";

}
