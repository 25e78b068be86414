/*
 * Passes the interstitial's display events on to the activity. adDisplayed records the ad on the
 * activity and forwards it to the app's listener unless the ad was already hidden. adHidden,
 * reached from Close or back, marks the ad hidden, tells the app and finishes the activity.
 */
package com.applovin.adview;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinInterstitialActivity activity;

    InterstitialDisplayListener(AppLovinInterstitialActivity owner) {
        activity = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        activity.currentAd = (AppLovinAdImpl) appLovinAd;
        // Forwarded only while activity.adHidden is false.
        if (!activity.adHidden) {
            AppLovinInterstitialActivity.notifyAdDisplayed(activity, appLovinAd);
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        AppLovinInterstitialActivity.notifyAdHidden(activity, appLovinAd);
    }
}
