/*
 * Each leave gets its own RoomUpdateUiListener bound to the manager, and that listener's
 * onLeftRoom sends the outcome to Unity.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Leaves the room; the outcome reaches a new RoomUpdateUiListener.
 */
class LeaveRoomTask implements Runnable {
    final GamesRoomManager manager;
    final String roomId;

    LeaveRoomTask(GamesRoomManager parent, String id) {
        manager = parent;
        roomId = id;
    }

    @Override
    public void run() {
        Games.RealTimeMultiplayer.leave(manager.gamesClient.getApiClient(), new RoomUpdateUiListener(manager), roomId);
    }
}
