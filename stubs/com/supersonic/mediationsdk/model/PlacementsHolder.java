// Stand-in for the mediation host's placements, looked up by name.
package com.supersonic.mediationsdk.model;

import java.util.HashMap;

public class PlacementsHolder {
    private final HashMap<String, Placement> placements = new HashMap<>();

    public PlacementsHolder(Placement... rewardedVideoPlacements) {
        for (Placement placement : rewardedVideoPlacements) {
            placements.put(placement.getPlacementName(), placement);
        }
    }

    public Placement getRewardedVideoPlacement(String placementName) {
        return placements.get(placementName);
    }
}
