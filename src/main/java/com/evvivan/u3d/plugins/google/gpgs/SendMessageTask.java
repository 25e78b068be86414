package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Sends the data reliably to each other participant of the room. Each outcome is kept as the
 * manager's pendingMessage, so the last one to arrive is reported.
 */
class SendMessageTask implements Runnable {
    final GamesRoomManager manager;
    final Room room;
    final byte[] data;

    SendMessageTask(GamesRoomManager parent, Room target, byte[] message) {
        manager = parent;
        room = target;
        data = message;
    }

    @Override
    public void run() {
        GoogleApiClient client = manager.gamesClient.getApiClient();
        // Maps the current player's id to this room's participant id. A null player id becomes
        // "null" through String.valueOf.
        String self = room.getParticipantId(String.valueOf(Games.Players.getCurrentPlayerId(client)));
        for (Participant participant : room.getParticipants()) {
            // A null self never matches, so in that case every participant gets the message.
            if (!participant.getParticipantId().equals(self)) {
                // The recipient passed to the callback is stored, not the loop variable. A later
                // outcome overwrites an unflushed one.
                Games.RealTimeMultiplayer.sendReliableMessage(client, (status, token, recipient) -> manager.pendingMessage = new PendingMessage(room.getRoomId(), recipient, String.valueOf(status)), data, room.getRoomId(), participant.getParticipantId());
            }
        }
    }
}
