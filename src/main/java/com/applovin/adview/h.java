package com.applovin.adview;

import com.applovin.impl.sdk.AppLovinAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class h implements AppLovinAdDisplayListener {
    final AppLovinInterstitialActivity a;

    h(AppLovinInterstitialActivity owner) {
        a = owner;
    }

    /**
     * Stores the displayed ad on the activity. The cast throws for any AppLovinAd that is not an
     * AppLovinAdImpl.
     */
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        a.g = (AppLovinAdImpl) appLovinAd;
        // Forwarded only while a.i is false.
        if (!a.i) {
            AppLovinInterstitialActivity.access$8200(a, appLovinAd);
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        AppLovinInterstitialActivity.access$7700(a, appLovinAd);
    }
}
