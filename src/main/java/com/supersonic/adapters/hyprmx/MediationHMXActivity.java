package com.supersonic.adapters.hyprmx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.api.data.Offer;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;

/**
 * This activity extends the android.app.Activity and should be added to any AndroidManifest.xml.<br />
 *
 * This activity is used to show and handle the HyprMX ad.
 * It is started by HyprMXAdapter when a video is available to show.<br />
 * Any initialization would be in HyprMXAdapter, and this activity
 * forwards the HyprMX callbacks to the adapter's listener.
 */
public class MediationHMXActivity extends Activity implements HyprMXHelper.HyprMXListener {
    private HyprMXAdapter adapter;
    private final String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance is null when no adapter exists in this process, and the activity
        // then closes at once.
        adapter = HyprMXAdapter.getInstance();
        if (adapter == null){
            SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.NATIVE, TAG + ":onCreate():Please initialize HyprMXAdapter first", 3);
            finish();
            return;
        }
        // The presentation shows through this activity, and its results return via
        // onActivityResult.
        adapter.getMxPresentation().show(this);

        adapter.getRewardedVideoManager().onRewardedVideoAdOpened(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This call forwards the result to HyprMX to process
        HyprMXHelper.processActivityResult(this, requestCode, resultCode, data, this);
    }

    public void onOfferCompleted(Offer offer) {
        try {
            Placement placement = adapter.getPlacement();
            // The reward is reported before closed, and both use the placement saved when the show
            // began.
            adapter.getRewardedVideoManager().onRewardedVideoAdRewarded(placement, adapter);
            adapter.getRewardedVideoManager().onRewardedVideoAdClosed(adapter);
        } catch (Exception e){}
        // finish runs even when a callback throws, so the activity never stays open.
        finish();
    }

    public void onOfferCancelled(Offer offer) {
        try {
            adapter.getRewardedVideoManager().onRewardedVideoAdClosed(adapter);
        } catch (Exception e){}
        finish();
    }

    public void onNoContentAvailable() {
        try {
            // Closed is always reported. The availability change is reported only if the state
            // actually flipped to false.
            boolean shouldCB = adapter.getRewardedVideoHelper().setVideoAvailability(false);
            adapter.getRewardedVideoManager().onRewardedVideoAdClosed(adapter);
            if (shouldCB)
                adapter.getRewardedVideoManager().onVideoAvailabilityChanged(false, adapter);
        } catch (Exception e){}
        finish();
    }

    public void onUserOptedOut() {
        SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.NATIVE, TAG + ":onUserOptedOut()", 2);
        // An opt-out closes the offer exactly as a cancel does; the null offer is never read there.
        this.onOfferCancelled(null);
    }
}
