/*
 * Declines through the games API and then reports the id on "r1" in every case, the same tag
 * InvitationListener uses when the service removes an invitation.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

/**
 * Declines the invitation and reports it on "r1".
 */
class CancelInviteTask implements Runnable {
    final GamesRoomManager manager;
    final String invitationId;

    CancelInviteTask(GamesRoomManager parent, String id) {
        manager = parent;
        invitationId = id;
    }

    @Override
    public void run() {
        Games.RealTimeMultiplayer.declineInvitation(manager.gamesClient.getApiClient(), invitationId);
        manager.reportInviteCancelled(invitationId);
    }
}
