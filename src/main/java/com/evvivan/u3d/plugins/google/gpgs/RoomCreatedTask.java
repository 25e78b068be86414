package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Marks the room operation done after a create.
 */
class RoomCreatedTask implements Runnable {
    final RoomUpdateUiListener listener;

    RoomCreatedTask(RoomUpdateUiListener parent) {
        listener = parent;
    }

    @Override
    public void run() {
        // Sends "u" with an empty payload, the same as after a join.
        UnityMessenger.onRoomOperationDone();
    }
}
