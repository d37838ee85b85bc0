/*
 * Records one played level (start and end times as strings, a win flag, remaining moves, items as
 * a string and points) and serializes those eight fields under matching keys as a JSONObject or as
 * a HashMap.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class Level {
    public String fbId;
    public String startTime;
    public String endTime;
    public int levelId;
    public int levelPoints;
    public boolean isWin;
    public int balanceMoves;
    public String balanceItems;

    /**
     * Leaves the String fields null, the ints 0 and isWin false until they are assigned.
     */
    public Level() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fbId", fbId);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("levelId", levelId);
            jsonObject.put("isWin", isWin);
            jsonObject.put("balanceMoves", balanceMoves);
            jsonObject.put("balanceItems", balanceItems);
            jsonObject.put("levelPoints", levelPoints);
        } catch (JSONException e) {
            // A JSONException is only printed, and the object is still returned with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("fbId", fbId);
        result.put("startTime", startTime);
        result.put("endTime", endTime);
        result.put("levelId", levelId);
        result.put("isWin", isWin);
        result.put("balanceMoves", balanceMoves);
        result.put("balanceItems", balanceItems);
        result.put("levelPoints", levelPoints);
        return result;
    }

    /**
     * Parameter order is not field order: levelId comes second and levelPoints last, so (id, 7, s,
     * e, true, 3, items, 250) gives levelId 7, balanceMoves 3 and levelPoints 250.
     */
    public Level(String fbId, int levelId, String startTime, String endTime, boolean isWin, int balanceMoves, String balanceItems, int levelPoints) {
        this.fbId = fbId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.levelId = levelId;
        this.isWin = isWin;
        this.balanceMoves = balanceMoves;
        this.balanceItems = balanceItems;
        this.levelPoints = levelPoints;
    }
}
