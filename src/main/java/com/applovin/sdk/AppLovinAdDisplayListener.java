package com.applovin.sdk;

/**
 * Hears when an ad is shown and when it is hidden again.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd appLovinAd);

    /**
     * Heard on Close or back, after which the interstitial finishes.
     */
    void adHidden(AppLovinAd appLovinAd);
}
