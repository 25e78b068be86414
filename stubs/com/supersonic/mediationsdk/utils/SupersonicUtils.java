// Stand-in for the mediation host's settings helpers.
package com.supersonic.mediationsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SupersonicUtils {
    /** The string under the key, or null when it is missing. */
    public static String get(JSONObject json, String key) {
        return json.optString(key, null);
    }

    public static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
