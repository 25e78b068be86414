// Stand-in for the Play games service's realtime room.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * A class built directly here through its constructor; in the Play games service Room is an
 * interface, and rooms come from the service.
 */
public class Room {
    public static final int ROOM_STATUS_INVITING = 0;
    public static final int ROOM_STATUS_AUTO_MATCHING = 1;
    public static final int ROOM_STATUS_CONNECTING = 2;

    private final String roomId;
    private final String creatorId;
    private final long creationTimestamp = System.currentTimeMillis();
    private final int variant;
    private final ArrayList<Participant> participants = new ArrayList<>();
    int status = ROOM_STATUS_INVITING;
    RoomConfig config;

    public Room(String roomId, String creatorId, int variant) {
        this.roomId = roomId;
        this.creatorId = creatorId;
        this.variant = variant;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    /** The stand-in's rooms have no description. */
    public String getDescription() {
        return null;
    }

    public int getStatus() {
        return status;
    }

    public int getVariant() {
        return variant;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public Participant getParticipant(String participantId) {
        for (Participant participant : participants) {
            if (participant.getParticipantId().equals(participantId)) {
                return participant;
            }
        }
        return null;
    }

    /** The participant id of the player in this room, or null. */
    public String getParticipantId(String playerId) {
        for (Participant participant : participants) {
            if (playerId.equals(participant.getPlayerId())) {
                return participant.getParticipantId();
            }
        }
        return null;
    }
}
