/*
 * Finishes the activity started for result with RC_WAITING_ROOM, so the code must match
 * WaitingRoomTask's.
 */
package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Closes the waiting room.
 */
class DismissRoomTask implements Runnable {
    final GamesRoomManager manager;

    DismissRoomTask(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void run() {
        manager.activity.finishActivity(ActivityResultTask.RC_WAITING_ROOM);
    }
}
