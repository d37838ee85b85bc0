/*
 * Holds one player's contest entry and writes it out two ways: getJson builds an org.json
 * JSONObject and toMap a HashMap, both under the same six keys named after the fields.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class Contest {
    public String fbId;
    public String name;
    public String photoUrl;
    public String contestId;
    public int points;
    public int totalDurationPlayed;
    public int numberOfAttempts;

    public Contest() {
    }

    /**
     * A null String field is left out of the result, because JSONObject.put removes the key for a
     * null value, while toMap keeps such keys mapped to null.
     */
    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fbId", fbId);
            jsonObject.put("name", name);
            jsonObject.put("contestId", contestId);
            jsonObject.put("points", points);
            jsonObject.put("totalDurationPlayed", totalDurationPlayed);
            jsonObject.put("numberOfAttempts", numberOfAttempts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        // The int fields are stored boxed as Integer.
        HashMap<String, Object> result = new HashMap<>();
        result.put("fbId", fbId);
        result.put("name", name);
        result.put("contestId", contestId);
        result.put("points", points);
        result.put("totalDurationPlayed", totalDurationPlayed);
        result.put("numberOfAttempts", numberOfAttempts);
        return result;
    }

    /**
     * Argument names differ from fields: lvlPnts goes to points and duration to
     * totalDurationPlayed, so (id, name, c, 40, 90, 3) gives points 40, totalDurationPlayed 90 and
     * numberOfAttempts 3.
     */
    public Contest(String fbId, String name, String contestId, int lvlPnts, int duration, int numberOfAttempts) {
        this.fbId = fbId;
        this.name = name;
        this.contestId = contestId;
        this.points = lvlPnts;
        this.totalDurationPlayed = duration;
        this.numberOfAttempts = numberOfAttempts;
    }

}
