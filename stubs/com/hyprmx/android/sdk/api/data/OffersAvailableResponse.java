// Stand-in for the HyprMX ad network's answer to an offers request.
package com.hyprmx.android.sdk.api.data;

public class OffersAvailableResponse {
}
