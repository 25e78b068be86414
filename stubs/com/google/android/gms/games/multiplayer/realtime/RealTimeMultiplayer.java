// Stand-in for the Play games service's realtime rooms: an in-memory service that keeps the rooms it made and answers on the main looper.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RealTimeMultiplayer {
    public static final int STATUS_OK = 0;
    public static final int STATUS_REAL_TIME_MESSAGE_SEND_FAILED = 7001;
    public static final int STATUS_REAL_TIME_ROOM_NOT_JOINED = 7004;
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS";
    public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";

    private final HashMap<String, Room> rooms = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int roomCount;
    private int tokenCount;

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** Makes the room with its creator and invitees, answers onRoomCreated, then connects the creator and invites. */
    public void create(GoogleApiClient client, RoomConfig config) {
        Room room = new Room("room" + (++roomCount), "p_" + client.playerId, config.variant);
        room.config = config;
        room.status = config.autoMatchCriteria != null ? Room.ROOM_STATUS_AUTO_MATCHING : Room.ROOM_STATUS_INVITING;
        Participant creator = new Participant("p_" + client.playerId, client.playerId, client.playerId);
        creator.status = Participant.STATUS_JOINED;
        room.getParticipants().add(creator);
        for (String playerId : config.invitedPlayerIds) {
            room.getParticipants().add(new Participant("p_" + playerId, playerId, playerId));
        }
        rooms.put(room.getRoomId(), room);
        // Answers only on a later main-looper turn. It never reports peers joining or connecting,
        // which the library's service does as invitees accept.
        main.post(() -> {
            config.updateListener.onRoomCreated(STATUS_OK, room);
            creator.connected = true;
            room.status = Room.ROOM_STATUS_CONNECTING;
            if (config.statusListener != null) {
                config.statusListener.onConnectedToRoom(room);
            }
            for (String playerId : config.invitedPlayerIds) {
                OnInvitationReceivedListener listener = Games.Invitations.listenerOf(playerId);
                if (listener != null) {
                    listener.onInvitationReceived(new Invitation(room.getRoomId(), creator));
                }
            }
        });
    }

    public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        int status = rooms.remove(roomId) != null ? STATUS_OK : STATUS_REAL_TIME_ROOM_NOT_JOINED;
        main.post(() -> listener.onLeftRoom(status, roomId));
    }

    /** Returns the token that the callback later reports with the status. */
    public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
        // The message bytes are ignored: nothing reaches the recipient's listener, unlike the
        // library. The status only tells whether the room and the recipient are known.
        int token = ++tokenCount;
        int status = sendStatus(roomId, Collections.singletonList(recipientParticipantId));
        main.post(() -> callback.onRealTimeMessageSent(status, token, recipientParticipantId));
        return token;
    }

    public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, List<String> recipientParticipantIds) {
        return sendStatus(roomId, recipientParticipantIds);
    }

    public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
        return sendStatus(roomId, Collections.emptyList());
    }

    /** Ok when the room and every recipient are known. */
    private int sendStatus(String roomId, List<String> recipientParticipantIds) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return STATUS_REAL_TIME_ROOM_NOT_JOINED;
        }
        for (String participantId : recipientParticipantIds) {
            if (room.getParticipant(participantId) == null) {
                return STATUS_REAL_TIME_MESSAGE_SEND_FAILED;
            }
        }
        return STATUS_OK;
    }

    /** The invitation's id is its room's; the room's creator hears the decline. */
    public void declineInvitation(GoogleApiClient client, String invitationId) {
        Room room = rooms.get(invitationId);
        String participantId = room == null ? null : room.getParticipantId(client.playerId);
        if (participantId != null) {
            room.getParticipant(participantId).status = Participant.STATUS_DECLINED;
            if (room.config.statusListener != null) {
                main.post(() -> room.config.statusListener.onPeerDeclined(room, Collections.singletonList(participantId)));
            }
        }
    }

    /** Hides the invitation from this player only; the room does not hear of it. */
    public void dismissInvitation(GoogleApiClient client, String invitationId) {
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
        // Only a plain intent carrying these extras; the library returns an intent that opens its
        // own opponent picker screen.
        return new Intent(ACTION_SELECT_OPPONENTS).putExtra("min_players", minPlayers).putExtra("max_players", maxPlayers).putExtra("allow_automatch", allowAutomatch);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        return new Intent(ACTION_WAITING_ROOM).putExtra("room_id", room.getRoomId()).putExtra("min_participants", minParticipantsToStart);
    }
}
