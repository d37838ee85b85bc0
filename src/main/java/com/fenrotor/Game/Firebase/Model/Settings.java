/*
 * Holds app settings: one banner id, three fullscreen ids and six booleans that switch display,
 * rating and update behaviour. All ten are written under keys equal to the field names, as a
 * JSONObject or a HashMap.
 */
package com.fenrotor.Game.Firebase.Model;

import I4.g_2;
import I4.j_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@j_2
public class Settings {
    public String bannerId;
    public String fullscreenId1;
    public String fullscreenId2;
    public String fullscreenId3;
    public boolean showBanner;
    public boolean showFullScreen;
    public boolean showRating;
    public boolean showSafeRating;
    public boolean shouldForceUpdate;
    public boolean isVodafoneContest;

    /**
     * All flags default to false and all ids to null until they are set.
     */
    public Settings() {
    }

    @g_2
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null id strings are dropped from the JSON because put with a null value removes the
            // key, while toMap keeps them as null entries, so readers of the two forms must handle
            // a missing key and a null value alike.
            jsonObject.put("bannerId", bannerId);
            jsonObject.put("fullscreenId1", fullscreenId1);
            jsonObject.put("fullscreenId2", fullscreenId2);
            jsonObject.put("fullscreenId3", fullscreenId3);
            jsonObject.put("showBanner", showBanner);
            jsonObject.put("showFullScreen", showFullScreen);
            jsonObject.put("showRating", showRating);
            jsonObject.put("showSafeRating", showSafeRating);
            jsonObject.put("shouldForceUpdate", shouldForceUpdate);
            jsonObject.put("isVodafoneContest", isVodafoneContest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @g_2
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("bannerId", bannerId);
        result.put("fullscreenId1", fullscreenId1);
        result.put("fullscreenId2", fullscreenId2);
        result.put("fullscreenId3", fullscreenId3);
        result.put("showBanner", showBanner);
        result.put("showFullScreen", showFullScreen);
        result.put("showRating", showRating);
        result.put("showSafeRating", showSafeRating);
        result.put("shouldForceUpdate", shouldForceUpdate);
        result.put("isVodafoneContest", isVodafoneContest);
        return result;
    }

    /**
     * The boolean arguments are named without the show or should prefix and map in order: banner,
     * fullScreen, rating, safeRating, forceUpdate, then the last flag. For example, (b, f1, f2,
     * f3, true, false, true, false, false, true) sets showBanner, showRating and the last flag to
     * true.
     */
    public Settings(String bannerId, String fullscreenId1, String fullscreenId2, String fullscreenId3, boolean banner, boolean fullScreen, boolean rating, boolean safeRating, boolean forceUpdate, boolean isVodafoneContest) {
        this.bannerId = bannerId;
        this.fullscreenId1 = fullscreenId1;
        this.fullscreenId2 = fullscreenId2;
        this.fullscreenId3 = fullscreenId3;
        this.showBanner = banner;
        this.showFullScreen = fullScreen;
        this.showRating = rating;
        this.showSafeRating = safeRating;
        this.shouldForceUpdate = forceUpdate;
        this.isVodafoneContest = isVodafoneContest;
    }
}
