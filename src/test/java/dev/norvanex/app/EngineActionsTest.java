/*
 * Drives ActionTask and StringActionTask, which take an id or value plus an action code, and
 * checks what each code does to the app-open ad, screen orientation, soft keyboard, edit boxes,
 * web views and connected controllers. The tasks return nothing and act through shared statics
 * (EditBoxHelper, WebViewHelper, GameControllerAdapter) or the started activity. Each test
 * therefore reads those statics or the activity afterwards. Every test except the controller one
 * calls startApp first.
 */
package dev.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import dev.norvanex.lib.EditBoxHelper;
import dev.norvanex.lib.GameControllerAdapter;
import dev.norvanex.lib.NorvanexEditBox;
import dev.norvanex.lib.NorvanexWebView;
import dev.norvanex.lib.WebViewHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import support.GameTest;

public class EngineActionsTest extends GameTest {

    @Test
    public void adsShowByPriorityOneToThreeOnly() {
        AppActivity app = startApp();
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        // With mAdPriority at 3, action 1 shows the ad only for a first argument of 3. Values 0
        // and 2 leave shownIn null, and 3 sets it to the activity.
        app.mAdPriority = 3;
        new ActionTask(0, 1).run();
        new ActionTask(2, 1).run();
        assertNull(ad.shownIn);
        new ActionTask(3, 1).run();
        assertSame(app, ad.shownIn);
    }

    @Test
    public void orientationKeyboardAndEditBoxes() {
        AppActivity app = startApp();
        new ActionTask(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 2).run();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());

        NorvanexEditBox editBox = new NorvanexEditBox(app);
        // The box is registered under id 4 and added to the shared frame layout by hand, so the
        // id-4 actions below can find it.
        EditBoxHelper.mEditBoxArray.put(4, editBox);
        EditBoxHelper.mFrameLayout.addView(editBox);
        InputMethodManager keyboard = app.getSystemService(InputMethodManager.class);
        new ActionTask(4, 3).run();
        // Robolectric's InputMethodManager shadow records the keyboard's visibility, so actions 3
        // and 4 can be seen showing and then hiding it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        new ActionTask(4, 4).run();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // StringActionTask accepts either (id, text, code) or (text, id, code). Code 1 sets the
        // hint. Code 2 sets the text, places the cursor at its end (a three-letter value gives 3)
        // and sets changedTextProgrammatically.
        new StringActionTask(4, "Your name", 1).run();
        new StringActionTask("Ann", 4, 2).run();
        assertEquals("Your name", editBox.getHint().toString());
        assertEquals("Ann", editBox.getText().toString());
        assertEquals(3, editBox.getSelectionStart());
        assertTrue(editBox.changedTextProgrammatically);

        // Action 5 must remove the box from both the id map and the frame layout.
        new ActionTask(4, 5).run();
        assertNull(EditBoxHelper.mEditBoxArray.get(4));
        assertEquals(-1, EditBoxHelper.mFrameLayout.indexOfChild(editBox));
    }

    @Test
    public void webViewIsCreatedDrivenAndRemoved() {
        startApp();
        // Action 10 creates web view 7 and attaches it to WebViewHelper.sLayout.
        new ActionTask(7, 10).run();
        NorvanexWebView webView = WebViewHelper.webViews.get(7);
        ShadowWebView shadow = shadowOf(webView);
        assertSame(WebViewHelper.sLayout, webView.getParent());

        // String code 5 loads the text as a URL. Code 6 prefixes it with javascript:, which the
        // shadow records as the last loaded URL.
        new StringActionTask(7, "https://example.com/news", 5).run();
        assertEquals("https://example.com/news", shadow.getLastLoadedUrl());
        new StringActionTask(7, "showScore()", 6).run();
        assertEquals("javascript:showScore()", shadow.getLastLoadedUrl());
        // Two history entries give back and forward something to move through. Codes 7, 8 and 9
        // are then checked through the shadow's reload, go-back and go-forward counters, each
        // expected once.
        shadow.pushEntryToHistory("https://example.com/a");
        shadow.pushEntryToHistory("https://example.com/b");
        new ActionTask(7, 7).run();
        new ActionTask(7, 8).run();
        new ActionTask(7, 9).run();
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        // Action 12 should leave a transparent background. String code 7 sets the view's jsScheme.
        new ActionTask(7, 12).run();
        assertEquals(Color.TRANSPARENT, shadow.getBackgroundColor());
        new StringActionTask(7, "game", 7).run();
        assertEquals("game", webView.jsScheme);

        // Action 11 removes the view from the map and detaches it from its parent.
        new ActionTask(7, 11).run();
        assertNull(WebViewHelper.webViews.get(7));
        assertNull(webView.getParent());
    }

    @Test
    public void loadingStopsOnTheIdsView() {
        AppActivity app = startApp();
        AtomicBoolean stopped = new AtomicBoolean();
        // The anonymous subclass overrides stopLoading, so the test can see that action 6 reaches
        // the view stored under id 2.
        WebViewHelper.webViews.put(2, new NorvanexWebView(app, 2) {
            @Override
            public void stopLoading() {
                stopped.set(true);
            }
        });
        new ActionTask(2, 6).run();
        assertTrue(stopped.get());
    }

    @Test
    public void controllersConnectAndDisconnect() {
        // String codes 3 and 4 add and remove the name under controller id 1 in
        // GameControllerAdapter.connected. This runs without startApp.
        new StringActionTask(1, "Pad Co", 3).run();
        assertEquals("Pad Co", GameControllerAdapter.connected.get(1));
        new StringActionTask(1, "Pad Co", 4).run();
        assertFalse(GameControllerAdapter.connected.containsKey(1));
    }
}
