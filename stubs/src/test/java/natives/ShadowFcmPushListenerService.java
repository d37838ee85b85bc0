// Stand-in for the C++ side of FcmPushListenerService's natives: records each call.
package natives;

import com.fenrotor.Game.Firebase.fcm.FcmPushListenerService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FcmPushListenerService.class)
public class ShadowFcmPushListenerService {
    @Implementation
    protected static void sendMessageToJNI(String type, String value) {
        Natives.record("sendMessageToJNI", type, value);
    }
}
