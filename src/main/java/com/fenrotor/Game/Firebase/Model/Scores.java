/*
 * Bundles seven integer counters (coins, a level value and five others named for crush, swap and
 * bomb actions) and writes them as a JSONObject or a HashMap. Both methods use the same seven
 * keys, equal to the field names.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class Scores {
    public int CoinsKey;
    public int KeyOfLevel;
    public int KeyOfHorizontalLineCrush;
    public int KeyOfVerticalLineCrush;
    public int KeyOfCandySwap;
    public int KeyOfCandyCrush;
    public int KeyOfCandyBomb;

    /**
     * With this constructor every counter starts at 0, and both serializers then write seven
     * zeros.
     */
    public Scores() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CoinsKey", CoinsKey);
            jsonObject.put("KeyOfLevel", KeyOfLevel);
            jsonObject.put("KeyOfHorizontalLineCrush", KeyOfHorizontalLineCrush);
            jsonObject.put("KeyOfVerticalLineCrush", KeyOfVerticalLineCrush);
            jsonObject.put("KeyOfCandySwap", KeyOfCandySwap);
            jsonObject.put("KeyOfCandyCrush", KeyOfCandyCrush);
            jsonObject.put("KeyOfCandyBomb", KeyOfCandyBomb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        // Values go in boxed as Integer, so a reader expecting Long or Double must convert them.
        HashMap<String, Object> result = new HashMap<>();
        result.put("CoinsKey", CoinsKey);
        result.put("KeyOfLevel", KeyOfLevel);
        result.put("KeyOfHorizontalLineCrush", KeyOfHorizontalLineCrush);
        result.put("KeyOfVerticalLineCrush", KeyOfVerticalLineCrush);
        result.put("KeyOfCandySwap", KeyOfCandySwap);
        result.put("KeyOfCandyCrush", KeyOfCandyCrush);
        result.put("KeyOfCandyBomb", KeyOfCandyBomb);
        return result;
    }

    /**
     * The first argument is the level value and the second the coins, the reverse of the field
     * order: new Scores(5, 120, 1, 2, 3, 4, 6) gives KeyOfLevel 5, CoinsKey 120 and KeyOfCandyBomb
     * 6.
     */
    public Scores(int keyOfLevel, int coins, int horizontalLine, int verticalLine, int candySwap, int candyCrush, int candyBomb) {
        this.CoinsKey = coins;
        this.KeyOfLevel = keyOfLevel;
        this.KeyOfHorizontalLineCrush = horizontalLine;
        this.KeyOfVerticalLineCrush = verticalLine;
        this.KeyOfCandySwap = candySwap;
        this.KeyOfCandyCrush = candyCrush;
        this.KeyOfCandyBomb = candyBomb;
    }
}
