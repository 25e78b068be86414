// Stand-in for the HyprMX ad network's offer.
package com.hyprmx.android.sdk.api.data;

public class Offer {
}
