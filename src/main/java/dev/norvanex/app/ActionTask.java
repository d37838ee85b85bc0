/*
 * Runnable that performs one UI-side action picked by kind, with value as its only integer
 * argument. The actions are submitting an arcade score, showing an ad by priority, setting screen
 * orientation, opening or closing a keyboard, removing an edit box, and creating, driving or
 * removing web views. Edit boxes and web views are looked up by the integer id in the static maps
 * held by EditBoxHelper and WebViewHelper, so the id must match a view registered earlier. An id
 * with no entry makes the action do nothing.
 */
package dev.norvanex.app;

import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import dev.norvanex.lib.NorvanexEditBox;
import dev.norvanex.lib.NorvanexEngine;
import dev.norvanex.lib.NorvanexWebView;
import dev.norvanex.lib.EditBoxHelper;
import dev.norvanex.lib.WebViewHelper;

public final class ActionTask implements Runnable {

    public final int kind;
    public final int value;

    /**
     * Note the argument order: value comes first and kind second.
     */
    public ActionTask(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Uses the activity's cached leaderboards client when it is set, submitting value
                // as the score to the leaderboard named by the leaderboard_arcade_champ string
                // resource.
                LeaderboardsClient client = ((AppActivity) AppActivity.mContext).mLeaderboardsClient;
                if (client != null) {
                    client.submitScore(AppActivity.mContext.getString(R.string.leaderboard_arcade_champ), this.value);
                    return;
                }
                // Without a cached client, a client is built from the last signed-in account and
                // the same score is submitted through it.
                Log.e("CandyCrunch", "postArcadeScore null: ");
                Games.getLeaderboardsClient((AppActivity) AppActivity.mContext, GoogleSignIn.getLastSignedInAccount(AppActivity.mContext)).submitScore(AppActivity.mContext.getString(R.string.leaderboard_arcade_champ), this.value);
                return;
            case 1:
                // Only values 1, 2 and 3 reach showAdOnPriority; any other value returns without
                // showing an ad.
                if (this.value == 1) {
                    ((AppActivity) AppActivity.mContext).showAdOnPriority(1);
                    return;
                } else if (this.value == 2) {
                    ((AppActivity) AppActivity.mContext).showAdOnPriority(2);
                    return;
                } else if (this.value == 3) {
                    ((AppActivity) AppActivity.mContext).showAdOnPriority(3);
                    return;
                } else {
                    return;
                }
            case 2:
                // value is passed straight through as an Activity orientation constant.
                NorvanexEngine.sActivity.setRequestedOrientation(this.value);
                return;
            // openKeyboard
            case 3:
                EditBoxHelper.openKeyboardOnUiThread(this.value);
                return;
            // closeKeyboard
            case 4:

                EditBoxHelper.closeKeyboardOnUiThread(this.value);
                return;
            case 5: {
                // removeEditBox
                NorvanexEditBox editBox = EditBoxHelper.mEditBoxArray.get(this.value);
                if (editBox != null) {
                    EditBoxHelper.mEditBoxArray.remove(this.value);
                    EditBoxHelper.mFrameLayout.removeView(editBox);
                    Log.d(EditBoxHelper.TAG, "remove EditBox");
                    break;
                }
                break;
            }
            case 6: {
                NorvanexWebView norvanexWebView = WebViewHelper.webViews.get(this.value);
                if (norvanexWebView != null) {
                    norvanexWebView.stopLoading();
                    break;
                }
                break;
            }
            case 7: {
                // reloadUrl
                NorvanexWebView norvanexWebView = WebViewHelper.webViews.get(this.value);
                if (norvanexWebView != null) {
                    norvanexWebView.reload();
                    break;
                }
                break;
            }
            case 8: {
                // goBack
                NorvanexWebView norvanexWebView = WebViewHelper.webViews.get(this.value);
                if (norvanexWebView != null) {
                    norvanexWebView.goBack();
                    break;
                }
                break;
            }
            case 9: {
                // goForward
                NorvanexWebView norvanexWebView = WebViewHelper.webViews.get(this.value);
                if (norvanexWebView != null) {
                    norvanexWebView.goForward();
                    break;
                }
                break;
            }
            // createWebView
            case 10: {
                // The view is added to the layout wrapped to its content, then registered under
                // value so that later actions with this id can find it.
                NorvanexWebView webView = new NorvanexWebView(WebViewHelper.sNorvanexActivity, this.value);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WebViewHelper.sLayout.addView(webView, layoutParams);
                WebViewHelper.webViews.put(this.value, webView);
                break;
            }
            // removeWebView
            case 11: {

                NorvanexWebView webView = WebViewHelper.webViews.get(this.value);
                if (webView != null) {
                    WebViewHelper.webViews.remove(this.value);
                    WebViewHelper.sLayout.removeView(webView);
                }
                break;
            }
            // Every kind not matched above, including any kind above 11 or below 0, makes the web
            // view's background transparent.
            default: {
                // setWebViewBackgroundTransparent
                NorvanexWebView webView2 = WebViewHelper.webViews.get(this.value);
                if (webView2 != null) {
                    webView2.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            }
        }
    }
}
