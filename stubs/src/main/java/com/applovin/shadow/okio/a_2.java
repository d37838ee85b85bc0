// Stand-in for a library helper the push code calls before it makes a notification channel; it
// has nothing to prepare here.
package com.applovin.shadow.okio;

public class a_2 {
    public static void z() {
    }
}
