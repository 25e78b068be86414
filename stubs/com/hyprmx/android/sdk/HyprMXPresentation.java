// Stand-in for the HyprMX ad network's offer presentation.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

public class HyprMXPresentation {
    public static final String ACTION_SHOW_OFFER = "com.hyprmx.android.SHOW_OFFER";

    /** Answers on the main looper: offers once the helper is set up, none before. */
    public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (HyprMXHelper.getInstance() != null) {
                listener.onOffersAvailable(new OffersAvailableResponse());
            } else {
                listener.onNoOffersAvailable(new OffersAvailableResponse());
            }
        });
    }

    public void show(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SHOW_OFFER), HyprMXHelper.OFFER_REQUEST_CODE);
    }
}
