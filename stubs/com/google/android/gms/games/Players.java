// Stand-in for the Play games service's player lookup.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    /** Null while the client is not signed in. */
    public String getCurrentPlayerId(GoogleApiClient client) {
        return client.isConnected() ? client.playerId : null;
    }
}
