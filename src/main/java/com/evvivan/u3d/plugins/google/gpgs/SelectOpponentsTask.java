/*
 * Opens the service's select-opponents screen on the manager's activity with the player bounds and
 * the auto-match flag. The result returns under RC_SELECT_PLAYERS, which ActivityResultTask
 * handles by inviting the chosen players.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Opens the select-opponents screen for result.
 */
class SelectOpponentsTask implements Runnable {
    final GamesRoomManager manager;
    final int minPlayers;
    final int maxPlayers;
    final boolean allowAutoMatch;

    SelectOpponentsTask(GamesRoomManager parent, int min, int max, boolean autoMatch) {
        manager = parent;
        minPlayers = min;
        maxPlayers = max;
        allowAutoMatch = autoMatch;
    }

    @Override
    public void run() {
        manager.activity.startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(manager.gamesClient.getApiClient(), minPlayers, maxPlayers, allowAutoMatch), ActivityResultTask.RC_SELECT_PLAYERS);
    }
}
