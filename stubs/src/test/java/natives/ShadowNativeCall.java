// Stand-in for the C++ side of dev.norvanex.app.NativeCall: records each call.
package natives;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.norvanex.app.NativeCall;

@Implements(NativeCall.class)
public class ShadowNativeCall {
    @Implementation
    protected static void onFaceBookLoginSuccess() {
        Natives.record("onFaceBookLoginSuccess");
    }

    @Implementation
    protected static void onFaceBookLogOutSuccess() {
        Natives.record("onFaceBookLogOutSuccess");
    }

    @Implementation
    protected static void onFaceBookLoginFailed() {
        Natives.record("onFaceBookLoginFailed");
    }

    @Implementation
    protected static void onFbUserInfo(String info) {
        Natives.record("onFbUserInfo", info);
    }

    @Implementation
    protected static void setPromoteAppsInfo(String token, String url) {
        Natives.record("setPromoteAppsInfo", token, url);
    }
}
