/*
 * Acts on the results of the select-opponents and waiting-room screens, which the tasks open with
 * these request codes. Any other code does nothing, and so does a select result that is not OK or
 * carries no data.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

import java.util.ArrayList;

/**
 * Handles the screens opened for result: the chosen opponents are invited to a new room, and a
 * waiting room closed without starting leaves the current room.
 */
class ActivityResultTask implements Runnable {
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_WAITING_ROOM = 10002;

    final GamesRoomManager manager;
    final int requestCode;
    final int resultCode;
    final Intent data;

    ActivityResultTask(GamesRoomManager parent, int request, int result, Intent intent) {
        manager = parent;
        requestCode = request;
        resultCode = result;
        data = intent;
    }

    @Override
    public void run() {
        if (requestCode == RC_SELECT_PLAYERS && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
            if (invitees != null) {
                // Invitees are recorded on the manager before the create, so a successful create
                // can report them: picking b yields "a1 b".
                manager.pendingInvitees.addAll(invitees);
                Games.RealTimeMultiplayer.create(manager.gamesClient.getApiClient(), manager.buildRoomConfig().addPlayersToInvite(invitees).build());
            }
        } else if (requestCode == RC_WAITING_ROOM && resultCode != Activity.RESULT_OK) {
            manager.leaveRoom(null);
        }
    }
}
