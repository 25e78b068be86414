package com.evvivan.u3d.plugins.google.gpgs;

/**
 * The outcome of a reliable message sent to every other participant, kept until flushPendingEvents
 * reports it on "w1".
 */
class PendingMessage {
    final String roomId;
    final String participantId;
    final String payload;

    PendingMessage(String room, String participant, String status) {
        roomId = room;
        participantId = participant;
        // The send status as decimal text, e.g. "0", together with its room and recipient.
        payload = status;
    }
}
