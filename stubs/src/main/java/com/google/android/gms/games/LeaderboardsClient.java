// Stand-in for the game services' leaderboards client: keeps the scores submitted.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public final Map<String, Long> scores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        scores.put(leaderboardId, score);
    }
}
