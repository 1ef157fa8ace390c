// Stand-in for ironSource mediation SDK 6.x CappingManager: the capping states.
package com.ironsource.mediationsdk.utils;

public class CappingManager {
    public enum ECappingStatus { CAPPED_PER_DELIVERY, CAPPED_PER_COUNT, CAPPED_PER_PACE, NOT_CAPPED }
}
