// Stand-in for the mediation host's adapter base class: config check, init timer and logging.
package com.supersonic.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.PlacementsHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

public abstract class AbstractAdapter {
    public static final long INIT_TIMEOUT_MS = 15000;

    private final String providerName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout;
    /** Filled by the host with the placements of the app. */
    public PlacementsHolder mPlacementHolder;

    public AbstractAdapter(String providerName, String providerSdkClassName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    protected ConfigValidationResult validateConfigBeforeInitAndCallInitFailForInvalid(AbstractAdapterConfig config, RewardedVideoManagerListener listener) {
        ConfigValidationResult result = config.isConfigValid();
        if (!result.isValid() && listener != null) {
            listener.onRewardedVideoInitFail(result.getSupersonicError(), this);
        }
        return result;
    }

    /** Reports the video unavailable when no answer cancels the timer in time. */
    protected void startTimer(RewardedVideoManagerListener listener) {
        cancelTimer();
        timeout = () -> {
            if (listener != null) {
                listener.onVideoAvailabilityChanged(false, this);
            }
        };
        handler.postDelayed(timeout, INIT_TIMEOUT_MS);
    }

    protected void cancelTimer() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    protected void log(SupersonicLogger.SupersonicTag tag, String message, int level) {
        SupersonicLoggerManager.getLogger().log(tag, message, level);
    }

    public abstract String getVersion();

    public abstract void setAge(int age);

    public abstract void setGender(String gender);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void release(Activity activity);
}
