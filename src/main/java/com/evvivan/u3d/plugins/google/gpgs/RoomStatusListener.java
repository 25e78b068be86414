/*
 * Receives room status callbacks from the games service and forwards them to GamesRoomManager.
 * Each callback that carries a room first stores it with rememberRoom, so roomsById and
 * currentRoom hold the newest snapshot, and then sends the matching report. Callbacks with a null
 * room are ignored. The peer-to-peer callbacks carry only a participant ID and are reported
 * directly.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.List;

class RoomStatusListener implements RoomStatusUpdateListener {
    /**
     * Owner of the room map and of the reporting to Unity; set once by the constructor.
     */
    final GamesRoomManager manager;

    RoomStatusListener(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void onConnectedToRoom(Room room) {
        if (room != null) {
            // Storing the room before reporting means that sends made without a room ID from this
            // point on target this room.
            manager.rememberRoom(room);
            manager.reportRoomConnected(room);
        }
    }

    @Override
    public void onDisconnectedFromRoom(Room room) {
        if (room != null) {
            manager.rememberRoom(room);
            // reportDisconnected also asks the manager to leave this room after it has been
            // stored.
            manager.reportDisconnected(room);
        }
    }

    @Override
    public void onP2PConnected(String participantId) {
        // The participant ID is forwarded as given, without a null check.
        manager.reportP2PConnected(participantId);
    }

    @Override
    public void onP2PDisconnected(String participantId) {
        manager.reportP2PDisconnected(participantId);
    }

    @Override
    public void onPeerDeclined(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeerDeclined(room, list);
        }
    }

    @Override
    public void onPeerInvitedToRoom(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeerInvited(room, list);
        }
    }

    @Override
    public void onPeerJoined(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeerJoined(room, list);
        }
    }

    @Override
    public void onPeerLeft(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeerLeft(room, list);
        }
    }

    @Override
    public void onPeersConnected(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeersConnected(room, list);
        }
    }

    @Override
    public void onPeersDisconnected(Room room, List<String> list) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportPeersDisconnected(room, list);
        }
    }

    @Override
    public void onRoomAutoMatching(Room room) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportAutoMatching(room);
        }
    }

    @Override
    public void onRoomConnecting(Room room) {
        if (room != null) {
            manager.rememberRoom(room);
            manager.reportConnecting(room);
        }
    }
}
