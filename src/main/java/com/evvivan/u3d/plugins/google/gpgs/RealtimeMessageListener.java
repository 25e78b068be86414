/*
 * Receives messages from the room and passes the sender id and data to the manager. A null message
 * is ignored. NO_WRAP keeps the Base64 on one line, so "hi" from p_b arrives as "p_b|aGk=".
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Base64;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;

/**
 * Reports each message on "p1" as sender|data, the data in Base64.
 */
class RealtimeMessageListener implements RealTimeMessageReceivedListener {
    final GamesRoomManager manager;

    RealtimeMessageListener(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage message) {
        if (message != null) {
            manager.reportMessageReceived(message.getSenderParticipantId(), Base64.encodeToString(message.getMessageData(), Base64.NO_WRAP));
        }
    }
}
