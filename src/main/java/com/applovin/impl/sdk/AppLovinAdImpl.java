package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

/**
 * The ad that the interstitial activity keeps while it is on screen.
 */
public class AppLovinAdImpl implements AppLovinAd {
}
