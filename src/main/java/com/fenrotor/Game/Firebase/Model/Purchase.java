/*
 * Describes one purchase record (product id, a boolean status and a time kept as a string) and
 * writes its four fields under matching keys into a JSONObject or a HashMap.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class Purchase {
    public String fbId;
    public String productId;
    public boolean status;
    public String timeVal;

    public Purchase() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fbId", fbId);
            jsonObject.put("productId", productId);
            // status is stored as a JSON boolean, not as text.
            jsonObject.put("status", status);
            jsonObject.put("timeVal", timeVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("fbId", fbId);
        result.put("productId", productId);
        result.put("status", status);
        result.put("timeVal", timeVal);
        return result;
    }

    /**
     * The time argument is stored as timeVal unchanged, with no parsing or format check.
     */
    public Purchase(String fbId, String productId, boolean status, String time) {
        this.fbId = fbId;
        this.productId = productId;
        this.status = status;
        this.timeVal = time;
    }
}
