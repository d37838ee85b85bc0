/*
 * Holds a user's id, name and token and serializes the three under matching keys as a JSONObject
 * or a HashMap.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class UserData
{
    public String fbId;
    public String name;
    public String tokenId;

    public UserData() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fbId", fbId);
            jsonObject.put("name", name);
            jsonObject.put("tokenId", tokenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("fbId", fbId);
        result.put("name", name);
        result.put("tokenId", tokenId);
        return result;
    }

    /**
     * The token comes first: new UserData(t, id, n) sets tokenId to t, fbId to id and name to n.
     */
    public UserData(String token, String fbId, String name) {
        this.fbId = fbId;
        this.name = name;
        this.tokenId = token;
    }

}
