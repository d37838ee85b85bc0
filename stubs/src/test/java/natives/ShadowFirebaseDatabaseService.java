// Stand-in for the C++ side of FirebaseDatabaseService's natives: records each call.
package natives;

import com.fenrotor.Game.Firebase.FirebaseDatabaseService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseDatabaseService.class)
public class ShadowFirebaseDatabaseService {
    @Implementation
    protected static void getFacebookIdScores(String scoreList) {
        Natives.record("getFacebookIdScores", scoreList);
    }

    @Implementation
    protected static void getTopListScores(String tileData) {
        Natives.record("getTopListScores", tileData);
    }

    @Implementation
    protected static void getMyTopListScore(String highScore) {
        Natives.record("getMyTopListScore", highScore);
    }

    @Implementation
    protected static void getScoreTableData(String userScore) {
        Natives.record("getScoreTableData", userScore);
    }

    @Implementation
    protected static void sendGlobalValuesToGame(String data, String fbData) {
        Natives.record("sendGlobalValuesToGame", data, fbData);
    }
}
