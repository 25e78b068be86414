/*
 * Runs once after the close delay and makes the Close button visible through showView, which
 * ignores the call when its session id no longer matches the activity's.
 */
package com.applovin.adview;

import java.util.UUID;

class ShowCloseButtonTask implements Runnable {
    final UUID sessionId;
    final int viewId;
    final AppLovinInterstitialActivity activity;

    ShowCloseButtonTask(AppLovinInterstitialActivity owner, int id, UUID session) {
        activity = owner;
        viewId = id;
        sessionId = session;
    }

    @Override
    public void run() {
        AppLovinInterstitialActivity.showView(activity, viewId, sessionId);
    }
}
