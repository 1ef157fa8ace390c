package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;

/**
 * Subclass of AdInstanceEvent that adds nothing, so only its type marks a reward among the other
 * ad events.
 */
public class AdRewardedEvent extends AdInstanceEvent {

    public AdRewardedEvent(AdInstance AdInstance, AdInstanceGroup instanceGroup)
    {
        super(AdInstance, instanceGroup);
    }
}
