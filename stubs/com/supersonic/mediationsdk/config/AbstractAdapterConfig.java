// Stand-in for the mediation host's adapter settings and their validation.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.utils.ErrorBuilder;

import org.json.JSONObject;

import java.util.ArrayList;

public abstract class AbstractAdapterConfig {
    private static final String KEY_MAX_VIDEOS = "maxVideosPerSession";

    protected JSONObject mJsonSettings = new JSONObject();

    /** The session's video limit; no limit when the setting is missing. */
    public int getMaxVideosToPresent() {
        return mJsonSettings.optInt(KEY_MAX_VIDEOS, Integer.MAX_VALUE);
    }

    /** Checks each mandatory key, then each optional key present, then the adapter's own rules. */
    public ConfigValidationResult isConfigValid() {
        ConfigValidationResult result = new ConfigValidationResult();
        for (String key : initializeMandatoryFields()) {
            validateMandatoryField(mJsonSettings, key, result);
            if (!result.isValid()) {
                return result;
            }
        }
        for (String key : initializeOptionalFields()) {
            if (mJsonSettings.has(key)) {
                validateOptionalField(mJsonSettings, key, result);
                if (!result.isValid()) {
                    return result;
                }
            }
        }
        adapterPostValidation(mJsonSettings, result);
        return result;
    }

    protected void validateNonEmptyString(String key, String value, ConfigValidationResult result) {
        if (value == null || value.trim().length() == 0) {
            result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), "empty"));
        }
    }

    protected abstract String getProviderName();

    protected abstract void adapterPostValidation(JSONObject settings, ConfigValidationResult result);

    protected abstract ArrayList<String> initializeMandatoryFields();

    protected abstract ArrayList<String> initializeOptionalFields();

    protected abstract void validateOptionalField(JSONObject settings, String key, ConfigValidationResult result);

    protected abstract void validateMandatoryField(JSONObject settings, String key, ConfigValidationResult result);
}
