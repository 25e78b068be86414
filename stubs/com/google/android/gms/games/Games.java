// Stand-in for the Play games service's entry points, backed by an in-memory service.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {
    public static final Object API = new Object();
    public static final String EXTRA_PLAYER_IDS = "players";
    public static final Players Players = new Players();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
    public static final Invitations Invitations = new Invitations();

    /**
     * Only disconnects the client, unlike Play services, whose signOut returns a pending result.
     */
    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }
}
