// Stand-in for the mediation host's shared logger.
package com.supersonic.mediationsdk.logger;

public class SupersonicLoggerManager {
    private static final SupersonicLogger logger = new SupersonicLogger();

    public static SupersonicLogger getLogger() {
        return logger;
    }
}
