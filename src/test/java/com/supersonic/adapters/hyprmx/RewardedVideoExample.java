/*
 * Runs the rewarded video flow once, printing each host callback with a "host:" prefix and
 * asserting nothing. The steps are to set the config ids, initialise on a plain activity, show
 * Home, and answer the offer screen's request with RESULT_OK.
 */
package com.supersonic.adapters.hyprmx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.PlacementsHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The mediation host's part: sets the adapter up, lets offers arrive, shows a video and completes it. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoExample {
    @Test
    public void initShowAndReward() {
        ShadowLog.stream = System.out;
        // Both ids are set before init; the unit tests show that an empty or blank id makes init
        // fail instead.
        HyprMXConfig.getConfigObj().setDistributorId("distributor-1");
        HyprMXConfig.getConfigObj().setPropertyId("property-1");
        // The placement holder must be assigned before the show, since the reward reports the
        // shown placement from it.
        HyprMXAdapter adapter = HyprMXAdapter.getInstance(HyprMXConfig.PROVIDER_NAME, "com.hyprmx.android.sdk.HyprMXHelper");
        adapter.mPlacementHolder = new PlacementsHolder(new Placement("Home", "coins", 10));
        adapter.setRewardedVideoListener(new RewardedVideoManagerListener() {
            public void onRewardedVideoInitSuccess(AbstractAdapter a) {
                System.out.println("host: init success");
            }

            public void onRewardedVideoInitFail(SupersonicError error, AbstractAdapter a) {
                System.out.println("host: init failed: " + error);
            }

            public void onVideoAvailabilityChanged(boolean available, AbstractAdapter a) {
                System.out.println("host: video available: " + available);
            }

            public void onRewardedVideoAdOpened(AbstractAdapter a) {
                System.out.println("host: opened");
            }

            public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter a) {
                System.out.println("host: rewarded " + placement);
            }

            public void onRewardedVideoAdClosed(AbstractAdapter a) {
                System.out.println("host: closed");
            }
        });
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.initRewardedVideo(app, "app-key", "user-1");
        // Lets the work that init queued on the main looper run, so init has reported before the
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showRewardedVideo("Home");
        // The screen is built from the intent the adapter started on app, so it gets whatever that
        // intent carries.
        MediationHMXActivity screen = Robolectric.buildActivity(MediationHMXActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Answers the screen's pending offer request with RESULT_OK. The unit tests expect this to
        // report opened, rewarded "Home: 10 coins" and closed.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }
}
