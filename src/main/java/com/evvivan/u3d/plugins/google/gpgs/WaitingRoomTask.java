package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Opens the waiting room of the room for result, with the minimum of participants to start.
 */
class WaitingRoomTask implements Runnable {
    final GamesRoomManager manager;
    final int minParticipants;
    final Room room;

    WaitingRoomTask(GamesRoomManager parent, int min, Room target) {
        manager = parent;
        minParticipants = min;
        room = target;
    }

    @Override
    public void run() {
        // The result arrives under RC_WAITING_ROOM. Anything but OK makes ActivityResultTask leave
        // the room, and DismissRoomTask closes the screen by the same code.
        manager.activity.startActivityForResult(Games.RealTimeMultiplayer.getWaitingRoomIntent(manager.gamesClient.getApiClient(), room, minParticipants), ActivityResultTask.RC_WAITING_ROOM);
    }
}
