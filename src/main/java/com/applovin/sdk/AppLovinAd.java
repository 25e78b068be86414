package com.applovin.sdk;

/**
 * An ad that the interstitial shows.
 */
public interface AppLovinAd {
}
