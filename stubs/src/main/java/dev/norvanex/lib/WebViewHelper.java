// Stand-in for the game engine's web view helper: web views by id in the engine's frame layout.
package dev.norvanex.lib;

import android.util.SparseArray;
import android.widget.FrameLayout;

public class WebViewHelper {
    public static final SparseArray<NorvanexWebView> webViews = new SparseArray<>();
    public static FrameLayout sLayout;
    public static NorvanexActivity sNorvanexActivity;
}
