/*
 * Dismisses through the games API. Unlike CancelInviteTask it reports nothing to Unity and does
 * not touch the manager's pending invitation.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Dismisses the invitation without declining it.
 */
class DismissInvitationTask implements Runnable {
    final GamesRoomManager manager;
    final String invitationId;

    DismissInvitationTask(GamesRoomManager parent, String id) {
        manager = parent;
        invitationId = id;
    }

    @Override
    public void run() {
        Games.RealTimeMultiplayer.dismissInvitation(manager.gamesClient.getApiClient(), invitationId);
    }
}
