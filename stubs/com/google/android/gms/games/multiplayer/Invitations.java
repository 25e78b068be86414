// Stand-in for the Play games service's invitation registry: rooms made by the in-memory service invite the players registered here.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class Invitations {
    private final HashMap<String, OnInvitationReceivedListener> listeners = new HashMap<>();

    /**
     * Keyed by player id; there is no unregistering.
     */
    public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        listeners.put(client.playerId, listener);
    }

    /** The listener of that player, or null. */
    public OnInvitationReceivedListener listenerOf(String playerId) {
        return listeners.get(playerId);
    }
}
