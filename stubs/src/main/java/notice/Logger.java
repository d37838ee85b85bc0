// Stand-in for a push message's notification part.
package notice;

import params.BundleHelper;

public class Logger {
    public final String title;
    public final String body;
    public final String imageUrl;

    public Logger(BundleHelper helper) {
        title = helper.getString("title");
        body = helper.getString("body");
        imageUrl = helper.getString("image");
    }
}
