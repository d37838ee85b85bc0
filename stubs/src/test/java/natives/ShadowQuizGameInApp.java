// Stand-in for the C++ side of QuizGameInApp's natives: records each call.
package natives;

import com.fenrotor.Game.inappbilling.QuizGameInApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QuizGameInApp.class)
public class ShadowQuizGameInApp {
    @Implementation
    protected static void onPurchaseSuccess(String itemName) {
        Natives.record("onPurchaseSuccess", itemName);
    }
}
