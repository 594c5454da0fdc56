/*
 * Adapts the generic notification base to Intent messages. Listener and filter registration pass
 * straight through to the base and are sealed with final. toJson flattens an Intent's string
 * extras into a JSONObject that the base matches filters against. Setting a token also records it
 * in PushTokenStore under the ADM provider.
 */
package com.flurry.sdk.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.sdk.SdkLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdmNotificationImpl extends NotificationBase<Intent> {

    @Override
    public final void addListener(String key, NotificationListener<Intent> callback) {
        super.addListener(key, callback);
    }

    @Override
    public final void removeListener(String key) {
        super.removeListener(key);
    }

    @Override
    public final String addFilter(NotificationFilter<Intent> filter) {
        return super.addFilter(filter);
    }

    @Override
    public final void removeFilter(String filterId) {
        super.removeFilter(filterId);
    }

    @Override
    public final void setToken(String token) {
        // The base stores the token and queues listener notification first; only then is the token
        // logged and persisted.
        super.setToken(token);
        SdkLog.logInfo("FlurryADMNotificationImpl", "ADM token is refreshed: " + token);
        PushTokenStore.saveToken(PushTokenStore.PushProvider.ADM, token);
    }

    @Override
    final JSONObject toJson(Intent message) {
        return convertIntentToJson(message);
    }

    /**
     * Returns null when the Intent has no extras or conversion throws JSONException, and
     * dispatchMessage then returns false without notifying anyone.
     */
    private static JSONObject convertIntentToJson(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            SdkLog.log(Log.WARN, "FlurryADMNotificationImpl", "ADM message doesn't contain extra");
            return null;
        }
        JSONObject json;
        try {
            if (extras == null) {
                json = new JSONObject();
            } else {
                Map<String, String> map = new HashMap<>();
                // Only extras whose getString value is non-null are kept, so non-string extras are
                // dropped: extras {title="Hi", count=3} become the map {title=Hi}.
                for (String key : extras.keySet()) {
                    if (extras.getString(key) != null) {
                        map.put(key, extras.getString(key));
                    }
                }
                json = MapJsonConverter.convert(map);
            }
        } catch (JSONException ignored) {
            SdkLog.logError("FlurryADMNotificationImpl", "Can not parse ADM message");
            return null;
        }
        return json;
    }
}
