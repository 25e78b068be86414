package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Marks the room operation done after a join.
 */
class JoinedRoomTask implements Runnable {
    final RoomUpdateUiListener listener;

    JoinedRoomTask(RoomUpdateUiListener parent) {
        listener = parent;
    }

    @Override
    public void run() {
        // Sends "u" with an empty payload, the same as after a create.
        UnityMessenger.onRoomOperationDone();
    }
}
