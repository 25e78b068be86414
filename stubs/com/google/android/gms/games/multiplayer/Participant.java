// Stand-in for the Play games service's room participant.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

public class Participant {
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_JOINED = 2;
    public static final int STATUS_DECLINED = 3;

    private final String participantId;
    private final String playerId;
    private final String displayName;
    /**
     * Public and writable here, changed by the in-memory service; the library exposes status only
     * through getStatus.
     */
    public int status = STATUS_INVITED;
    public boolean connected;

    public Participant(String participantId, String playerId, String displayName) {
        this.participantId = participantId;
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isConnectedToRoom() {
        return connected;
    }

    /** The stand-in has no images. */
    public Uri getIconImageUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }
}
