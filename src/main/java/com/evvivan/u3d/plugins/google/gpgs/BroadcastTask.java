/*
 * Sends using the room's id, then hands the service's integer status to the manager as text, which
 * goes out on "s1" as room id|status, e.g. "r1|0" for status 0.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Sends the data unreliably to every other participant and reports the status on "s1".
 */
class BroadcastTask implements Runnable {
    final GamesRoomManager manager;
    final byte[] data;
    final Room room;

    BroadcastTask(GamesRoomManager parent, byte[] message, Room target) {
        manager = parent;
        data = message;
        room = target;
    }

    @Override
    public void run() {
        int status = Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(manager.gamesClient.getApiClient(), data, room.getRoomId());
        manager.reportBroadcastStatus(room.getRoomId(), String.valueOf(status));
    }
}
