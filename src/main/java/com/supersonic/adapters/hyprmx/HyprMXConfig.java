/*
 * Keeps the HyprMX distributor ID and property ID in one lazily created shared config, storing
 * each as a string under its key in the inherited JSON settings. HyprMXAdapter reads both IDs and
 * the video limit from getConfigObj() during init, after the inherited validation has checked
 * them. Both IDs are mandatory fields and must be non-empty strings; maxVideosPerSession is the
 * one optional field.
 */
package com.supersonic.adapters.hyprmx;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.SupersonicUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HyprMXConfig extends AbstractAdapterConfig {
    /*
    * PROPERTY KEYS
     */
    private static final String KEY_PROPERTY_ID = "propertyId";
    private static final String KEY_DISTRIBUTOR_ID = "distributorId";

    public static HyprMXConfig mInstance = null;
    public static final String PROVIDER_NAME = "HyprMX";

    private HyprMXConfig() {

    }

    /**
     * Synchronized, so two threads making the first call cannot each build an instance; every
     * later call returns the same object.
     */
    public static synchronized HyprMXConfig getConfigObj() {
        if (mInstance == null) {
            mInstance = new HyprMXConfig();
        }
        return mInstance;
    }

    // Property ID
    public String getPropertyId() {
        return SupersonicUtils.get(this.mJsonSettings, KEY_PROPERTY_ID);
    }

    // Distributor ID
    public String getDistributorId() {
        return SupersonicUtils.get(this.mJsonSettings, KEY_DISTRIBUTOR_ID);
    }

    /**
     * Returns maximum number of video presented to the user at a time per session.
     */
    int getMaxVideos() {
        // The adapter passes this value to RewardedVideoHelper.setMaxVideo on each
        // initRewardedVideo call, so a changed setting applies from the next init onward.
        return this.getMaxVideosToPresent();
    }

    public void setPropertyId(String propertyId) {
        SupersonicUtils.put(this.mJsonSettings, KEY_PROPERTY_ID, propertyId);
    }

    public void setDistributorId(String distributorId) {
        SupersonicUtils.put(this.mJsonSettings, KEY_DISTRIBUTOR_ID, distributorId);
    }

    //------------------------- Validation Mechanism -------------------------//
    @Override
    protected String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    protected void adapterPostValidation(JSONObject subProviderSettings, ConfigValidationResult validationResult) {
        //pass
    }

    @Override
    protected ArrayList<String> initializeMandatoryFields() {
        ArrayList<String> mMandatoryFields = new ArrayList<>();
        mMandatoryFields.add(KEY_PROPERTY_ID);
        mMandatoryFields.add(KEY_DISTRIBUTOR_ID);

        return mMandatoryFields;
    }

    @Override
    protected ArrayList<String> initializeOptionalFields() {
        ArrayList<String> mOptionalFields = new ArrayList<>();
        // This key is accepted as optional, and validateOptionalField adds no check for it in this
        // class.
        mOptionalFields.add("maxVideosPerSession");

        return mOptionalFields;
    }

    @Override
    protected void validateOptionalField(JSONObject subProviderSettings, String key, ConfigValidationResult validationResult) {
        //pass
    }

    @Override
    protected void validateMandatoryField(JSONObject subProviderSettings, String key, ConfigValidationResult validationResult) {

        try {
            // A value that is not a string, such as "distributorId": 123, makes this cast throw
            // ClassCastException, which the Throwable branch reports as an invalid key value.
            String val = (String) subProviderSettings.get(key);

            if (KEY_DISTRIBUTOR_ID.equals(key)) {
                validateNonEmptyString(KEY_DISTRIBUTOR_ID,val,validationResult);
            } else if (KEY_PROPERTY_ID.equals(key)) {
                validateNonEmptyString(KEY_PROPERTY_ID,val,validationResult);
            }
        } catch (JSONException e) {
            // JSONObject.get throws JSONException when the key is absent, so a missing ID is
            // reported with the same invalid key value error as a wrongly typed one.
            validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
            e.printStackTrace();
        } catch (Throwable t) {
            validationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }

    }
//------------------------- Validation Mechanism -------------------------//
}
