// Stand-in for the game engine's activity base (the engine and its GL renderer are not part of this project).
package dev.norvanex.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Holds the engine's frame layout and hands itself to the engine helpers. Tasks for the GL thread
 * run in order on the GL-thread stand-in, a queue served by the main looper.
 */
public class NorvanexActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        NorvanexEngine.sActivity = this;
        EditBoxHelper.mFrameLayout = frameLayout;
        WebViewHelper.sLayout = frameLayout;
        WebViewHelper.sNorvanexActivity = this;
    }

    public void runOnGLThread(Runnable task) {
        glThread.post(task);
    }
}
