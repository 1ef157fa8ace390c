// Stand-in for ironSource mediation SDK 6.x CappingManager: the capping states, and whether a smash is capped.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.AbstractSmash;

public class CappingManager {
    public enum ECappingStatus { CAPPED_PER_DELIVERY, CAPPED_PER_COUNT, CAPPED_PER_PACE, NOT_CAPPED }

    public boolean isCapped(AbstractSmash smash) {
        return smash.a_4 == AbstractSmash.MEDIATION_STATE.CAPPED_PER_DAY
                || smash.a_4 == AbstractSmash.MEDIATION_STATE.CAPPED_PER_SESSION;
    }
}
