package com.supersonic.adapters.hyprmx;

import android.app.Activity;
import android.content.Intent;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.events.EventsHelper;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.RewardedVideoHelper;
import com.supersonic.mediationsdk.sdk.RewardedVideoAdapterApi;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import java.util.HashMap;

/**
 * The HyprMX adapter which will be the module in the mediation who will do all the work.
 * This adapter implements all the incentivized video interfaces.
 * There is a separate adapter for each ad network in supersonic mediation.
 * It is responsible for retrieving rewarded video from HyprMX servers and pass all
 * the available callbacks.
 */
public class HyprMXAdapter extends AbstractAdapter implements RewardedVideoAdapterApi, OfferHolder.OnOffersAvailableResponseReceivedListener {
    //Current version
    private final String VERSION = "1.0.1";

    /**
     * The representation of the singleton instance of this HyprMXAdapter.
     */
    private static HyprMXAdapter mInstance = null;

    /**
     * The helper thats encapsulates many of the issues of working with rewarded videos from different
     * ad networks in our mediation.
     */
    private RewardedVideoHelper mRewardedVideoHelper;
    /**
     * The manager who giving us all the event callbacks for our rewarded videos.
     */
    private RewardedVideoManagerListener mRewardedVideoManager;
    /**
     * The HyprMXPresentation would be used to show the HyprMX incentivized video.
     */
    private HyprMXPresentation mxPresentation;
    /**
     * This is the activity used to start MediationHMXActivity. onResume replaces it and release
     * clears it, so show uses the most recently resumed activity.
     */
    private Activity mActivity;

    /**
     * Creates the adapter and prepares the rewarded video helper for use.
     */
    private HyprMXAdapter(String providerName, String providerSdkClassName) {
        super(providerName, providerSdkClassName);
        mRewardedVideoHelper = new RewardedVideoHelper();
    }

    /**
     * Injects a singleton instance of the desired supersonic adapter
     *
     * @param providerName The name of the provider from we create the adapter
     * @param providerSdkClassName The name of the classpath of the provider sdk
     * @return the instance of the created adapter
     */
    public static HyprMXAdapter getInstance(final String providerName, String providerSdkClassName) {
        // Only the first call's provider names are used. Later calls return the existing instance
        // whatever arguments they pass.
        if (mInstance == null) {
            mInstance = new HyprMXAdapter(providerName, providerSdkClassName);
        }

        return mInstance;
    }

    /**
     * The way the application decided if this particular version of the adapter works with its version of
     * supersonic mediation
     *
     * @return the string representation of the version
     */
    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * Setting the RewardedVideo Listener who is responsible for sending events via our helper.
      * @param rewardedVideoListener
     */
    @Override
    public void setRewardedVideoListener(RewardedVideoManagerListener rewardedVideoListener) {
        mRewardedVideoManager = rewardedVideoListener;
    }

    /**
     * This returns null until the public getInstance has created the adapter; MediationHMXActivity
     * checks for that.
     */
    static HyprMXAdapter getInstance(){
        return mInstance;
    }

    RewardedVideoManagerListener getRewardedVideoManager() {
        return mRewardedVideoManager;
    }

    HyprMXPresentation getMxPresentation() {
        return mxPresentation;
    }

    /**
     * The name stored by the last showRewardedVideo(String) is used, so rewards report the
     * placement that was shown.
     */
    Placement getPlacement(){
        return mPlacementHolder.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());
    }

    RewardedVideoHelper getRewardedVideoHelper(){
        return mRewardedVideoHelper;
    }

    /************************************
     *       RewardedVideo API
     ************************************/

    @Override
    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        EventsHelper.getInstance().notifyInitRewardedVideoEvent(this.getProviderName());
        // Counters are reset and the max is set before validation, so a re-init starts clean even
        // when the config turns out invalid.
        mRewardedVideoHelper.reset();
        mRewardedVideoHelper.setMaxVideo(HyprMXConfig.getConfigObj().getMaxVideos());

        mActivity = activity;

        ConfigValidationResult configValidationResult = validateConfigBeforeInitAndCallInitFailForInvalid(HyprMXConfig.getConfigObj(), mRewardedVideoManager);
        // When the config is invalid, nothing below runs: no timer, no SDK setup and no success
        // callback.
        if(configValidationResult.isValid()){
            // The timer is started before prepare. It is cancelled by onOffersAvailable and
            // onNoOffersAvailable, and by onError through them.
            startTimer(mRewardedVideoManager);

            String distributorId = HyprMXConfig.getConfigObj().getDistributorId();
            String propertyId = HyprMXConfig.getConfigObj().getPropertyId();
            log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":init(Activity:" + activity.getClass().getSimpleName() + ", distributorId:" + distributorId + ", propertyId:" + propertyId + ")", 1);
            // This is called for its side effect and its result is discarded. setAge and setGender
            // later reach the helper through the no-argument getInstance.
            HyprMXHelper.getInstance(activity.getApplicationContext(), distributorId, propertyId, userId);

            mxPresentation = new HyprMXPresentation();
            // The adapter is the offers listener, so the answer arrives in onOffersAvailable,
            // onNoOffersAvailable or onError.
            mxPresentation.prepare(this);

            // Init success is reported once prepare has been requested, before any offers arrive;
            // availability is reported separately.
            if (mRewardedVideoManager != null)
                mRewardedVideoManager.onRewardedVideoInitSuccess(HyprMXAdapter.this);
        }
    }

    /**
     * This overload does nothing; only showRewardedVideo(String) presents a video.
     */
    @Override
    public void showRewardedVideo() {

    }

    @Override
    public void showRewardedVideo(String placementName) {
        EventsHelper.getInstance().notifyShowRewardedVideoEvent(this.getProviderName(), placementName);
        // Before init or after release, the call only records the show event and makes no
        // callback.
        if(mxPresentation != null) {
            boolean shouldCb = false;
            boolean didShow = false;
            if (mRewardedVideoHelper.isVideoAvailable()) {
                // The return value decides whether the count change must be reported as an
                // availability change.
                shouldCb = mRewardedVideoHelper.increaseCurrentVideo();
                didShow = true;
                // This is stored before the activity starts so getPlacement can read it when the
                // reward arrives.
                mRewardedVideoHelper.setPlacementName(placementName);
                Intent intent = new Intent(mActivity, MediationHMXActivity.class);
                mActivity.startActivity(intent);
            }
            // The current availability is reported when nothing was shown, or when the helper says
            // showing changed it.
            if ((!didShow || shouldCb) && mRewardedVideoManager != null) {
                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
            }
        }
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        boolean result = false;
        // Any exception leaves the result false.
        try{
            result = mRewardedVideoHelper.isVideoAvailable();
            EventsHelper.getInstance().notifyIsRewardedVideoAvailableEvent(this.getProviderName(), result);
        } catch (Exception e){

        }
        return result;
    }

    @Override
    public void release(Activity activity) {
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":release(Activity:" + activity.getClass().getSimpleName() + ")", 1);
        // After release, showRewardedVideo does nothing until the next init creates a new
        // presentation.
        mxPresentation = null;
        mRewardedVideoManager = null;
        mActivity = null;
    }

    @Override
    public void onResume(Activity activity) {
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":onResume(Activity:" + activity.getClass().getSimpleName() + ")", 1);
        mActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":onPause(Activity:" + activity.getClass().getSimpleName() + ")", 1);
    }

    @Override
    public void setAge(int age) {
        try {
            // Each call sends a new map holding only this key.
            HashMap<String, String> requiredInformation = new HashMap<>();
            requiredInformation.put("age", String.valueOf(age));
            HyprMXHelper.getInstance().setRequiredInformation(requiredInformation);
        } catch (Exception e){}
    }

    @Override
    public void setGender(String gender) {
        try {
            HashMap<String, String> requiredInformation = new HashMap<>();
            // Only exact lowercase "male" and "female" are mapped; any other value, including
            // null, sends nothing.
            if ("male".equals(gender)) {
                requiredInformation.put("gender", "m");
            } else if ("female".equals(gender)) {
                requiredInformation.put("gender", "f");
            }
            // An empty map is never sent.
            if (requiredInformation.size() > 0)
                HyprMXHelper.getInstance().setRequiredInformation(requiredInformation);
        } catch (Exception e){}
    }

    public void onOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
        try {
            // The timer is cancelled first so it cannot fire after a response has arrived.
            cancelTimer();
            // The listener hears only when setVideoAvailability reports a change, so repeated true
            // answers do not repeat the callback.
            boolean shouldCB = mRewardedVideoHelper.setVideoAvailability(true);
            if (shouldCB && mRewardedVideoManager != null) {
                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
            }
        } catch (Exception e){}
    }

    public void onNoOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
        try {
            cancelTimer();
            boolean shouldCB = mRewardedVideoHelper.setVideoAvailability(false);
            if (shouldCB && mRewardedVideoManager != null) {
                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
            }
        } catch (Exception e){}
    }

    public void onError(int httpStatusCode) {
        // An error is handled exactly as no offers; the null response is never read there.
        this.onNoOffersAvailable(null);
        log(SupersonicLogger.SupersonicTag.NATIVE, getProviderName() + ":onError(httpStatusCode:" + httpStatusCode + ")", 2);
    }
}
