/*
 * Tracks real-time multiplayer rooms for a Unity game on Android and reports room events and send
 * results back to Unity as delimited text through UnityMessenger. Requests from the game (leave,
 * send, dismiss, quick game, select opponents) are checked on the calling thread and then handed
 * as task objects to the activity's UI thread. Requests that fail a check are answered at once
 * with a status string instead. The listener classes call rememberRoom and forgetRoom so that
 * roomsById and currentRoom follow the latest Room objects. The send and lookup methods resolve a
 * trimmed room ID against that map and fall back to currentRoom when the ID is empty. Rooms are
 * flattened with '|' between fields, commas inside a participant and ':' between participants.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class GamesRoomManager {
    /**
     * Gate for requests: when this client or its API client is null, requests either do nothing or
     * report an error status, depending on the method.
     */
    GamesClientHolder gamesClient = null;
    /**
     * The Room most recently passed to rememberRoom; used whenever a caller gives no room ID, and
     * cleared by forgetRoom only when its ID matches.
     */
    private Room currentRoom = null;
    /**
     * Latest Room snapshot per room ID; an entry is replaced on each status callback and removed
     * when the room is left.
     */
    private HashMap<String, Room> roomsById = new HashMap<>();
    /**
     * Filled outside this class; RoomUpdateHandler reports these IDs once a room is created and
     * clears them whether creation succeeds or fails.
     */
    ArrayList<String> pendingInvitees = new ArrayList<>();
    Invitation pendingInvitation = null;
    /**
     * Set by the field initializer, so it is already available inside the constructor; every task
     * in this class is posted to this activity's UI thread.
     */
    Activity activity = UnityPlayer.currentActivity;
    /**
     * When false, showPlayerNames posts no toast, but the join, leave and decline messages are
     * still sent.
     */
    private boolean notificationsEnabled = false;
    boolean verbose = false;
    /**
     * Passed unchanged to UnityMessenger.showNotification; it is not used anywhere else in this
     * class.
     */
    private int clientMode = 0;
    /**
     * Shared by every config from buildRoomConfig; buildRoomConfigForCreate uses a new
     * RoomUpdateUiListener instead.
     */
    private RoomUpdateHandler roomUpdateHandler = new RoomUpdateHandler(this);
    private InvitationListener invitationListener = new InvitationListener(this);
    /**
     * Held until flushPendingEvents reports it through reportMessageSent and sets it back to null.
     */
    PendingMessage pendingMessage = null;
    PendingStatus pendingStatus = null;
    /**
     * When set, the next flushPendingEvents posts a SignOutTask if an API client exists, and
     * always clears the flag.
     */
    boolean roomPending = false;
    Handler handler = null;

    /**
     * Field initializers run before this body, so activity and both listeners exist before
     * InitTask is posted to the UI thread.
     */
    public GamesRoomManager(GamesClientHolder client, boolean enableLogs, boolean enableNotifications, int mode) {
        gamesClient = client;
        verbose = enableLogs;
        notificationsEnabled = enableNotifications;
        clientMode = mode;
        activity.runOnUiThread(new InitTask(this));
    }

    /**
     * Joins the non-null IDs with commas and drops the trailing comma, so [a, null, b] gives
     * "a,b"; a null or empty list gives "".
     */
    private String joinIds(List<String> values) {
        StringBuffer buffer = new StringBuffer();
        if (values == null || values.size() <= 0) {
            return "";
        }
        for (int i = 0; i < values.size(); i++) {
            String current = values.get(i);
            if (current != null) {
                buffer.append(current);
                buffer.append(",");
            }
        }
        String result = buffer.toString();
        if (result.charAt(result.length() - 1) == ',') {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Posts a WaitingRoomTask carrying the minimum participant count only when the room and an API
     * client exist; otherwise the call has no effect.
     */
    void dispatchRoomStatus(Room room, int minParticipants) {
        if (room != null && gamesClient != null && gamesClient.getApiClient() != null) {
            activity.runOnUiThread(new WaitingRoomTask(this, minParticipants, room));
        }
    }

    /**
     * Seven '|'-joined fields: escaped room ID, escaped creator ID or "" when there is none,
     * creation timestamp, escaped description, status, variant and the participant string. A null
     * room gives "".
     */
    private String serializeRoom(Room room) {
        return room == null ? "" : UnityMessenger.join("|", UnityMessenger.escape(String.valueOf(room.getRoomId())), room.getCreatorId() != null ? UnityMessenger.escape(String.valueOf(room.getCreatorId())) : "", String.valueOf(room.getCreationTimestamp()), UnityMessenger.escape(String.valueOf(room.getDescription())), String.valueOf(room.getStatus()), String.valueOf(room.getVariant()), serializeParticipants(room.getParticipants()));
    }

    /**
     * Makes the room current and stores it under its ID, replacing any older snapshot, so later
     * lookups by ID or by default see the newest Room from the callbacks.
     */
    void rememberRoom(Room room) {
        if (room != null && roomsById != null) {
            currentRoom = room;
            String id = room.getRoomId();
            if (roomsById.containsKey(id)) {
                roomsById.remove(id);
            }
            roomsById.put(id, room);
        }
    }

    /**
     * Looks each ID up in the room and collects the display names of participants that exist and
     * have a name, comma-joined. With names A and B and "Player %s left." the toast reads "Player
     * A,B left."; if no name is found, the format is filled with "".
     */
    private void showPlayerNames(Room room, List<String> ids, String key, String defaultValue) {
        if (notificationsEnabled && room != null && ids != null && ids.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (String current : ids) {
                if (current != null) {
                    Participant participant = room.getParticipant(current);
                    if (!(participant == null || participant.getDisplayName() == null)) {
                        buffer.append(participant.getDisplayName());
                        buffer.append(",");
                    }
                }
            }
            String trimmed = buffer.toString();
            if (trimmed.length() > 0 && trimmed.charAt(trimmed.length() - 1) == ',') {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            UnityMessenger.showNotification(String.format(UnityMessenger.localize(key, defaultValue), trimmed), Toast.LENGTH_LONG, clientMode, 0, 0);
        }
    }

    /**
     * Each non-null participant becomes seven comma-separated fields followed by ':': escaped ID,
     * escaped display name, status, an empty field, escaped icon URI, escaped hi-res URI, and 1 or
     * 0 for connected. The last ':' is then removed, so two participants give "p1,...,1:p2,...,0".
     */
    private String serializeParticipants(ArrayList<Participant> participants) {
        StringBuffer buffer = new StringBuffer();
        if (participants == null || participants.size() <= 0) {
            return "";
        }
        for (int i = 0; i < participants.size(); i++) {
            Participant current = participants.get(i);
            if (current != null) {
                buffer.append(String.format("%s,%s,%s,%s,%s,%s,%s:", UnityMessenger.escape(String.valueOf(current.getParticipantId())), UnityMessenger.escape(String.valueOf(current.getDisplayName())), String.valueOf(current.getStatus()), "", UnityMessenger.escape(current.getIconImageUri() != null ? current.getIconImageUri().toString() : ""), UnityMessenger.escape(current.getHiResImageUri() != null ? current.getHiResImageUri().toString() : ""), String.valueOf(current.isConnectedToRoom() ? 1 : 0)));
            }
        }
        String result = buffer.toString();
        if (result.charAt(result.length() - 1) == ':') {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Builder wired to the shared RoomUpdateHandler plus new message and status listeners; callers
     * add the remaining room settings before building.
     */
    final RoomConfig.Builder buildRoomConfig() {
        return RoomConfig.builder(roomUpdateHandler).setMessageReceivedListener(new RealtimeMessageListener(this)).setRoomStatusUpdateListener(new RoomStatusListener(this));
    }

    /**
     * Like buildRoomConfig, but room updates go to a new RoomUpdateUiListener, which posts UI
     * tasks and reports create errors through reportRoomError.
     */
    final RoomConfig.Builder buildRoomConfigForCreate() {
        return RoomConfig.builder(new RoomUpdateUiListener(this)).setMessageReceivedListener(new RealtimeMessageListener(this)).setRoomStatusUpdateListener(new RoomStatusListener(this));
    }

    /**
     * Empty IDs and a missing API client are ignored without any report; the cancel itself runs in
     * CancelInviteTask on the UI thread.
     */
    void cancelInvitation(String id) {
        if (UnityMessenger.isEmpty(id) || gamesClient == null || gamesClient.getApiClient() == null) {
            return;
        }
        activity.runOnUiThread(new CancelInviteTask(this, id));
    }

    /**
     * Called from onLeftRoom; currentRoom is cleared only when it is the room being forgotten, so
     * leaving another room keeps the current one.
     */
    final void forgetRoom(String id) {
        if (id != null) {
            if (roomsById.containsKey(id)) {
                roomsById.remove(id);
            }
            if (currentRoom != null && id.equals(currentRoom.getRoomId())) {
                currentRoom = null;
            }
        }
    }

    void dismissInvitation(String invitationId) {
        if (!UnityMessenger.isEmpty(invitationId) && gamesClient != null && gamesClient.getApiClient() != null) {
            activity.runOnUiThread(new DismissInvitationTask(this, invitationId));
        }
    }

    void dismissRoom() {
        if (gamesClient != null && gamesClient.getApiClient() != null) {
            activity.runOnUiThread(new DismissRoomTask(this));
        }
    }

    /**
     * An empty ID means the current room, and the ID is trimmed before LeaveRoomTask is posted;
     * with no ID and no current room, nothing happens.
     */
    void leaveRoom(String roomId) {
        if (UnityMessenger.isEmpty(roomId) && currentRoom != null) {
            roomId = currentRoom.getRoomId();
        }
        if (!UnityMessenger.isEmpty(roomId)) {
            String trimmedId = roomId.trim();
            if (gamesClient != null && gamesClient.getApiClient() != null) {
                activity.runOnUiThread(new LeaveRoomTask(this, trimmedId));
            }
        }
    }

    /**
     * Checks run in order (room, data, size, sign-in), and the first one that fails is reported
     * through reportSendMessageStatus instead of sending. A missing room is reported with the
     * trimmed ID, which is null when the caller gave none.
     */
    void sendMessage(String roomId, byte[] data) {
        Room target;
        String trimmedRoom = null;
        if (!UnityMessenger.isEmpty(roomId)) {
            trimmedRoom = roomId.trim();
        }
        if (trimmedRoom != null) {
            target = roomsById.get(trimmedRoom);
        } else {
            target = currentRoom;
        }
        if (target == null) {
            reportSendMessageStatus(trimmedRoom, "INVALID_ROOM");
        } else if (data == null || data.length == 0) {
            reportSendMessageStatus(target.getRoomId(), "EMPTY_MESSAGE_DATA");
        } else if (data.length > 1400) {
            reportSendMessageStatus(target.getRoomId(), "MESSAGE_EXCEED_LIMIT");
        } else if (gamesClient != null && gamesClient.isSignedIn()) {
            activity.runOnUiThread(new SendMessageTask(this, target, data));
        } else {
            reportSendMessageStatus(target.getRoomId(), "USER_NOT_LOGGED_IN");
        }
    }

    /**
     * Same order of checks as sendMessage plus a recipient check, with a lower 1168-byte ceiling.
     * It needs a client but not a signed-in one, and a missing client is reported as INVALID_ROOM.
     */
    void sendMessageToPlayers(String roomId, String[] recipients, byte[] data) {
        String trimmedRoom = null;
        if (!UnityMessenger.isEmpty(roomId)) {
            trimmedRoom = roomId.trim();
        }
        Room target = null;
        if (trimmedRoom != null) {
            target = roomsById.get(trimmedRoom);
        } else {
            target = currentRoom;
        }
        if (target == null) {
            reportSendToPlayersStatus(trimmedRoom, recipients, "INVALID_ROOM");
        } else if (recipients == null || recipients.length == 0) {
            reportSendToPlayersStatus(target.getRoomId(), recipients, "INVALID_RECIPIENT");
        } else if (data == null || data.length == 0) {
            reportSendToPlayersStatus(target.getRoomId(), recipients, "EMPTY_MESSAGE_DATA");
        } else if (data.length > 1168) {
            reportSendToPlayersStatus(target.getRoomId(), recipients, "MESSAGE_EXCEED_LIMIT");
        } else if (gamesClient != null) {
            activity.runOnUiThread(new SendToPlayersTask(this, target, recipients, data));
        } else {
            reportSendToPlayersStatus(target.getRoomId(), recipients, "INVALID_ROOM");
        }
    }

    /**
     * Broadcast to the room, with the same room, data and 1168-byte checks; failures go through
     * reportBroadcastStatus.
     */
    void sendReliableBytes(String roomId, byte[] data) {
        String trimmedRoom = null;
        if (!UnityMessenger.isEmpty(roomId)) {
            trimmedRoom = roomId.trim();
        }
        Room target = null;
        if (trimmedRoom != null) {
            target = roomsById.get(trimmedRoom);
        } else {
            target = currentRoom;
        }
        if (target == null) {
            reportBroadcastStatus(trimmedRoom, "INVALID_ROOM");
        } else if (data == null || data.length == 0) {
            reportBroadcastStatus(target.getRoomId(), "EMPTY_MESSAGE_DATA");
        } else if (data.length > 1168) {
            reportBroadcastStatus(target.getRoomId(), "MESSAGE_EXCEED_LIMIT");
        } else if (gamesClient != null) {
            activity.runOnUiThread(new BroadcastTask(this, data, target));
        }
    }

    /**
     * Trims both the room ID and the player ID; an empty player ID is reported as
     * INVALID_RECIPIENT with "" in place of the player. The ceiling is 1400 bytes, and the client
     * must be signed in.
     */
    void sendReliableMessage(String roomId, String playerId, byte[] data) {
        String id = null;
        Room target = null;
        String resolvedId = null;
        if (!UnityMessenger.isEmpty(roomId)) {
            resolvedId = roomId.trim();
        }
        if (!UnityMessenger.isEmpty(playerId)) {
            id = playerId.trim();
        }
        if (resolvedId != null) {
            target = roomsById.get(resolvedId);
        } else {
            target = currentRoom;
        }
        if (target == null) {
            reportReliableMessageStatus(resolvedId, id, "INVALID_ROOM");
        } else if (UnityMessenger.isEmpty(id)) {
            reportReliableMessageStatus(target.getRoomId(), "", "INVALID_RECIPIENT");
        } else if (data == null || data.length == 0) {
            reportReliableMessageStatus(target.getRoomId(), id, "EMPTY_MESSAGE_DATA");
        } else if (data.length > 1400) {
            reportReliableMessageStatus(target.getRoomId(), id, "MESSAGE_EXCEED_LIMIT");
        } else if (gamesClient != null && gamesClient.isSignedIn()) {
            activity.runOnUiThread(new SendReliableTask(this, target, id, data));
        } else {
            reportReliableMessageStatus(target.getRoomId(), id, "USER_NOT_LOGGED_IN");
        }
    }

    void reset() {
    }

    /**
     * Maps the signed-in player's ID to their participant ID in the given or current room. Any
     * missing piece (room, API client, player ID, participant) yields "" rather than null, so
     * callers never receive null.
     */
    String getParticipantIdForPlayer(String roomId) {
        String id = null;
        if (!UnityMessenger.isEmpty(roomId)) {
            id = roomId.trim();
        }
        Room target = null;
        if (id != null) {
            target = roomsById.get(id);
        } else {
            target = currentRoom;
        }
        if (target == null) {
            return "";
        }
        if (gamesClient == null || gamesClient.getApiClient() == null) {
            return "";
        }
        String playerId = Games.Players.getCurrentPlayerId(gamesClient.getApiClient());
        if (playerId == null) {
            return "";
        }
        String result = target.getParticipantId(playerId);
        if (result == null) {
            return "";
        }
        return result;
    }

    OnInvitationReceivedListener getInvitationListener() {
        return invitationListener;
    }

    /**
     * Each report method below sends one message under its own fixed key, with its fields joined
     * by '|' in the order shown.
     */
    void reportMessageReceived(String senderId, String data) {
        UnityMessenger.sendMessage("p1", UnityMessenger.join("|", senderId, data));
    }

    /**
     * Unlike the methods around it, this one drops the report when roomId is null.
     */
    void reportMessageSent(String roomId, String participantId, String statusCode) {
        if (roomId != null) {
            UnityMessenger.sendMessage("w1", UnityMessenger.join("|", roomId, participantId, statusCode));
        }
    }

    void reportReliableMessageStatus(String roomId, String playerId, String statusCode) {
        UnityMessenger.sendMessage("q1", UnityMessenger.join("|", roomId, playerId, statusCode));
    }

    void reportInviteCancelled(String invitationId) {
        UnityMessenger.sendMessage("r1", invitationId);
    }

    void reportPeerStatus(String status) {
        UnityMessenger.sendMessage("n1", status);
    }

    void reportBroadcastStatus(String roomId, String statusCode) {
        UnityMessenger.sendMessage("s1", UnityMessenger.join("|", roomId, statusCode));
    }

    /**
     * Peer-list reports carry the room ID, the room's full participant list and the comma-joined
     * IDs that the event is about.
     */
    void reportPeersDisconnected(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("j1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
        }
    }

    void reportPeersConnected(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("i1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
        }
    }

    /**
     * Also toasts the departing names when notifications are on; the names are looked up in this
     * room snapshot.
     */
    void reportPeerLeft(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("h1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
            showPlayerNames(room, ids, "com.evvivan.googlegpgs.playerleft", "Player %s left.");
        }
    }

    void reportPeerJoined(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("g1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
            showPlayerNames(room, ids, "com.evvivan.googlegpgs.playerjoined", "Player %s joined.");
        }
    }

    void reportPeerInvited(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("f1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
        }
    }

    /**
     * Requests a leave for the disconnected room, then reports the disconnect together with its
     * participants.
     */
    void reportDisconnected(Room room) {
        if (room != null) {
            leaveRoom(room.getRoomId());
            UnityMessenger.sendMessage("d1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants())));
        }
    }

    void reportPeerDeclined(Room room, List<String> ids) {
        if (room != null) {
            UnityMessenger.sendMessage("e1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants()), joinIds(ids)));
            showPlayerNames(room, ids, "com.evvivan.googlegpgs.playerdeclined", "Player %s declined your invitation.");
        }
    }

    void reportConnecting(Room room) {
        if (room != null) {
            UnityMessenger.sendMessage("l1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants())));
        }
    }

    void reportAutoMatching(Room room) {
        if (room != null) {
            UnityMessenger.sendMessage("k1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants())));
        }
    }

    void reportP2PDisconnected(String participantIds) {
        UnityMessenger.sendMessage("z1", participantIds);
    }

    void reportP2PConnected(String participantIds) {
        UnityMessenger.sendMessage("y1", participantIds);
    }

    void reportJoinError(String status) {
        UnityMessenger.sendMessage("b1", status);
    }

    void reportRoomError(String status) {
        UnityMessenger.sendMessage("z", status);
    }

    void reportErrorMessage(String message) {
        UnityMessenger.sendMessage("x", message);
    }

    void reportRoomCleared() {
        UnityMessenger.sendMessage("m1", "");
    }

    void reportSignedOut() {
        UnityMessenger.sendMessage("y", "");
    }

    void reportWarningText(String message) {
        if (message != null) {
            UnityMessenger.sendMessage("x1", message);
        }
    }

    void reportReset() {
        UnityMessenger.sendMessage("w", "");
    }

    void reportInvitationReceived(String message) {
        if (message != null) {
            UnityMessenger.sendMessage("v", message);
        }
    }

    void reportInfo(String message) {
        if (message != null) {
            UnityMessenger.sendMessage("a2", message);
        }
    }

    /**
     * Puts commas only between items, so [a, b] gives "a,b", and a null or empty list sends "".
     */
    void reportPendingInvitees(ArrayList<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i));
                if (i < list.size() - 1) {
                    buffer.append(",");
                }
            }
        }
        UnityMessenger.sendMessage("a1", buffer.toString());
    }

    /**
     * A null roomId or statusCode becomes "", so the message always has three '|' fields;
     * recipients are comma-joined and null entries are skipped.
     */
    void reportSendToPlayersStatus(String roomId, String[] values, String statusCode) {
        StringBuffer buffer = new StringBuffer();
        String result = "";
        if (roomId == null) {
            roomId = "";
        }
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                String current = values[i];
                if (current != null) {
                    buffer.append(current);
                    buffer.append(",");
                }
            }
            result = buffer.toString();
            if (result.charAt(result.length() - 1) == ',') {
                result = result.substring(0, result.length() - 1);
            }
        }
        if (statusCode == null) {
            statusCode = "";
        }
        UnityMessenger.sendMessage("u1", UnityMessenger.join("|", roomId, result, statusCode));
    }

    /**
     * Sends the name followed by the comma-joined non-null items, so ("x", [a, null, b]) gives
     * "x|a,b".
     */
    void reportStringArray(String name, String[] items) {
        StringBuffer buffer = new StringBuffer();
        String result = "";
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                String current = items[i];
                if (current != null) {
                    buffer.append(current);
                    buffer.append(",");
                }
            }
            result = buffer.toString();
            if (result.charAt(result.length() - 1) == ',') {
                result = result.substring(0, result.length() - 1);
            }
        }
        UnityMessenger.sendMessage("t1", UnityMessenger.join("|", name, result));
    }

    void reportRoomConnected(Room room) {
        if (room != null) {
            UnityMessenger.sendMessage("c1", UnityMessenger.join("|", String.valueOf(room.getRoomId()), serializeParticipants(room.getParticipants())));
        }
    }

    void reportSendMessageStatus(String roomId, String statusCode) {
        UnityMessenger.sendMessage("o1", UnityMessenger.join("|", roomId, statusCode));
    }

    void reportDebugPair(String roomId, String arg1) {
        UnityMessenger.sendMessage("v1", UnityMessenger.join("|", roomId, arg1));
    }

    /**
     * An empty ID falls back to currentRoom; an unknown ID gives "" through serializeRoom's null
     * case.
     */
    String serializeRoomById(String roomId) {
        if (UnityMessenger.isEmpty(roomId)) {
            return serializeRoom(currentRoom);
        }
        return serializeRoom(roomsById.get(roomId.trim()));
    }

    /**
     * Posts a SignInTask whenever a client exists, without checking its API client.
     */
    void notifyReady() {
        if (gamesClient != null) {
            activity.runOnUiThread(new SignInTask(this));
        }
    }

    /**
     * Order matters: the pending room flag is handled first, then the pending message, then the
     * pending status. Each pending object is reported once and then cleared, so a second call
     * sends nothing.
     */
    void flushPendingEvents() {
        if (roomPending) {
            if (gamesClient != null && gamesClient.getApiClient() != null) {
                activity.runOnUiThread(new SignOutTask(this));
            }
            roomPending = false;
        }
        if (pendingMessage != null) {
            reportMessageSent(pendingMessage.roomId, pendingMessage.participantId, pendingMessage.payload);
            pendingMessage = null;
        }
        if (pendingStatus != null) {
            reportMessageSent(pendingStatus.roomId, pendingStatus.participantId, pendingStatus.payload);
            pendingStatus = null;
        }
    }

    /**
     * Forwards every activity result to the UI thread unchanged; there is no filtering by request
     * code here.
     */
    void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        activity.runOnUiThread(new ActivityResultTask(this, requestCode, resultCode, data));
    }

    /**
     * Posts a QuickGameTask with the opponent range and variant; none of the values are checked
     * here.
     */
    void dispatchIntResult(int minOpponents, int maxOpponents, int variant) {
        if (gamesClient != null) {
            activity.runOnUiThread(new QuickGameTask(this, minOpponents, maxOpponents, variant));
        }
    }

    /**
     * Posts a SelectOpponentsTask with the player range and the auto-match flag, only when a
     * client exists.
     */
    void dispatchBooleanEvent(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
        if (gamesClient != null) {
            activity.runOnUiThread(new SelectOpponentsTask(this, minPlayers, maxPlayers, allowAutoMatch));
        }
    }
}
