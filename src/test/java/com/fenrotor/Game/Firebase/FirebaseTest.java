/*
 * Tests the Firebase sign-in and database helpers end to end: each test starts the app with a
 * known login token and push token, drives the static FirebaseDatabaseService calls, lets queued
 * work finish with idle, then reads the stored tree or the calls passed to native code. Helpers
 * map paths to stored nodes, write maps straight to paths and pull the JSON argument of a native
 * call out of Natives.calls. Sign-in supplies the ids uid-1 and fb-1 that later rows are keyed by,
 * so most tests call signInAndSettle first.
 */
package com.fenrotor.Game.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fenrotor.Game.Firebase.Model.Contest;
import com.fenrotor.Game.Firebase.Model.Level;
import com.fenrotor.Game.Firebase.Model.LevelScore;
import com.fenrotor.Game.Firebase.Model.Purchase;
import com.fenrotor.Game.Firebase.Model.Scores;
import com.fenrotor.Game.Firebase.Model.Settings;
import com.fenrotor.Game.Firebase.Model.UserData;
import com.fenrotor.Game.Firebase.fcm.FcmPushListenerService;
import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.app.AppActivity;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import natives.Natives;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import support.GameTest;

public class FirebaseTest extends GameTest {
    private AppActivity app;

    @Before
    public void signIn() {
        // Makes fb-token a token that signs in; its strings reappear below as uid-1 for userdata
        // and purchase paths and fb-1 for score, level and contest paths.
        FirebaseAuth.accounts.put("fb-token", new q4.e_2("uid-1", "fb-1", "Ann"));
        app = startApp();
        // Delivers push token push-1 before any sign-in; the sign-in test later finds it in the
        // user's userdata row.
        Robolectric.setupService(FcmPushListenerService.class).onNewToken("push-1");
    }

    private static N4.m_2 repo() {
        return FirebaseDatabaseService.getInstance().mDatabase.c;
    }

    private static V4.s_2 node(String path) {
        // Resolves the path through the database reference and looks its node up in the store; a
        // missing path gives null.
        return repo().node(FirebaseDatabaseService.getInstance().mDatabase.v(path).d);
    }

    private static Object value(String path) {
        V4.s_2 node = node(path);
        // Null for a path with no node, so removals can be checked with assertNull.
        return node == null ? null : node.getValue();
    }

    private static void put(String path, Map<String, Object> value) {
        // Writes straight to the database, bypassing the service's insert methods, to seed data a
        // test then reads back.
        FirebaseDatabaseService.getInstance().mDatabase.v(path).x(value);
    }

    private void signInAndSettle() {
        // Signs in with the registered token and runs queued work so the writes and reads of
        // sign-in finish before assertions.
        FirebaseAuthService.getInstance().handleFacebookAccessToken("fb-token");
        idle();
    }

    private static JSONArray nativeArray(String name) throws Exception {
        for (String call : Natives.calls) {
            if (call.startsWith(name + "(")) {
                // Takes the first recorded call to name and parses the text between its
                // parentheses, so getTopListScores([...]) gives that array; with no such call it
                // fails listing all calls.
                return new JSONArray(call.substring(name.length() + 1, call.length() - 1));
            }
        }
        throw new AssertionError(name + " not called: " + Natives.calls);
    }

    @Test
    public void signInWritesTokenRowAndReadsScoresForTheGame() throws Exception {
        // Seeds the user's stored score and global contest entry before sign-in, so the test can
        // see sign-in hand them to the game.
        put("score/fb-1", new Scores(12, 300, 0, 0, 0, 0, 0).toMap());
        put("contests/globalContestID/fb-1", new Contest("fb-1", "Ann", "globalContestID", 900, 40, 2).toMap());
        assertFalse(FirebaseDatabaseService.isUserLoggedInFirebase());

        signInAndSettle();

        assertTrue(FirebaseDatabaseService.isUserLoggedInFirebase());
        // Sign-in writes the user row under the Firebase uid, holding the push token delivered in
        // setup.
        assertEquals(new UserData("push-1", "fb-1", "Ann").toMap().toString(), value("userdata/uid-1").toString());
        // Both reads reach the game as native calls whose argument is the model's JSON text.
        assertTrue(Natives.calls.contains("getScoreTableData(" + new Scores(12, 300, 0, 0, 0, 0, 0).getJson() + ")"));
        assertTrue(Natives.calls.contains("getMyTopListScore(" + new Contest("fb-1", "Ann", "globalContestID", 900, 40, 2).getJson() + ")"));
    }

    @Test
    public void blankTokenIsIgnoredAndUnknownTokenFails() {
        // A whitespace-only token is dropped with no toast, while an unregistered one shows the
        // failure toast and leaves the user signed out.
        FirebaseAuthService.getInstance().handleFacebookAccessToken("  ");
        idle();
        assertNull(ShadowToast.getLatestToast());

        FirebaseAuthService.getInstance().handleFacebookAccessToken("stolen-token");
        idle();
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(FirebaseDatabaseService.isUserLoggedInFirebase());
    }

    @Test
    public void writesLandAtTheirPathsWithTheirKeys() {
        signInAndSettle();
        FirebaseDatabaseService.callInsertLevelHighScoreTable(7, 1500, 3);
        FirebaseDatabaseService.callInsertScoreTable(9, 120, 5, 1, 2, 3, 4);
        FirebaseDatabaseService.callInsertPurchaseTable("noads", true, "order-9");
        FirebaseDatabaseService.callInsertContest("weekly", 800, 60, 1);

        assertEquals(new LevelScore("fb-1", 7, 1500, 3).toMap().toString(), value("levelhighscore/fb-1/7").toString());
        // Whole numbers come back from the database as Long, hence 120L for the coins.
        assertEquals(new Scores(9, 120, 5, 1, 2, 3, 4).toMap().keySet(), ((Map<?, ?>) value("score/fb-1")).keySet());
        assertEquals(120L, ((Map<?, ?>) value("score/fb-1")).get("CoinsKey"));
        // Purchase rows sit under the Firebase uid, not the Facebook id, and use the order string
        // as both timeVal and node priority.
        assertEquals("order-9", ((Map<?, ?>) value("purchase/uid-1")).get("timeVal"));
        assertEquals("order-9", node("purchase/uid-1").priority);
        assertEquals(800L, ((Map<?, ?>) value("contests/weekly/fb-1")).get("points"));
        // Contest rows carry their points as the node priority, read back as a double, 800.0 here.
        assertEquals(800.0, node("contests/weekly/fb-1").priority);
    }

    @Test
    public void levelsArePushedUnderTimeOrderedIds() {
        signInAndSettle();
        for (int level = 1; level <= 3; level++) {
            // Writes levels 1 to 3 with dates 2026-01-01 to 2026-01-03 and points 10, 20, 30.
            FirebaseDatabaseService.callInsertLevelTable(level, "2026-01-0" + level, "end", true, 10 * level, "moves", 0);
        }
        // Pushed ids are 20 characters and sort in push order, so reading the children in key
        // order gives levels 1, 2, 3.
        List<String> ids = new ArrayList<>(node("level/fb-1").children.keySet());
        assertEquals(3, ids.size());
        List<Long> levels = new ArrayList<>();
        for (String id : ids) {
            assertEquals(20, id.length());
            levels.add((Long) ((Map<?, ?>) value("level/fb-1/" + id)).get("levelId"));
        }
        assertEquals(Arrays.asList(1L, 2L, 3L), levels);
    }

    @Test
    public void removalDropsTheUsersThreeRows() {
        signInAndSettle();
        FirebaseDatabaseService.callInsertLevelHighScoreTable(1, 10, 1);
        FirebaseDatabaseService.callInsertScoreTable(1, 1, 1, 1, 1, 1, 1);
        FirebaseDatabaseService.callInsertLevelTable(1, "s", "e", true, 1, "m", 0);
        FirebaseDatabaseService.callInsertFirebaseToken("push-1");

        // Removal is by uid-1 but clears the three rows keyed by fb-1, while the userdata row
        // keyed by uid-1 stays.
        FirebaseDatabaseService.removeUserFromDatabase("uid-1");

        assertNull(value("levelhighscore/fb-1"));
        assertNull(value("score/fb-1"));
        assertNull(value("level/fb-1"));
        assertTrue(value("userdata/uid-1") instanceof Map);
    }

    @Test
    public void leaderboardHandsTopScoresAscending() throws Exception {
        signInAndSettle();
        int[] points = {500, 100, 900, 300};
        for (int i = 0; i < points.length; i++) {
            put("contests/globalContestID/fb-" + (i + 10), new Contest("fb-" + (i + 10), "P" + i, "globalContestID", points[i], 1, 1).toMap());
        }
        // Asks for 3 of the 4 entries; with points 500, 100, 900, 300 the top three are 300, 500,
        // 900, handed to the game lowest first.
        FirebaseDatabaseService.topScoresFromLeaderboard(3, false);
        idle();

        JSONArray top = nativeArray("getTopListScores");
        assertEquals(3, top.length());
        assertEquals(300, top.getJSONObject(0).getInt("points"));
        assertEquals(900, top.getJSONObject(2).getInt("points"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void leaderboardLimitMustBePositive() {
        // A limit of 0 throws at call time, with no idle needed.
        FirebaseDatabaseService.topScoresFromLeaderboard(0, false);
    }

    @Test
    public void friendScoresAreHandedForOneFacebookId() throws Exception {
        // Levels are written in the order 12, 2, 3, and the friend query below runs without
        // signing in.
        for (int level : new int[] {12, 2, 3}) {
            put("levelhighscore/fb-2/" + level, new LevelScore("fb-2", level, 100 * level, 2).toMap());
        }
        FirebaseDatabaseService.topScoresFromLevelFriends("fb-2", 5);
        idle();

        JSONArray scores = nativeArray("getFacebookIdScores");
        assertEquals(3, scores.length());
        // The scores arrive ordered by levelPoints, 200, 300, 1200, not in the write order 12, 2,
        // 3.
        assertEquals(200, scores.getJSONObject(0).getInt("levelPoints"));
        assertEquals(300, scores.getJSONObject(1).getInt("levelPoints"));
        assertEquals(1200, scores.getJSONObject(2).getInt("levelPoints"));
        assertEquals("fb-2", scores.getJSONObject(0).getString("fbId"));
    }

    @Test
    public void globalValuesReachTheGameAndContestIdComesFromServerTime() {
        // Global settings are seeded before sign-in; the game must receive the same JSON twice in
        // one call.
        put("CRGlobalSetting", new Settings("ca/banner", "f1", "f2", "f3", true, false, true, false, false, true).toMap());
        signInAndSettle();
        // Fixes the clock the store uses for server time so the contest id is checked for a known
        // date.
        repo().b = Clock.fixed(Instant.parse("2026-03-05T12:00:00Z"), ZoneOffset.UTC);

        FirebaseDatabaseService.getGlobalValues();
        idle();

        // The JSON text may escape slashes as \/; they are turned back to / to match the argument
        // recorded for the game.
        String json = new Settings("ca/banner", "f1", "f2", "f3", true, false, true, false, false, true).getJson().toString().replace("\\/", "/");
        assertTrue(json.contains("\"ca/banner\""));
        assertTrue(Natives.calls.contains("sendGlobalValuesToGame(" + json + ", " + json + ")"));
        // For the fixed date 2026-03-05, getGlobalValues stores Contest05022026 under contestId in
        // the game's preferences.
        assertEquals("Contest05022026", contestId());

        // A December date and a February date must give different ids through callTimeCheck.
        repo().b = Clock.fixed(Instant.parse("2026-12-01T12:00:00Z"), ZoneOffset.UTC);
        FirebaseDatabaseService.callTimeCheck();
        idle();
        String december = contestId();
        repo().b = Clock.fixed(Instant.parse("2026-02-11T12:00:00Z"), ZoneOffset.UTC);
        FirebaseDatabaseService.callTimeCheck();
        idle();
        assertNotEquals(december, contestId());

        // With no idle after the auth service is torn down, the stored id must still be the one
        // from the 2026-02-11 check, Contest11012026.
        FirebaseAuthService.getInstance().onDestroy();
        FirebaseDatabaseService.callTimeCheck();
        assertEquals("Contest11012026", contestId());
    }

    private String contestId() {
        // Reads the id from the game engine's preferences file; mode 0 is private mode.
        return app.getSharedPreferences("Cocos2dxPrefsFile", 0).getString("contestId", null);
    }

    @Test
    public void modelsReadBackFromDatabaseMaps() throws Exception {
        // Each row pairs a model with the exact key set its toMap and getJson must both have.
        Object[][] models = {
                {new Contest("f", "n", "c", 1, 2, 3), "fbId name contestId points totalDurationPlayed numberOfAttempts"},
                {new Level("f", 3, "s", "e", true, 5, "x", 40), "fbId startTime endTime levelId levelPoints isWin balanceMoves balanceItems"},
                {new LevelScore("f", 1, 2, 3), "fbId levelPoints levelStars currentLevel"},
                {new Purchase("f", "p", true, "t"), "fbId productId status timeVal"},
                {new Scores(1, 2, 3, 4, 5, 6, 7), "CoinsKey KeyOfLevel KeyOfHorizontalLineCrush KeyOfVerticalLineCrush KeyOfCandySwap KeyOfCandyCrush KeyOfCandyBomb"},
                {new Settings("b", "1", "2", "3", true, false, true, false, true, false), "bannerId fullscreenId1 fullscreenId2 fullscreenId3 showBanner showFullScreen showRating showSafeRating shouldForceUpdate isVodafoneContest"},
                {new UserData("t", "f", "n"), "fbId name tokenId"},
        };
        for (Object[] model : models) {
            Class<?> type = model[0].getClass();
            Set<String> keys = new HashSet<>(Arrays.asList(((String) model[1]).split(" ")));
            Map<String, Object> map = (Map<String, Object>) type.getMethod("toMap").invoke(model[0]);
            JSONObject json = (JSONObject) type.getMethod("getJson").invoke(model[0]);
            Set<String> jsonKeys = new HashSet<>();
            json.keys().forEachRemaining(jsonKeys::add);
            assertEquals(keys, map.keySet());
            assertEquals(keys, jsonKeys);

            put("models/" + type.getSimpleName(), map);
            Object back = R4.b_2.b(value("models/" + type.getSimpleName()), type);
            // The object read back must give the same JSON as the original, so every field
            // survives a round trip through the store.
            assertEquals(json.toString(), type.getMethod("getJson").invoke(back).toString());
        }
    }
}
