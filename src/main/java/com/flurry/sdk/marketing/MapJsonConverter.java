/*
 * Builds a JSONObject from a string map, parsing values that begin like a JSON object or array and
 * keeping every other value as a plain string.
 */
package com.flurry.sdk.marketing;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MapJsonConverter {

    static JSONObject convert(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            try {
                // Only the first character decides which parse is tried, so text such as "{note}"
                // is parsed and may fail.
                if (value.startsWith("{")) {
                    json.put(entry.getKey(), new JSONObject(value));
                } else if (value.startsWith("[")) {
                    json.put(entry.getKey(), new JSONArray(value));
                } else {
                    json.put(entry.getKey(), value);
                }
            } catch (JSONException plainText) {
                json.put(entry.getKey(), value);
            }
        }
        return json;
    }
}
