// Stand-in for the Google Play services client: connecting signs in the device's player at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private static int players;

    /** The player of the device's account, known once connected. */
    public final String playerId = "player" + (++players);
    private boolean connected;

    /**
     * Connects at once; the real client connects asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
