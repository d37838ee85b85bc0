// Stand-in for the in-app messaging dismiss types.
package i5;

public enum D_2 {
    UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE
}
