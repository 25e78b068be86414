package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Built by Unity on its activity. Holds the client of the games API that the room manager uses.
 */
public class GamesClientHolder {
    private final GoogleApiClient apiClient;

    public GamesClientHolder(Activity activity) {
        // Only the games API is added.
        apiClient = new GoogleApiClient.Builder(activity).addApi(Games.API).build();
    }

    public void signIn() {
        apiClient.connect();
    }

    public void signOut() {
        // Games.signOut needs a connected client, while disconnect runs either way.
        if (apiClient.isConnected()) {
            Games.signOut(apiClient);
        }
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Signed in means connected.
     */
    public boolean isSignedIn() {
        return apiClient.isConnected();
    }
}
