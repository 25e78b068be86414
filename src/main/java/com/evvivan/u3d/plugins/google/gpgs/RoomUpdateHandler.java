/*
 * Handles join, create, leave and connect results for rooms configured through
 * GamesRoomManager.buildRoomConfig. Join and create results first call
 * UnityMessenger.onRoomOperationDone. Then, on status 0 with a room that has an ID, they store the
 * room and post the waiting-room task; in any other case they report failure. Create results also
 * settle pendingInvitees, reporting them on success and clearing them in every outcome.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

class RoomUpdateHandler implements RoomUpdateListener {
    final GamesRoomManager manager;

    RoomUpdateHandler(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        UnityMessenger.onRoomOperationDone();
        // Status 0 alone is not enough: a null room or a missing room ID is also treated as a
        // failure.
        if (statusCode == 0) {
            if (room == null) {
                UnityMessenger.onRoomFailed();
            } else if (room.getRoomId() == null) {
                UnityMessenger.onRoomFailed();
            } else {
                manager.rememberRoom(room);
                manager.dispatchRoomStatus(room, 0);
            }
        } else {
            UnityMessenger.onRoomFailed();
        }
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        // Removes the room whatever the status code is.
        manager.forgetRoom(roomId);
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        // A successful connect is not reported here; only a non-zero status triggers onRoomFailed.
        if (statusCode != 0) {
            UnityMessenger.onRoomFailed();
        }
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        UnityMessenger.onRoomOperationDone();
        if (statusCode == 0) {
            if (room == null) {
                UnityMessenger.onRoomFailed();
                manager.reportJoinError("INVALID_ROOM");
                if (manager.pendingInvitees != null && manager.pendingInvitees.size() > 0) {
                    manager.pendingInvitees.clear();
                }
            } else if (room.getRoomId() == null) {
                UnityMessenger.onRoomFailed();
                manager.reportJoinError("INVALID_ROOM");
                if (manager.pendingInvitees != null && manager.pendingInvitees.size() > 0) {
                    manager.pendingInvitees.clear();
                }
            } else {
                manager.rememberRoom(room);
                if (manager.pendingInvitees != null && manager.pendingInvitees.size() > 0) {
                    // The invitees are reported only once the room is known to exist, and they are
                    // cleared afterwards so that the next create starts empty.
                    manager.reportPendingInvitees(manager.pendingInvitees);
                    manager.pendingInvitees.clear();
                }
                manager.dispatchRoomStatus(room, 0);
            }
        } else {
            UnityMessenger.onRoomFailed();
            // The numeric status code is sent to Unity as text, for example 6 becomes "6".
            manager.reportJoinError(String.valueOf(statusCode));
            if (manager.pendingInvitees != null && manager.pendingInvitees.size() > 0) {
                manager.pendingInvitees.clear();
            }
        }
    }
}
