// Stand-in for the game engine's controller bridge: keeps the connected controllers by id.
package dev.norvanex.lib;

import java.util.HashMap;
import java.util.Map;

public class GameControllerAdapter {
    public static final Map<Integer, String> connected = new HashMap<>();

    public static void nativeControllerConnected(String vendorName, int controller) {
        connected.put(controller, vendorName);
    }

    public static void nativeControllerDisconnected(String vendorName, int controller) {
        connected.remove(controller);
    }
}
