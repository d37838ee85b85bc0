/*
 * Connects the game's native code to a Firebase Realtime Database through one lazily built
 * singleton. A static entry point picks a path with a private getter, which stores a reference in
 * one of the m* fields and returns the singleton, and then calls the instance method that reads
 * that field. Writers build a model map keyed by the signed-in user's id. Readers register a
 * listener that turns the snapshot into JSON and passes it to a native callback on the GL thread.
 * The server time read by callServerTime becomes the day's contestId in SharedPreferences, which
 * the contest reader and writer then use.
 */
package com.fenrotor.Game.Firebase;

import A4.u0_2;

import I4.a_2;
import I4.b_2;
import I4.c_2;
import I4.f_2;
import I4.h;

import N4.E_2;
import N4.o_2;

import Q4.k_2;
import Q4.n_2;

import S4.g_2;

import V4.q_2;
import V4.s_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.fenrotor.Game.Firebase.Model.Contest;
import com.fenrotor.Game.Firebase.Model.Level;
import com.fenrotor.Game.Firebase.Model.LevelScore;
import com.fenrotor.Game.Firebase.Model.Purchase;
import com.fenrotor.Game.Firebase.Model.Scores;
import com.fenrotor.Game.Firebase.Model.Settings;
import com.fenrotor.Game.Firebase.Model.UserData;

import dev.norvanex.app.AppActivity;

import e4.i_2;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

import p4.D_2;
import p4.m_2;

import q4.e_2;

/**
 * Singleton: getInstance creates the one object, and every getter returns that same object so
 * calls can be chained.
 */
public class FirebaseDatabaseService {

    private static final String TAG = "FirebaseDatabase";
    public SharedPreferences sharedPref;
    private static FirebaseDatabaseService instance = null;
    /**
     * Root reference built by getInstance; cleanUp sets it back to null, and several entry points
     * return early while it is null.
     */
    f_2 mDatabase = null;
    private final boolean SYNC_ENABLE = false;
    /**
     * Each table field below is set by its getter and read by the paired instance method, which
     * clears it to null after one use, so the getter must run again before the next call.
     */
    private f_2 mLevelHighScoreTable;
    private f_2 mUserInfoTable;
    private f_2 mLevelTable;
    private f_2 mPurchaseTable;
    private f_2 mScoreTable;
    private f_2 mUserInfoForContest;
    private f_2 mLevelHighScoreForUId;
    private f_2 mGlobalSettingTable;
    private f_2 mContestTable;
    private f_2 mContestTableName;
    private f_2 mMyScoreTable;

    /**
     * Set by getTimerTable and cleared by callServerTime's listener once a timestamp arrives or
     * the read is cancelled.
     */
    private f_2 mTimer;

    /**
     * The userId argument is stored as the firebaseToken field of the UserData written under
     * userdata.
     */
    public static void callInsertFirebaseToken(String userId) {

        Log.d(TAG, "callInsertFirebaseToken");
        getInstance().getUserDataTable("userdata").writeUserData(userId);

    }


    /**
     * Ends up at levelhighscore/<uid>/<level>, one child per level for each user.
     */
    public static void callInsertLevelHighScoreTable(int level, int score, int stars) {

        getInstance().getHighScoreTable("levelhighscore").writeLevelHighScores(level,score,stars);

    }

    public static void callInsertLevelTable(int levelNumber, String levelName, String levelTitle, boolean lock, int score, String token, int resetCount) {

        getInstance().getLevelTable("level").writeLevels(levelNumber, levelName, levelTitle, lock, score, token, resetCount);

    }

    public static void callInsertPurchaseTable(String productId, boolean status,
                                               String purchaseToken) {

        getInstance().getPurchaseTable("purchase").writePurchases(productId, status,
                purchaseToken);

    }

    /**
     * getScoreTable returns null when mDatabase is null, so this early return keeps the chained
     * writeScores call from running on null.
     */
    public static void callInsertScoreTable(int totalScore, int totalStars, int totalCoins, int agriLevel,
            int agriExp, int bakeLevel, int bakeExp) {
        if (getInstance().mDatabase == null) {
            return;
        }
        getInstance().getScoreTable("score").writeScores(totalScore, totalStars, totalCoins, agriLevel,
                agriExp, bakeLevel, bakeExp);

    }

    /**
     * The noop value is only forwarded into the Contest model.
     */
    public static void callInsertContest(String contestName, int score, int completionTime, int noop) {
        getInstance().getContestTable("contests").writeContest(contestName, score, completionTime, noop);
    }

    /**
     * Needs a signed-in user to do anything; callServerTime checks for one.
     */
    public static void callTimeCheck() {
        getInstance().getTimerTable("timer").callServerTime();
    }

    /**
     * Native receivers, each given one JSON string: a JSONArray for list results and a JSON object
     * for single records.
     */
    public static native void getFacebookIdScores(String scoreList);

    public static native void getTopListScores(String tileData);

    public static native void getMyTopListScore(String highScore);

    public static native void getScoreTableData(String userScore);

    public static native void sendGlobalValuesToGame(String data, String fbData);

    /**
     * Reads levelhighscore/<fbId>. writeLevelHighScores fills that node with one child per level
     * for a uid, so fbId must match that key for any rows to come back.
     */
    public static void topScoresFromLevelFriends(String fbId, int topScoreCount) {

        Log.d("*******", "topScoresFromLevelFriends push");
        getInstance().getLevelHighScoreForFbId("levelhighscore/" + fbId)
                .getFriendLevelScores();
    }

    /**
     * With myScore false the global contest is read. With myScore true the contest id saved by
     * callServerTime is used, and globalContestID is kept when no id has been saved yet.
     */
    public static void topScoresFromLeaderboard(int topScoresCount, boolean myScore) {

        if (getInstance().mDatabase==null)return;
        String contestName = "globalContestID";
        if (myScore) {
            contestName = getInstance().sharedPref.getString("contestId",contestName);
        }
        getInstance().getContestForTable("contests", contestName).getTopScores(topScoresCount);
    }

    /**
     * Reads the caller's own row under contests/globalContestID/<uid> and does nothing when no
     * user is signed in.
     */
    public static void myTopScoreFromLeaderboard() {
        Log.d(TAG, "myTopScoreFromLeaderboard");
        Log.d(TAG, "myTopScoreFromLeaderboard");
        m_2 u = FirebaseAuth.getInstance().f;
        if (u != null) {
            // The uid expression here is the one every writer uses, so the path matches the keys
            // that writeContest creates.
            getInstance().getUserInfoForContest("contests/globalContestID/" + ((D_2) ((e_2) u).e.get(1)).k()).getMyTopScore();
        }

    }

    /**
     * The user check comes before the mDatabase check, so a missing user never touches the
     * database.
     */
    public static void getDataFromScoreTable() {

        Log.d(TAG, "topScoresFromLevelFriends push");

        m_2 currentUser = FirebaseAuth.getInstance().f;


        if (currentUser != null) {
            if (getInstance().mDatabase == null) return;
            getInstance().getScoreTableForUser("score/" + ((D_2) ((e_2) currentUser).e.get(1)).k()).getUserScoreTable();
        }
    }

    /**
     * Signed in means FirebaseAuth's f field is non-null, the same test every writer makes.
     */
    public static boolean isUserLoggedInFirebase() {

        m_2 currentUser = FirebaseAuth.getInstance().f;
        boolean userLoggedIn = (currentUser != null);
        Log.d(TAG, "isUserLoggedInFirebase() called" + userLoggedIn);
        return userLoggedIn;
    }

    /**
     * Builds the singleton only on the first call. Later calls, including those after cleanUp,
     * return the existing object without building it again.
     */
    public static FirebaseDatabaseService getInstance() {

        if (instance == null) {
            instance = new FirebaseDatabaseService();

            // These prefs hold contestId, which callServerTime writes and topScoresFromLeaderboard
            // and writeContest read.
            instance.sharedPref = AppActivity.mContext.getSharedPreferences("Cocos2dxPrefsFile",
                    Context.MODE_PRIVATE);

            // Resolve the database URL from the app options, falling back to the project's default instance
            i_2 instanceApp = i_2.e();
            instanceApp.b();
            String urlString = instanceApp.c.c;
            if (urlString == null) {
                instanceApp.b();
                if (instanceApp.c.g == null) {
                    // Without a URL and without a project id there is no way to reach the
                    // database, so setup fails with c_2.
                    throw new c_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                }
                StringBuilder builder = new StringBuilder("https://");
                instanceApp.b();
                builder.append(instanceApp.c.g);
                builder.append("-default-rtdb.firebaseio.com");
                urlString = builder.toString();
            }

            h database;
            // Checks and resolution run under a class-wide lock so that concurrent callers get the
            // same database object.
            synchronized (h.class) {
                if (TextUtils.isEmpty(urlString)) {
                    throw new c_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                Preconditions.checkNotNull(instanceApp, "Provided FirebaseApp must not be null.");
                I4.i_2 component = (I4.i_2) instanceApp.c(I4.i_2.class);
                Preconditions.checkNotNull(component, "Firebase Database component is not present.");
                Q4.i_2 parsedUrl = n_2.d(urlString);
                // The URL must name the database root. A URL that ends in a path such as /scores
                // fails here.
                if (!parsedUrl.b.isEmpty()) {
                    throw new c_2("Specified Database URL '" + urlString
                            + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                            + parsedUrl.b.toString());
                }
                database = component.a(parsedUrl.a);
            }
            // database.c is created at most once, guarded by the database object itself.
            synchronized (database) {
                if (database.c == null) {
                    database.c = o_2.a(database.b, database.a);
                }
            }
            // Reference to the root of the database
            instance.mDatabase = new f_2(database.c, N4.h.d);

        }


        return instance;
    }

    /**
     * Requests the global settings first and then starts the server-time check that sets today's
     * contestId.
     */
    public static void getGlobalValues() {
        getInstance().getTable("CRGlobalSetting").getAllSettingValues();
        callTimeCheck();
    }

    /**
     * Uses the instance field directly rather than getInstance, so this does nothing useful until
     * the singleton exists.
     */
    public static void removeUserFromDatabase(String userId) {
        if (instance.mDatabase==null)return;
        Log.e(TAG, "removeUserId: " + userId);
        m_2 user = FirebaseAuth.getInstance().f;
        Log.d(TAG, "removeUserFromDatabase: " + userId);
        if (user != null) {
            // The same uid each writer uses. Only the levelhighscore, score and level nodes for
            // that uid get x(null); contest, purchase and userdata entries are left as they are.
            String uid = ((D_2) ((e_2) user).e.get(1)).k();
            instance.mDatabase.v("levelhighscore").v(uid).x(null);

            instance.mDatabase.v("score").v(uid).x(null);

            // Both listeners on the level result have empty bodies, so neither outcome is
            // reported.
            instance.mDatabase.v("level").v(uid).x(null).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                }
            });
        }
    }

    /**
     * The argument is a full path such as levelhighscore/<fbId>, not just an id.
     */
    private FirebaseDatabaseService getLevelHighScoreForFbId(String fbId) {

        mLevelHighScoreForUId = mDatabase.v(fbId);
        mLevelHighScoreForUId.q();

        return instance;
    }

    /**
     * One-shot read of the row stored by getUserInfoForContest. On the first non-null data the
     * listener passes itself to t and clears the field.
     */
    public void getMyTopScore() {
        Log.d(TAG, "getMyTopScore listener");
        mUserInfoForContest.h(new I4.o_2() {
            @Override
            public void onCancelled(b_2 error) {
                if(mUserInfoForContest!=null) {
                    mUserInfoForContest.t(this);
                }
                mUserInfoForContest=null;
            }

            @Override
            public void onDataChange(a_2 snapshot) {
                Log.d(TAG, "getMyTopScore");

                // On empty data it returns before removal, so the listener stays registered and a
                // later value can still be delivered.
                if (snapshot.a() == null) {
                    Log.d("NUll", "NUll");
                    return;
                }

                Log.d("*****", snapshot.a().toString());

                Contest contest = snapshot.b(Contest.class);
                if(mUserInfoForContest != null) {
                    mUserInfoForContest.t(this);
                }
                mUserInfoForContest=null;

                ((AppActivity) AppActivity.mContext).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        getMyTopListScore(contest.getJson().toString());
                    }
                });

            }
        });
    }

    /**
     * Needs getLevelHighScoreForFbId first, because mLevelHighScoreForUId is dereferenced straight
     * away.
     */
    public void getFriendLevelScores() {
        Log.i(TAG, "getFriendLevelScores add listener");
        mLevelHighScoreForUId.h(new I4.o_2() {
            @Override
            public void onCancelled(b_2 error) {
                if(mLevelHighScoreForUId != null) {
                    mLevelHighScoreForUId.t(this);

                }
                mLevelHighScoreForUId=null;
            }

            @Override
            public void onDataChange(a_2 snapshot) {
                Log.i(TAG, "getFriendLevelScores");
                if (snapshot.a() == null) {
                    Log.d("topScoresFriends", "topScoresFromLevelFriends NUll");
                    return;
                }

                Log.d("*****", snapshot.a().toString());

                if(mLevelHighScoreForUId != null) {
                    mLevelHighScoreForUId.t(this);
                }
                mLevelHighScoreForUId=null;

                // One entry per child of the snapshot, each a LevelScore serialized to JSON, in
                // the order the children are iterated.
                final JSONArray levelScores = new JSONArray();
                for (q_2 child : (Iterable<q_2>) snapshot.a) {
                    snapshot.b.v(child.a.a);
                    LevelScore score = R4.b_2.b(V4.m_2.b(child.b).a.getValue(), LevelScore.class);
                    levelScores.put(score.getJson());
                }


                ((AppActivity) AppActivity.mContext).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        getFacebookIdScores(levelScores.toString());
                    }
                });


            }
        });
    }

    /**
     * Needs getScoreTableForUser first. It delivers a single Scores object as JSON, not an array.
     */
    public void getUserScoreTable()
    {
        Log.i(TAG,"getUserScoreTable add listener");

        mMyScoreTable.h(new I4.o_2() {
            @Override
            public void onCancelled(b_2 error) {
                if(mMyScoreTable != null) {
                    mMyScoreTable.t(this);
                }
                mMyScoreTable=null;
            }

            @Override
            public void onDataChange(a_2 snapshot) {
                Log.i(TAG,"getUserScoreTable");
                if (snapshot.a() == null) {
                    Log.d("getDataFromScoreTable", "getDataFromScoreTable NUll");
                    return;
                }

                Log.d("*****", snapshot.a().toString());


                if(mMyScoreTable != null) {
                    mMyScoreTable.t(this);
                }
                mMyScoreTable=null;
                final Scores scores = snapshot.b(Scores.class);
                ((AppActivity) AppActivity.mContext).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Times the native call only for the log lines around it.
                        long time = System.currentTimeMillis();
                        Log.i(TAG,"addListenerForSingleValueEvent "+time);
                        Log.d("getDataFromScoreTable", scores.getJson().toString());
                        getScoreTableData(scores.getJson().toString());
                        Log.i(TAG,"addListenerForSingleValueEvent end"+(System.currentTimeMillis()-time));
                    }
                });

            }
        });
    }

    /**
     * Requires getContestForTable first. It orders the entries by "points" and keeps the last
     * topListCount of them.
     */
    public void getTopScores(int topListCount) {

        Log.d(TAG, "getTopScores listener");

        // Order by points and keep only the last topListCount entries
        A0.n_2 orderedQuery = mContestTableName.r("points");
        g_2 params = orderedQuery.e;
        // A count of zero or less throws IllegalArgumentException before any listener is added.
        if (topListCount <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (params.d()) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        N4.m_2 repo = orderedQuery.c;
        N4.h path = orderedQuery.d;
        // The limit goes on a copy of the ordered query's params, so orderedQuery itself keeps no
        // limit. That copy is used to build the new query below.
        g_2 limitedParams = params.a();
        limitedParams.a = topListCount;
        limitedParams.b = 2;

        new A0.n_2(repo, path, limitedParams).h(new I4.o_2() {
            @Override
            public void onCancelled(b_2 error) {
                if(mContestTableName!=null) {
                    mContestTableName.t(this);

                }
                mContestTableName=null;
            }

            @Override
            public void onDataChange(a_2 snapshot) {
                Log.d(TAG, "getTopScores");
                if (snapshot.a() == null) {
                    Log.d("NUll", "NUll");
                    return;
                }

                Log.d("*****", snapshot.a().toString());

                if(mContestTableName!=null) {
                    mContestTableName.t(this);
                }
                mContestTableName=null;

                // Each child becomes a Contest JSON object, so the game gets an array of at most
                // topListCount entries.
                final JSONArray contests = new JSONArray();
                for (q_2 child : (Iterable<q_2>) snapshot.a) {
                    snapshot.b.v(child.a.a);
                    Contest contest = R4.b_2.b(V4.m_2.b(child.b).a.getValue(), Contest.class);
                    contests.put(contest.getJson());
                }

                ((AppActivity) AppActivity.mContext).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        getTopListScores(contests.toString());
                    }
                });
            }
        });
    }

    /**
     * The argument is a full path, score/<uid>, built by getDataFromScoreTable.
     */
    private FirebaseDatabaseService getScoreTableForUser(String user) {

        mMyScoreTable = mDatabase.v(user);
        mMyScoreTable.q();

        return instance;
    }

    private FirebaseDatabaseService getLevelTable(String tableName) {

        mLevelTable = mDatabase.v(tableName);
        mLevelTable.q();

        return instance;
    }

    private FirebaseDatabaseService getPurchaseTable(String tableName) {

        mPurchaseTable = mDatabase.v(tableName);
        mPurchaseTable.q();

        return instance;

    }

    private FirebaseDatabaseService getUserInfoForContest(String tableName) {

        mUserInfoForContest = mDatabase.v(tableName);
        mUserInfoForContest.q();


        return instance;
    }


    private FirebaseDatabaseService getTable(String globalSetting) {

        mGlobalSettingTable = mDatabase.v(globalSetting);

        mGlobalSettingTable.q();

        return instance;
    }

    private FirebaseDatabaseService getTimerTable(String table) {

        // With no database this returns the singleton without changing mTimer; callServerTime then
        // goes by mTimer alone.
        if (mDatabase == null) return instance;
        mTimer = mDatabase.v(table);
        mTimer.q();
        return instance;
    }

    private FirebaseDatabaseService getScoreTable(String scoreTable) {
        // Unlike the other getters this returns null when there is no database, which is why
        // callInsertScoreTable checks first.
        if (mDatabase == null) return null;

        mScoreTable = mDatabase.v(scoreTable);
        mScoreTable.q();


        return instance;

    }

    /**
     * Joins both parts with "/", e.g. contests + globalContestID gives contests/globalContestID.
     */
    private FirebaseDatabaseService getContestForTable(String tableName, String userName) {

        mContestTableName = mDatabase.v(tableName + "/" + userName);

        mContestTableName.q();


        return instance;
    }

    private FirebaseDatabaseService getHighScoreTable(String table) {


        mLevelHighScoreTable = mDatabase.v(table);

        mLevelHighScoreTable.q();


        return instance;

    }

    private FirebaseDatabaseService getUserDataTable(String table) {

        mUserInfoTable = mDatabase.v(table);

        mUserInfoTable.q();


        return instance;

    }

    private FirebaseDatabaseService getContestTable(String table) {

        mContestTable = mDatabase.v(table);

        mContestTable.q();

        return instance;
    }

    /**
     * Turns the server's current time into the day's contest id, so every client computes the same
     * id for the same day.
     */
    public void callServerTime() {

        Log.d(TAG, "call server time ");

        // Runs only when FirebaseAuth's f is non-null, the same test isUserLoggedInFirebase uses,
        // and getTimerTable has set mTimer (it sets none after cleanUp).
        if (FirebaseAuth.getInstance().f != null && mTimer != null)
        {
            A0.n_2 timerQuery = mTimer;
            I4.o_2 timerListener = new I4.o_2() {
                @Override
                public void onCancelled(b_2 error) {
                    mTimer.t(this);
                    mTimer = null;
                }

                @Override
                public void onDataChange(a_2 snapshot) {
                    // On empty data the listener stays registered and mTimer is kept, so a later
                    // value can still set the id.
                    if (snapshot.a() == null) {
                        Log.d("NUll", "NUll");
                        return;
                    }

                    // The value is read as epoch milliseconds; any value that is not a Long would
                    // fail this cast.
                    long timeUnit = (Long) snapshot.a();

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(timeUnit);
                    System.out.println(timeUnit);
                    System.out.println(cal.getTime());

                    // The day is taken in the device's default time zone, because
                    // Calendar.getInstance uses it.
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);

                    Log.d(TAG, "call server time ");

                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Calendar.MONTH is zero-based; day and month take two digits each, so every
                    // date gives its own id: day 5, month index 2 gives "Contest0502" and the year.
                    String contestId = String.format(Locale.US, "Contest%02d%02d%d", day, month, year);
                    editor.putString("contestId", contestId);
                    // commit writes to disk before returning, so contestId can be read as soon as
                    // this listener finishes.
                    editor.commit();


                    if (mTimer != null) {
                        mTimer.t(this);
                    }
                    mTimer = null;
                }
            };

            // Register a persistent value listener on the timer node, then write the server timestamp to it
            timerQuery.g(new E_2(timerQuery.c, timerListener,
                    new S4.h(timerQuery.d, timerQuery.e)));

            mTimer.x(I4.m_2.a);
        }
    }

    /**
     * Only the root is cleared. The singleton stays, so getInstance will not rebuild it, and entry
     * points that check mDatabase become no-ops.
     */
    public void cleanUp() {
        mDatabase = null;
    }

    /**
     * Requires getTable first. It delivers the CRGlobalSetting node as one Settings JSON object.
     */
    public void getAllSettingValues() {

        mGlobalSettingTable.h(new I4.o_2() {
            @Override
            public void onCancelled(b_2 error) {
                if (mGlobalSettingTable != null) {
                    mGlobalSettingTable.t(this);

                }
                mGlobalSettingTable = null;

            }

            @Override
            public void onDataChange(a_2 snapshot) {
                Log.i(TAG,"getAllSettingValues");
                if (snapshot.a() == null) {
                    Log.d("NUll", "NUll");
                    return;
                }

                if (mGlobalSettingTable != null) {
                    mGlobalSettingTable.t(this);
                }
                mGlobalSettingTable = null;
                Log.d("*****", snapshot.a().toString());

                final Settings setting = snapshot.b(Settings.class);
                ((AppActivity) AppActivity.mContext).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis();
                        Log.i(TAG,"global setting" +time);
                        sendGlobalValuesToGame(setting.getJson().toString().replace("\\/", "/"),
                                setting.getJson().toString().replace("\\/", "/"));
                        Log.i(TAG,"global setting end "+(System.currentTimeMillis()-time));
                    }
                });

            }
        });

    }

    /**
     * Writes to contests/<contestName>/<uid>. The record's contest field takes the stored
     * contestId, or contestName when none has been saved.
     */
    public void writeContest(String contestName, int score, int completionTime, int noop) {
        Log.d(TAG, "writeContest");
        m_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            e_2 userImpl = (e_2) user;
            String uid = ((D_2) userImpl.e.get(1)).k();
            Map<String, Object> map = new Contest(uid, userImpl.b.c,
                    sharedPref.getString("contestId", contestName), score, completionTime, noop).toMap();
            mContestTable.v(contestName).v(uid).y(map);

            // Use the score as the priority of the contest entry
            f_2 contestRef = mContestTable.v(contestName).v(uid);
            // The score is boxed and used as the priority of the same node, so entries can be
            // ordered by score.
            Integer priority = score;
            N4.h path = contestRef.d;
            s_2 priorityNode = u0_2.w(path, priority);
            Q4.o_2.d(path);
            Q4.h taskPair = n_2.h();
            contestRef.c.k(new I4.d_2(contestRef, priorityNode, taskPair, 1));
        }
        // Cleared even when no user is signed in, so getContestTable must run before every call.
        mContestTable = null;
    }

    /**
     * The level becomes the string key, so level 7 goes to levelhighscore/<uid>/7 and each write
     * for that level uses the same key.
     */
    public void writeLevelHighScores(int level, int score, int stars) {
        Log.d(TAG, "writeLevelHighScores");
        m_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            e_2 userImpl = (e_2) user;
            String uid = ((D_2) userImpl.e.get(1)).k();
            Map<String, Object> map = new LevelScore(uid, level, score, stars).toMap();
            mLevelHighScoreTable.v(uid).v("" + level).y(map);
        }
        // Cleared on every path, whether or not a user is signed in.
        mLevelHighScoreTable = null;
    }

    /**
     * Each call adds a new child under level/<uid>, with a push-style key made below, rather than
     * reusing a key per level.
     */
    public void writeLevels(int levelNumber, String levelName, String levelTitle, boolean lock, int score, String token, int resetCount) {
        m_2 user = FirebaseAuth.getInstance().f;
        Log.d(TAG, "writeLevels");
        if (user != null) {
            e_2 userImpl = (e_2) user;
            String uid = ((D_2) userImpl.e.get(1)).k();
            Map<String, Object> map = new Level(uid, levelNumber, levelName, levelTitle, lock, score, token, resetCount).toMap();
            A0.n_2 levelRef = mLevelTable.v(uid);

            // Push id: 8 characters encoding the time followed by 12 random characters
            long millis = levelRef.c.b.millis();
            Random random = k_2.a;
            String pushId;
            synchronized (k_2.class) {
                boolean sameMillis = millis == k_2.b;
                k_2.b = millis;
                char[] timeChars = new char[8];
                StringBuilder builder = new StringBuilder(20);
                // Writes millis as eight base-64 digits, most significant first, using the
                // 64-character alphabet. For millis 65 the last two digits are index 1 and index
                // 1, and the leading six are index 0.
                for (int index = 7; index >= 0; index--) {
                    timeChars[index] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
                            .charAt((int) (millis % 64L));
                    millis /= 64L;
                }
                // The condition holds only if the time fit into eight digits, that is, it was
                // below 64^8 milliseconds.
                n_2.c(millis == 0L);
                builder.append(timeChars);
                // In the same millisecond the previous twelve random digits are incremented as a
                // base-64 number, so later ids sort after earlier ones. For example, digits ending
                // 5,63 become 6,0.
                if (sameMillis) {
                    for (int index = 11; index >= 0; index--) {
                        int[] lastRandomChars = k_2.c;
                        int value = lastRandomChars[index];
                        if (value != 63) {
                            value++;
                            lastRandomChars[index] = value;
                            break;
                        }
                        lastRandomChars[index] = 0;
                    }
                } else {
                    // A new millisecond draws twelve fresh random digits from 0 to 63 and keeps
                    // them in k_2.c for the next call.
                    for (int index = 0; index < 12; index++) {
                        k_2.c[index] = k_2.a.nextInt(64);
                    }
                }
                for (int index = 0; index < 12; index++) {
                    builder.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt(k_2.c[index]));
                }
                // The length must be 8 time digits plus 12 random digits, 20 characters in all.
                n_2.c(builder.length() == 20);
                pushId = builder.toString();
            }
            V4.c_2 childKey = V4.c_2.b(pushId);
            // A reference one level below levelRef, named by the generated key, receives the level
            // map.
            new f_2(levelRef.c, levelRef.d.d(childKey)).x(map);
            mLevelTable.v(uid).r(levelTitle);
        }
        mLevelTable = null;
    }

    /**
     * Keyed by userImpl.b.a, not by the uid expression that the score and level writers use.
     */
    public void writePurchases(String productId, boolean status, String purchaseToken) {
        m_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            e_2 userImpl = (e_2) user;
            Map<String, Object> map = new Purchase(((D_2) userImpl.e.get(1)).k(), productId, status, purchaseToken).toMap();
            Log.d(TAG, "write purchase");
            mPurchaseTable.v(userImpl.b.a).y(map);

            // Use the purchase token as the priority of the purchase entry
            f_2 purchaseRef = mPurchaseTable.v(userImpl.b.a);
            N4.h path = purchaseRef.d;
            // The purchase token becomes the node's priority, in the same way writeContest uses
            // the score.
            s_2 priorityNode = u0_2.w(path, purchaseToken);
            Q4.o_2.d(path);
            Q4.h taskPair = n_2.h();
            purchaseRef.c.k(new I4.d_2(purchaseRef, priorityNode, taskPair, 1));
        }
        mPurchaseTable = null;
    }

    /**
     * Does nothing unless getScoreTable has set mScoreTable, and clears it only inside that
     * branch.
     */
    public void writeScores(int totalScore, int totalStars, int totalCoins, int agriLevel,
            int agriExp, int bakeLevel, int bakeExp) {
        Log.d(TAG, "writeScores");
        Log.d("writeScores", "" + totalScore);
        m_2 user = FirebaseAuth.getInstance().f;
        if (mScoreTable != null) {
            if (user != null) {
                Scores scores = new Scores(totalScore, totalStars, totalCoins, agriLevel, agriExp, bakeLevel, bakeExp);
                Log.d("writeScores", "" + scores.toString());
                Map<String, Object> map = scores.toMap();
                // One Scores map per user at score/<uid>, which getDataFromScoreTable reads back.
                mScoreTable.v(((D_2) ((e_2) user).e.get(1)).k()).y(map);
            }
            mScoreTable = null;
        }
    }

    /**
     * Stores the token together with the uid and userImpl.b.c under the userImpl.b.a key, the same
     * key writePurchases uses.
     */
    public void writeUserData(String firebaseToken) {
        Log.d(TAG, "writeUserData");
        m_2 user = FirebaseAuth.getInstance().f;
        if (user != null) {
            e_2 userImpl = (e_2) user;
            Log.d("******", "writeUserData: " + firebaseToken + ((D_2) userImpl.e.get(1)).k() + userImpl.b.c);
            Map<String, Object> map = new UserData(firebaseToken, ((D_2) userImpl.e.get(1)).k(), userImpl.b.c).toMap();
            mUserInfoTable.v(userImpl.b.a).y(map);
        }
        mUserInfoTable = null;
    }


}
