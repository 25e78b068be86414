package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Signs the player out and reports it on "y".
 */
class SignOutTask implements Runnable {
    final GamesRoomManager manager;

    SignOutTask(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void run() {
        manager.gamesClient.signOut();
        // Reported even when the client was not connected.
        manager.reportSignedOut();
    }
}
