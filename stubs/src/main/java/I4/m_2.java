// Part of the in-memory realtime database replacement: the server timestamp placeholder value.
package I4;

import java.util.Collections;
import java.util.Map;

public class m_2 {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
