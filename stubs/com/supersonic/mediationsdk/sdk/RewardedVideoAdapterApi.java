// Stand-in for the mediation host's rewarded-video adapter interface.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public interface RewardedVideoAdapterApi {
    void setRewardedVideoListener(RewardedVideoManagerListener listener);

    void initRewardedVideo(Activity activity, String appKey, String userId);

    void showRewardedVideo();

    void showRewardedVideo(String placementName);

    boolean isRewardedVideoAvailable();
}
