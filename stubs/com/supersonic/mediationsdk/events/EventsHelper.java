// Stand-in for the mediation host's event reporting: it logs each event.
package com.supersonic.mediationsdk.events;

import android.util.Log;

public class EventsHelper {
    private static final EventsHelper instance = new EventsHelper();

    public static EventsHelper getInstance() {
        return instance;
    }

    public void notifyInitRewardedVideoEvent(String provider) {
        Log.i("Events", provider + " init");
    }

    public void notifyShowRewardedVideoEvent(String provider, String placementName) {
        Log.i("Events", provider + " show " + placementName);
    }

    public void notifyIsRewardedVideoAvailableEvent(String provider, boolean available) {
        Log.i("Events", provider + " available " + available);
    }
}
