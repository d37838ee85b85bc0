// Stand-in for a remote config container: b holds its values.
package H5;

import org.json.JSONObject;

public class g_2 {
    public final JSONObject b;

    public g_2(JSONObject values) {
        this.b = values;
    }
}
