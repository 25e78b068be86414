// Stand-in for the mediation host's logger: writes to android.util.Log.
package com.supersonic.mediationsdk.logger;

import android.util.Log;

public class SupersonicLogger {
    public enum SupersonicTag {
        NATIVE, ADAPTER_API
    }

    /** Level 3 and up is an error, 2 a warning, lower information. */
    public void log(SupersonicTag tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : Log.INFO, tag.name(), message);
    }
}
