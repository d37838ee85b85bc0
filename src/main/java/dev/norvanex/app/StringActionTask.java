/*
 * Runnable that performs one action picked by kind using an integer and a string. The actions are
 * incrementing an achievement, setting an edit box's hint or text, reporting a game controller
 * connect or disconnect to native code, and loading a URL, running script or setting the script
 * interface scheme on a web view. Edit boxes and web views are found by number in the helpers'
 * static maps; a missing entry makes the action do nothing.
 */
package dev.norvanex.app;

import dev.norvanex.lib.NorvanexEditBox;
import dev.norvanex.lib.NorvanexWebView;
import dev.norvanex.lib.EditBoxHelper;
import dev.norvanex.lib.GameControllerAdapter;
import dev.norvanex.lib.WebViewHelper;

public final class StringActionTask implements Runnable {

    public final int kind;
    public final int number;
    public final String text;

    public StringActionTask(int number, String text, int kind) {
        this.kind = kind;
        this.number = number;
        this.text = text;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, so a caller
     * can pass the string first.
     */
    public StringActionTask(String text, int number, int kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((AppActivity) AppActivity.mContext).mAchievementsClient.increment(this.text, this.number);
                return;
            case 1: {
                NorvanexEditBox editBox = EditBoxHelper.mEditBoxArray.get(this.number);
                if (editBox != null) {
                    editBox.setHint(this.text);
                    return;
                }
                return;
            }
            case 2: {
                NorvanexEditBox editBox = EditBoxHelper.mEditBoxArray.get(this.number);
                if (editBox != null) {
                    // The flag is set before setText so it is already on while the text changes.
                    editBox.setChangedTextProgrammatically(true);
                    editBox.setText(this.text);
                    // Puts the cursor after the last character; for example, text "abc" leaves it
                    // at index 3.
                    editBox.setSelection(editBox.getText().length());
                    return;
                }
                return;
            }
            case 3:
                GameControllerAdapter.nativeControllerConnected(this.text, this.number);
                return;
            case 4:
                GameControllerAdapter.nativeControllerDisconnected(this.text, this.number);
                return;
            case 5: {
                NorvanexWebView webView = WebViewHelper.webViews.get(this.number);
                if (webView != null) {
                    webView.loadUrl(this.text);
                    return;
                }
                return;
            }
            case 6: {
                NorvanexWebView webView = WebViewHelper.webViews.get(this.number);
                if (webView != null) {
                    // Prefixing "javascript:" makes the web view run text as script in the current
                    // page instead of navigating.
                    webView.loadUrl("javascript:" + this.text);
                    return;
                }
                return;
            }
            // Any kind of 7 or more, or below 0, sets text as the web view's script interface
            // scheme.
            default: {
                NorvanexWebView webView = WebViewHelper.webViews.get(this.number);
                if (webView != null) {
                    webView.setJavascriptInterfaceScheme(this.text);
                    return;
                }
                return;
            }
        }
    }
}
