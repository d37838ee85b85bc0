// Stand-in for the push messaging data payload map.
package collection;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    public DataMap(int capacity) {
        super(capacity);
    }
}
