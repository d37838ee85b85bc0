// Stand-in for a Google sign-in account, holding its game-services clients.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

public class GoogleSignInAccount {
    public final String email;
    public final LeaderboardsClient leaderboards = new LeaderboardsClient();
    public final AchievementsClient achievements = new AchievementsClient();

    public GoogleSignInAccount(String email) {
        this.email = email;
    }
}
