package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

/**
 * Keeps the latest invitation as pending. A received one goes out on "v" as id|inviter name.
 */
class InvitationListener implements OnInvitationReceivedListener {
    final GamesRoomManager manager;

    InvitationListener(GamesRoomManager parent) {
        manager = parent;
    }

    @Override
    public void onInvitationReceived(Invitation invitation) {
        // A null invitation is ignored.
        if (invitation != null) {
            // A newer invitation replaces the pending one.
            manager.pendingInvitation = invitation;
            String inviter = invitation.getInviter() != null ? invitation.getInviter().getDisplayName() : null;
            // A missing inviter sends an empty name. Both parts are escaped, e.g. id "a|b" with
            // inviter "Bo" gives "a\|b|Bo".
            manager.reportInvitationReceived(UnityMessenger.join("|", UnityMessenger.escape(String.valueOf(invitation.getInvitationId())), inviter != null ? UnityMessenger.escape(inviter) : ""));
        }
    }

    /**
     * Clears the pending invitation only when it has the same id, and reports every removal on "r1".
     */
    @Override
    public void onInvitationRemoved(String invitationId) {
        // A removal for another id keeps the pending invitation but is still reported.
        if (manager.pendingInvitation != null && manager.pendingInvitation.getInvitationId().equals(invitationId)) {
            manager.pendingInvitation = null;
        }
        manager.reportInviteCancelled(invitationId);
    }
}
