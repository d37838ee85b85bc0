// Stand-in for the game engine's entry class: the running engine activity.
package dev.norvanex.lib;

import android.app.Activity;

public class NorvanexEngine {
    public static Activity sActivity;
}
