// Stand-in for the mediation host's outcome of a config validation.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ConfigValidationResult {
    private SupersonicError error;

    public boolean isValid() {
        return error == null;
    }

    public void setInvalid(SupersonicError error) {
        this.error = error;
    }

    public SupersonicError getSupersonicError() {
        return error;
    }
}
