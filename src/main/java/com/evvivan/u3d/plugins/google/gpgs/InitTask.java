package com.evvivan.u3d.plugins.google.gpgs;

import android.os.Handler;

import com.google.android.gms.games.Games;

/**
 * Creates the manager's handler on the UI thread and registers the invitation listener when there
 * is an API client.
 */
class InitTask implements Runnable {
    final GamesRoomManager manager;

    InitTask(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void run() {
        // Handler() binds to the looper of the calling thread, so this task has to run on a thread
        // that has one.
        manager.handler = new Handler();
        // Without a client, no invitations are heard.
        if (manager.gamesClient != null && manager.gamesClient.getApiClient() != null) {
            Games.Invitations.registerInvitationListener(manager.gamesClient.getApiClient(), manager.getInvitationListener());
        }
    }
}
