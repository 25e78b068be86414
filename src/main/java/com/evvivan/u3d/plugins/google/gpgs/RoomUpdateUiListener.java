/*
 * Room update listener used by buildRoomConfigForCreate. Unlike RoomUpdateHandler, it posts
 * JoinedRoomTask or RoomCreatedTask to the UI thread at the start of each join or create result,
 * and it reports create errors through reportRoomError. On success it stores the room, posts the
 * waiting-room task and calls reportSignedOut. Leaving forgets the room and then signals
 * onRoomOperationDone.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

class RoomUpdateUiListener implements RoomUpdateListener {
    final GamesRoomManager manager;

    RoomUpdateUiListener(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        // Posted before the status is checked, so the task runs for failed joins as well.
        manager.activity.runOnUiThread(new JoinedRoomTask(this));
        if (statusCode == 0) {
            if (room == null || room.getRoomId() == null) {
                UnityMessenger.onRoomFailed();
                return;
            }
            manager.rememberRoom(room);
            manager.dispatchRoomStatus(room, 0);
            manager.reportSignedOut();
        } else {
            UnityMessenger.onRoomFailed();
        }
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        // The room is forgotten before the operation is signalled as done.
        manager.forgetRoom(roomId);
        UnityMessenger.onRoomOperationDone();
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        if (statusCode != 0) {
            UnityMessenger.onRoomFailed();
        }
    }

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        manager.activity.runOnUiThread(new RoomCreatedTask(this));
        if (statusCode == 0) {
            // A null room or a missing ID on status 0 is reported as INVALID_ROOM and ends the
            // handling here.
            if (room == null || room.getRoomId() == null) {
                UnityMessenger.onRoomFailed();
                manager.reportRoomError("INVALID_ROOM");
                return;
            }
            manager.rememberRoom(room);
            manager.dispatchRoomStatus(room, 0);
            manager.reportSignedOut();
        } else {
            UnityMessenger.onRoomFailed();
            manager.reportRoomError(String.valueOf(statusCode));
        }
    }
}
