/*
 * Sends unreliably to the given participants and reports right away.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.Arrays;

/**
 * Sends the data unreliably to the listed participants and reports the status on "u1".
 */
class SendToPlayersTask implements Runnable {
    final GamesRoomManager manager;
    final Room room;
    final String[] recipients;
    final byte[] data;

    SendToPlayersTask(GamesRoomManager parent, Room target, String[] participantIds, byte[] message) {
        manager = parent;
        room = target;
        recipients = participantIds;
        data = message;
    }

    @Override
    public void run() {
        // The array is wrapped as a list for the send. The room id, the recipients and the status
        // as text then go out on "u1", e.g. "r1|p_b|0" for a send to p_b with status 0.
        int status = Games.RealTimeMultiplayer.sendUnreliableMessage(manager.gamesClient.getApiClient(), data, room.getRoomId(), Arrays.asList(recipients));
        manager.reportSendToPlayersStatus(room.getRoomId(), recipients, String.valueOf(status));
    }
}
