// Stand-in for the Play games service's settings of a room to create.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class RoomConfig {
    final RoomUpdateListener updateListener;
    final RoomStatusUpdateListener statusListener;
    final Bundle autoMatchCriteria;
    final int variant;
    final ArrayList<String> invitedPlayerIds;

    private RoomConfig(Builder builder) {
        updateListener = builder.updateListener;
        statusListener = builder.statusListener;
        autoMatchCriteria = builder.autoMatchCriteria;
        variant = builder.variant;
        invitedPlayerIds = builder.invitedPlayerIds;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public static class Builder {
        private final RoomUpdateListener updateListener;
        private RoomStatusUpdateListener statusListener;
        private Bundle autoMatchCriteria;
        private int variant = -1;
        private final ArrayList<String> invitedPlayerIds = new ArrayList<>();

        private Builder(RoomUpdateListener listener) {
            updateListener = listener;
        }

        /** The in-memory service carries no messages between peers, so it keeps no message listener. */
        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            statusListener = listener;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public Builder setVariant(int value) {
            variant = value;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
