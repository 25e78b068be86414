/*
 * Drives GamesRoomManager and its listeners and tasks under Robolectric. It checks what Unity
 * received, which screens were opened for result, the toasts shown and the manager's room queries.
 * Each test starts from a fresh activity, client holder and manager. unity() drains the main
 * looper and the Unity log, so each call returns only the messages sent since the previous call.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesRoomManagerTest {
    /**
     * Participants are split by ':' and their fields by ','. The name "Bo, Jr" is therefore
     * escaped to "Bo\, Jr" so its comma cannot split the entry.
     */
    private static final String PARTICIPANTS = "p_a,Ann,1,,,,0:p_b,Bo\\, Jr,1,,,,0";

    private GameActivity activity;
    private GamesClientHolder holder;
    private GamesRoomManager manager;

    /**
     * Records the request code passed to finishActivity instead of finishing, so dismissRoom can
     * be checked; -1 means no call yet.
     */
    public static class GameActivity extends Activity {
        int finished = -1;

        @Override
        public void finishActivity(int requestCode) {
            finished = requestCode;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // UnityMessenger reads UnityPlayer.currentActivity for toasts and string resources, so it
        // must be set before the manager is built.
        UnityPlayer.currentActivity = activity;
        holder = new GamesClientHolder(activity);
        manager = new GamesRoomManager(holder, false, true, Gravity.BOTTOM);
    }

    /** What Unity received since the last call, as "tag payload". */
    private List<String> unity() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Each log line starts with the object name and one separator character. Cutting both
            // leaves "tag payload", e.g. "u " for onRoomOperationDone's empty payload.
            messages.add(item.msg.substring(UnityMessenger.GAME_OBJECT.length() + 1));
        }
        ShadowLog.clear();
        return messages;
    }

    private static Room room(String id) {
        Room room = new Room(id, "p_a", 2);
        room.getParticipants().add(new Participant("p_a", "a", "Ann"));
        room.getParticipants().add(new Participant("p_b", "b", "Bo, Jr"));
        return room;
    }

    private ShadowActivity.IntentForResult opened() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Signs in, picks the players in the select-opponents screen and returns the new room's id. */
    private String roomInviting(String... playerIds) {
        manager.notifyReady();
        manager.dispatchBooleanEvent(1, 3, true);
        ShadowActivity.IntentForResult select = opened();
        assertEquals(RealTimeMultiplayer.ACTION_SELECT_OPPONENTS, select.intent.getAction());
        assertEquals(ActivityResultTask.RC_SELECT_PLAYERS, select.requestCode);
        // Answers the screen the way the service does, with the chosen ids in EXTRA_PLAYER_IDS,
        // which ActivityResultTask turns into a create with those invitees.
        manager.onActivityResultReceived(select.requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList(playerIds))));
        shadowOf(Looper.getMainLooper()).idle();
        return manager.serializeRoomById("").split("\\|")[0];
    }

    @Test
    public void startRegistersForInvitationsAndReadySignsIn() {
        // Building the manager already set up the handler and registered its invitation listener.
        // The holder stays signed out until notifyReady.
        assertTrue(manager.handler != null);
        assertSame(manager.getInvitationListener(), Games.Invitations.listenerOf(holder.getApiClient().playerId));
        assertFalse(holder.isSignedIn());
        manager.notifyReady();
        assertTrue(holder.isSignedIn());
    }

    @Test
    public void roomStatusEventsReachUnityAndTheLatestRoomIsCurrent() {
        RoomStatusListener status = new RoomStatusListener(manager);
        Room first = room("r1");
        status.onConnectedToRoom(first);
        // The null id among the decliners is dropped, leaving only p_b after the participants.
        // onRoomConnecting with a null room sends nothing. The latest room from these events, r2,
        // becomes current.
        status.onPeerDeclined(room("r2"), Arrays.asList("p_b", null));
        status.onP2PConnected("p_b");
        status.onRoomConnecting(null);
        assertEquals(Arrays.asList("c1 r1|" + PARTICIPANTS, "e1 r2|" + PARTICIPANTS + "|p_b", "y1 p_b"), unity());
        assertEquals("Player Bo, Jr declined your invitation.", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.serializeRoomById("").startsWith("r2|"));

        // Disconnecting sends "d1", then marks the room operation done with "u ", and forgets r1.
        status.onDisconnectedFromRoom(first);
        assertEquals(Arrays.asList("d1 r1|" + PARTICIPANTS, "u "), unity());
        assertEquals("", manager.serializeRoomById("r1"));

        // A manager built with false as its third argument adds no toast for the join, so the
        // count stays at the one from the decline. The ids are still passed through for p_x, who
        // is not in the room.
        new RoomStatusListener(new GamesRoomManager(holder, false, false, 0)).onPeerJoined(first, Arrays.asList("p_a"));
        assertEquals(Arrays.asList("g1 r1|" + PARTICIPANTS + "|p_a"), unity());
        assertEquals(1, ShadowToast.shownToastCount());
        status.onPeerLeft(first, Arrays.asList("p_x"));
        assertEquals(Arrays.asList("h1 r1|" + PARTICIPANTS + "|p_x"), unity());
    }

    @Test
    public void roomResultsReportAndOpenTheWaitingRoom() {
        RoomUpdateHandler handler = new RoomUpdateHandler(manager);
        // A successful create reports the queued invitee on "a1" and opens the waiting room.
        manager.pendingInvitees.add("b");
        handler.onRoomCreated(0, room("r1"));
        assertEquals(Arrays.asList("u ", "a1 b"), unity());
        ShadowActivity.IntentForResult waiting = opened();
        assertEquals(RealTimeMultiplayer.ACTION_WAITING_ROOM, waiting.intent.getAction());
        assertEquals(ActivityResultTask.RC_WAITING_ROOM, waiting.requestCode);
        manager.pendingInvitees.add("c");
        // The failed create with status 6 and the join of a room without an id send these messages
        // between them. c never goes out on "a1", and the invitee list ends empty.
        handler.onRoomCreated(6, null);
        handler.onJoinedRoom(0, new Room(null, null, 0));
        assertEquals(Arrays.asList("u ", "t ", "b1 6", "u ", "t "), unity());
        assertTrue(manager.pendingInvitees.isEmpty());

        // The successful create here still opens a waiting room, and after onLeftRoom, r2 is no
        // longer found.
        RoomUpdateUiListener ui = new RoomUpdateUiListener(manager);
        ui.onRoomCreated(0, room("r2"));
        ui.onRoomCreated(0, null);
        ui.onJoinedRoom(4, null);
        ui.onLeftRoom(0, "r2");
        assertEquals(Arrays.asList("u ", "y ", "u ", "t ", "z INVALID_ROOM", "u ", "t ", "u "), unity());
        assertEquals(RealTimeMultiplayer.ACTION_WAITING_ROOM, opened().intent.getAction());
        assertEquals("", manager.serializeRoomById("r2"));
    }

    @Test
    public void queriesAnswerForTheCurrentANamedAndAnUnknownRoom() {
        // The '|' in the id checks escaping, since it serializes as "r\|1". p_me carries the
        // client's player id and a null name, which serializes as "null".
        Room mine = room("r|1");
        mine.getParticipants().add(new Participant("p_me", holder.getApiClient().playerId, null));
        manager.rememberRoom(mine);
        manager.rememberRoom(room("r2"));
        String expected = "r\\|1|p_a|" + mine.getCreationTimestamp() + "|null|0|2|" + PARTICIPANTS + ":p_me,null,1,,,,0";
        assertEquals(expected, manager.serializeRoomById(" r|1 "));
        // A null id falls back to the room remembered last, r2. Spaces around an id are ignored,
        // and an unknown id gives "".
        assertTrue(manager.serializeRoomById(null).startsWith("r2|"));
        assertEquals("", manager.serializeRoomById("r3"));

        // While signed out no participant id is found. After signIn, the participant holding the
        // client's player id, p_me, is returned.
        assertEquals("", manager.getParticipantIdForPlayer("r|1"));
        holder.signIn();
        assertEquals("p_me", manager.getParticipantIdForPlayer("r|1"));
        assertEquals("", manager.getParticipantIdForPlayer(""));
        assertEquals("", manager.getParticipantIdForPlayer("r3"));
    }

    @Test
    public void invitationsAndMessagesFromTheServiceReachUnity() {
        Invitation invitation = new Invitation("inv1", new Participant("p_b", "b", "Bo"));
        // Removing a different id keeps the pending invitation but is still reported on "r1".
        manager.getInvitationListener().onInvitationReceived(invitation);
        manager.getInvitationListener().onInvitationRemoved("inv2");
        assertSame(invitation, manager.pendingInvitation);
        manager.getInvitationListener().onInvitationRemoved("inv1");
        assertNull(manager.pendingInvitation);
        new RealtimeMessageListener(manager).onRealTimeMessageReceived(new RealTimeMessage("p_b", "hi".getBytes()));
        assertEquals(Arrays.asList("v inv1|Bo", "r1 inv2", "r1 inv1", "p1 p_b|aGk="), unity());
    }

    @Test
    public void chosenOpponentsAreInvitedAndAClosedWaitingRoomLeaves() {
        // The new room connects at once here, so "c1" follows "u " and "a1 b".
        String roomId = roomInviting("b");
        List<String> received = unity();
        assertEquals(Arrays.asList("u ", "a1 b"), received.subList(0, 2));
        assertTrue(received.get(2).startsWith("c1 " + roomId + "|"));
        ShadowActivity.IntentForResult waiting = opened();
        assertEquals(roomId, waiting.intent.getStringExtra("room_id"));

        // Closing the waiting room without RESULT_OK leaves the current room: "u " is sent and the
        // room is forgotten.
        manager.onActivityResultReceived(waiting.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("u "), unity());
        assertEquals("", manager.serializeRoomById(roomId));
        manager.dismissRoom();
        assertEquals(ActivityResultTask.RC_WAITING_ROOM, activity.finished);
    }

    @Test
    public void quickGameCreatesAnAutoMatchRoomWithTheVariant() {
        manager.notifyReady();
        // The 7 passed here comes back as the sixth field of the current room's serialization.
        manager.dispatchIntResult(1, 3, 7);
        List<String> received = unity();
        assertEquals(Arrays.asList("u ", "y "), received.subList(0, 2));
        assertEquals("7", manager.serializeRoomById("").split("\\|")[5]);
    }

    @Test
    public void sendsFailInTheOrderOfTheirChecks() {
        // Each call breaks one rule while every rule checked before it passes. The expected list
        // therefore shows the order: room first, then recipient, then missing data, then size.
        String roomId = roomInviting("b");
        unity();
        byte[] data = "hi".getBytes();
        // An unknown room fails first even when the data or recipients are also bad, as in the
        // "u1" call with null recipients.
        manager.sendMessage("nope", data);
        manager.sendMessage(roomId, new byte[0]);
        // A null room id means the current room, so only the size check fails.
        manager.sendMessage(null, new byte[1401]);
        manager.sendReliableMessage("nope", "p_b", data);
        manager.sendReliableMessage(roomId, " ", data);
        manager.sendReliableMessage(roomId, "p_b", null);
        manager.sendReliableMessage(roomId, "p_b", new byte[1401]);
        manager.sendMessageToPlayers("nope", null, data);
        manager.sendMessageToPlayers(roomId, new String[0], data);
        manager.sendMessageToPlayers(roomId, new String[] {"p_b"}, null);
        // The null entry is left out of the reported recipients. 1169 bytes already exceeds the
        // limit for the "u1" and "s1" sends.
        manager.sendMessageToPlayers(roomId, new String[] {"p_b", null}, new byte[1169]);
        manager.sendReliableBytes("nope", data);
        manager.sendReliableBytes(roomId, null);
        manager.sendReliableBytes(roomId, new byte[1169]);
        // Once signed out, sends with a valid room and data fail with USER_NOT_LOGGED_IN.
        holder.signOut();
        manager.sendMessage(roomId, data);
        manager.sendReliableMessage(roomId, "p_b", data);
        assertEquals(Arrays.asList("o1 nope|INVALID_ROOM", "o1 " + roomId + "|EMPTY_MESSAGE_DATA", "o1 " + roomId + "|MESSAGE_EXCEED_LIMIT",
                "q1 nope|p_b|INVALID_ROOM", "q1 " + roomId + "||INVALID_RECIPIENT", "q1 " + roomId + "|p_b|EMPTY_MESSAGE_DATA", "q1 " + roomId + "|p_b|MESSAGE_EXCEED_LIMIT",
                "u1 nope||INVALID_ROOM", "u1 " + roomId + "||INVALID_RECIPIENT", "u1 " + roomId + "|p_b|EMPTY_MESSAGE_DATA", "u1 " + roomId + "|p_b|MESSAGE_EXCEED_LIMIT",
                "s1 nope|INVALID_ROOM", "s1 " + roomId + "|EMPTY_MESSAGE_DATA", "s1 " + roomId + "|MESSAGE_EXCEED_LIMIT",
                "o1 " + roomId + "|USER_NOT_LOGGED_IN", "q1 " + roomId + "|p_b|USER_NOT_LOGGED_IN"), unity());
    }

    @Test
    public void goodSendsReachTheServiceAndTheirOutcomesComeBack() {
        String roomId = roomInviting("b");
        unity();
        byte[] data = "hi".getBytes();
        // Unreliable sends report at once. Reliable ones only store an outcome, which appears only
        // after flushPendingEvents.
        manager.sendMessageToPlayers(roomId, new String[] {"p_b"}, data);
        manager.sendReliableBytes(null, data);
        manager.sendMessage(roomId, data);
        // p_x is not a participant, yet the send goes out. The status the service gives it, 7001,
        // is flushed after the outcome for p_b.
        manager.sendReliableMessage(roomId, "p_x", data);
        assertEquals(Arrays.asList("u1 " + roomId + "|p_b|0", "s1 " + roomId + "|0"), unity());
        manager.flushPendingEvents();
        manager.flushPendingEvents();
        assertEquals(Arrays.asList("w1 " + roomId + "|p_b|0", "w1 " + roomId + "|p_x|7001"), unity());
    }

    @Test
    public void leavingDecliningAndDismissing() {
        // A second manager on its own signed-in holder plays the invited player. The invitation it
        // gets has the room id as its id and the inviting client's player id after it.
        GamesClientHolder otherHolder = new GamesClientHolder(activity);
        GamesRoomManager other = new GamesRoomManager(otherHolder, false, false, 0);
        otherHolder.signIn();
        String roomId = roomInviting(otherHolder.getApiClient().playerId);
        assertTrue(unity().contains("v " + roomId + "|" + holder.getApiClient().playerId));

        // Declining sends "r1" and leads to an "e1" peer-declined event for the room. Dismissing
        // adds nothing, hence exactly two messages.
        other.cancelInvitation(roomId);
        other.dismissInvitation(roomId);
        List<String> received = unity();
        assertEquals("r1 " + roomId, received.get(0));
        assertTrue(received.get(1).startsWith("e1 " + roomId + "|"));
        assertEquals(2, received.size());

        // An empty id leaves the current room: "u " is sent and the room is forgotten.
        manager.leaveRoom("");
        assertEquals(Arrays.asList("u "), unity());
        assertEquals("", manager.serializeRoomById(roomId));
    }

    @Test
    public void flushWithARoomPendingSignsOut() {
        manager.notifyReady();
        // Set by hand so that the flush takes its room-pending path, which signs the holder out,
        // clears the flag and sends "y ".
        manager.roomPending = true;
        manager.flushPendingEvents();
        assertFalse(holder.isSignedIn());
        assertFalse(manager.roomPending);
        assertEquals(Arrays.asList("y "), unity());
    }
}
