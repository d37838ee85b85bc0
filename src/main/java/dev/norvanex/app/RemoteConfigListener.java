/*
 * Runs when a Firebase Remote Config fetch task completes. On success, promote_api_token and
 * promote_api_url are read from the config and passed to NativeCall. On failure, fixed values are
 * passed instead, so NativeCall gets values either way. In both cases AD_PRIORITY is then looked
 * up in the container from configValueCache.c(), then in the one from configManager.d, otherwise
 * taken as 0, and stored in the activity's mAdPriority.
 */
package dev.norvanex.app;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;

public final class RemoteConfigListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // getResult is cast to Boolean, so a successful task must yield a Boolean or this line
            // throws.
            Log.e("CandyCrunch", "Config params updated: " + ((Boolean)task.getResult()).booleanValue());
            String promoteApiToken = ((AppActivity)AppActivity.mContext).mFirebaseRemoteConfig.b("promote_api_token");
            String promoteApiUrl = ((AppActivity)AppActivity.mContext).mFirebaseRemoteConfig.b("promote_api_url");
            NativeCall.setPromoteAppsInfo(promoteApiToken, promoteApiUrl);
            Log.e("CandyCrunch", "Config params = [" + promoteApiToken + "] and promoteApiUrl = [" + promoteApiUrl + "]");
        } else {
            Log.e("CandyCrunch", "onComplete() called with: task = [" + task + "]");
            NativeCall.setPromoteAppsInfo("PROMOTE_API_TOKEN", "https://api.promo.example:3004/api/promotedApp/get/");
        }
        // Read AD_PRIORITY from the active config, falling back to the defaults and then to 0
        AppActivity instance = (AppActivity)AppActivity.mContext;
        H5.k_2 configManager = instance.mFirebaseRemoteConfig.h;
        H5.e_2 configValueCache = configManager.c;
        H5.g_2 activeContainer = configValueCache.c();
        Long priority = null;
        Long priorityLong;
        if (activeContainer != null) {
            try {
                // getLong throws JSONException when the key is absent or its value cannot be read
                // as a number; catching it falls through to the next source.
                priorityLong = activeContainer.b.getLong("AD_PRIORITY");
            } catch (JSONException e) {
                priorityLong = null;
            }
        } else {
            priorityLong = null;
        }
        long adPriority;
        if (priorityLong != null) {
            // configManager.a gets the key and a fresh c() result only when the first container
            // supplied the value.
            configManager.a("AD_PRIORITY", configValueCache.c());
            adPriority = priorityLong;
        } else {
            H5.g_2 defaultsContainer = configManager.d.c();
            if (defaultsContainer != null) {
                try {
                    // A JSONException here leaves priority null, which leads to the 0 fallback
                    // below.
                    priority = defaultsContainer.b.getLong("AD_PRIORITY");
                } catch (JSONException e) {
                    // Value missing or not a number; handled below
                }
            }
            if (priority != null) {
                adPriority = priority;
            } else {
                // Reached only when neither container yields a number for AD_PRIORITY.
                H5.k_2.c("AD_PRIORITY", "Long");
                adPriority = 0L;
            }
        }
        // Narrowing to int keeps only the low 32 bits, e.g. 4294967297 becomes 1.
        instance.mAdPriority = (int) adPriority;
    }
}
