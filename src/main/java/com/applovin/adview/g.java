package com.applovin.adview;

import java.util.UUID;

/**
 * Defers a call to the owning activity, passing the stored id and UUID.
 */
class g implements Runnable {
    final UUID b;
    final int a;
    final AppLovinInterstitialActivity c;

    g(AppLovinInterstitialActivity owner, int id, UUID sessionId) {
        c = owner;
        a = id;
        b = sessionId;
    }

    @Override
    public void run() {
        AppLovinInterstitialActivity.access$7500(c, a, b);
    }
}
