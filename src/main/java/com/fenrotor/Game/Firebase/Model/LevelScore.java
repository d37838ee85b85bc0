/*
 * Carries a player's progress record (current level, its points and its stars) and serializes it
 * under keys named after the fields as a JSONObject or a HashMap.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class LevelScore {
    public String fbId;
    public int levelPoints;
    public int levelStars;
    public int currentLevel;

    public LevelScore() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fbId", fbId);
            jsonObject.put("currentLevel", currentLevel);
            jsonObject.put("levelPoints", levelPoints);
            jsonObject.put("levelStars", levelStars);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("fbId", fbId);
        result.put("levelPoints", levelPoints);
        result.put("currentLevel", currentLevel);
        result.put("levelStars", levelStars);
        return result;
    }

    /**
     * Takes currentLevel before levelPoints and levelStars, so (id, 12, 900, 3) sets currentLevel
     * 12, levelPoints 900 and levelStars 3.
     */
    public LevelScore(String fbId, int currentLevel, int levelPoints, int levelStars) {
        this.fbId = fbId;
        this.currentLevel = currentLevel;
        this.levelPoints = levelPoints;
        this.levelStars = levelStars;
    }
}
