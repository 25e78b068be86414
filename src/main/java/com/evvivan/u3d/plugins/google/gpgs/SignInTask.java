/*
 * Starts sign-in by connecting the manager's games client; it reports nothing itself.
 */
package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Signs the player in.
 */
class SignInTask implements Runnable {
    final GamesRoomManager manager;

    SignInTask(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void run() {
        manager.gamesClient.signIn();
    }
}
