// Stand-in for the mediation host's builder of the errors it reports.
package com.supersonic.mediationsdk.utils;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ErrorBuilder {
    public static final int ERROR_CODE_INVALID_KEY_VALUE = 506;

    public static SupersonicError buildInvalidKeyValueError(String key, String provider, String reason) {
        return new SupersonicError(ERROR_CODE_INVALID_KEY_VALUE, provider + ": invalid value for " + key + (reason == null ? "" : " (" + reason + ")"));
    }
}
