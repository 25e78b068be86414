// Stand-in for the HyprMX ad network's SDK entry point: keeps the setup and turns the offer screen's result into listener calls.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyprmx.android.sdk.api.data.Offer;

import java.util.HashMap;

public class HyprMXHelper {
    public static final int OFFER_REQUEST_CODE = 0x4d58;
    public static final int RESULT_NO_CONTENT = Activity.RESULT_FIRST_USER;
    public static final int RESULT_OPTED_OUT = Activity.RESULT_FIRST_USER + 1;

    private static HyprMXHelper instance;

    public interface HyprMXListener {
        void onOfferCompleted(Offer offer);

        void onOfferCancelled(Offer offer);

        void onNoContentAvailable();

        void onUserOptedOut();
    }

    private HyprMXHelper(String distributorId, String propertyId, String userId) {
        Log.i("HyprMX", "setup distributor " + distributorId + ", property " + propertyId + ", user " + userId);
    }

    public static HyprMXHelper getInstance(Context context, String distributorId, String propertyId, String userId) {
        instance = new HyprMXHelper(distributorId, propertyId, userId);
        return instance;
    }

    /** Null until the helper was set up. */
    public static HyprMXHelper getInstance() {
        return instance;
    }

    public void setRequiredInformation(HashMap<String, String> requiredInformation) {
        Log.i("HyprMX", "required information " + requiredInformation);
    }

    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
        if (requestCode != OFFER_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onOfferCompleted(new Offer());
        } else if (resultCode == RESULT_NO_CONTENT) {
            listener.onNoContentAvailable();
        } else if (resultCode == RESULT_OPTED_OUT) {
            listener.onUserOptedOut();
        } else {
            listener.onOfferCancelled(new Offer());
        }
    }
}
