package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Sends tagged messages to the Unity object of the plugin, and holds the string helpers that
 * build their payloads.
 */
class UnityMessenger {
    /**
     * Must match the name of the Unity object. UnitySendMessage finds the receiver by this name
     * and uses the tag as the method.
     */
    static final String GAME_OBJECT = "GooglePlayGamesRealtime";

    static void sendMessage(String tag, String payload) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, tag, payload);
    }

    /**
     * A null part counts as empty, e.g. join("|", "a", null, "b") gives "a||b".
     */
    static String join(String separator, String... parts) {
        // No parts give an empty string, and a single part gets no separator.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            if (parts[i] != null) {
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Puts a backslash before each of \ | , : so a value never splits a payload.
     */
    static String escape(String value) {
        StringBuilder builder = new StringBuilder();
        // The value must not be null, because toCharArray on null throws.
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '|' || c == ',' || c == ':') {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    static boolean isEmpty(String value) {
        // A whitespace-only value, e.g. " ", counts as empty.
        return value == null || value.trim().length() == 0;
    }

    /**
     * The app's string resource named like the key with dots as underscores, else the default.
     */
    static String localize(String key, String defaultValue) {
        // Needs UnityPlayer.currentActivity to be set, or this throws.
        Activity activity = UnityPlayer.currentActivity;
        // E.g. key "a.b" looks up the string resource "a_b". getIdentifier returns 0 when there is
        // none.
        int id = activity.getResources().getIdentifier(key.replace('.', '_'), "string", activity.getPackageName());
        return id != 0 ? activity.getString(id) : defaultValue;
    }

    static void showNotification(String text, int duration, int gravity, int x, int y) {
        Toast toast = Toast.makeText(UnityPlayer.currentActivity, text, duration);
        // x and y are pixel offsets from the edge that gravity picks.
        toast.setGravity(gravity, x, y);
        toast.show();
    }

    /**
     * Empty payload; the tag alone carries the meaning.
     */
    static void onRoomOperationDone() {
        sendMessage("u", "");
    }

    static void onRoomFailed() {
        sendMessage("t", "");
    }
}
