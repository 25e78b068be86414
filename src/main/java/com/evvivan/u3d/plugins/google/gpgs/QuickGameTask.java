/*
 * Builds one auto-match room config and asks the service to create the room from it.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

/**
 * Quick game: creates a room that auto-matches between the minimum and maximum of opponents.
 */
class QuickGameTask implements Runnable {
    final GamesRoomManager manager;
    final int minOpponents;
    final int maxOpponents;
    final int variant;

    QuickGameTask(GamesRoomManager parent, int min, int max, int value) {
        manager = parent;
        minOpponents = min;
        maxOpponents = max;
        variant = value;
    }

    @Override
    public void run() {
        // The auto-match criteria take the opponent bounds with a zero exclusive bit mask, and the
        // variant is set on the room config, so a variant of 7 shows up as 7 in the room's
        // serialization.
        RoomConfig config = manager.buildRoomConfigForCreate().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minOpponents, maxOpponents, 0)).setVariant(variant).build();
        Games.RealTimeMultiplayer.create(manager.gamesClient.getApiClient(), config);
    }
}
