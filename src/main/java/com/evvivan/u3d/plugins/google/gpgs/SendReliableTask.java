/*
 * Sends reliably and keeps only the callback's outcome, without reporting it here.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Sends the data reliably to one participant; the outcome is kept as the manager's pendingStatus.
 */
class SendReliableTask implements Runnable {
    final GamesRoomManager manager;
    final Room room;
    final String participantId;
    final byte[] data;

    SendReliableTask(GamesRoomManager parent, Room target, String recipient, byte[] message) {
        manager = parent;
        room = target;
        participantId = recipient;
        data = message;
    }

    @Override
    public void run() {
        // Each callback replaces pendingStatus, so when two outcomes arrive before it is read,
        // only the later one survives. The recipient id comes from the callback, not from
        // participantId.
        Games.RealTimeMultiplayer.sendReliableMessage(manager.gamesClient.getApiClient(), (status, token, recipient) -> manager.pendingStatus = new PendingStatus(room.getRoomId(), recipient, String.valueOf(status)), data, room.getRoomId(), participantId);
    }
}
