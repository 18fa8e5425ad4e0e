package com.youdao.sdk.app;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the base SDK's JSON helpers: each gives the fallback or null when the object is null
 * or lacks the key, so that calls can be chained.
 */

public class JsonHelper {

    /**
     * A nested object or array comes back as its JSON text.
     */
    public static String parseValue(JSONObject obj, String key, String fallback) {
        if (obj == null || obj.isNull(key)) {
            return fallback;
        }
        return obj.optString(key, fallback);
    }

    public static JSONObject parseJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONArray parseJSONArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }
}
