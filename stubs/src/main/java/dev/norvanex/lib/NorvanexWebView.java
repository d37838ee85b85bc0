// Stand-in for the game engine's web view.
package dev.norvanex.lib;

import android.content.Context;
import android.webkit.WebView;

public class NorvanexWebView extends WebView {
    public final int viewTag;
    public String jsScheme;

    public NorvanexWebView(Context context, int viewTag) {
        super(context);
        this.viewTag = viewTag;
    }

    public void setJavascriptInterfaceScheme(String scheme) {
        jsScheme = scheme;
    }
}
