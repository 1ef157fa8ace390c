package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;

/**
 * Subclass of AdInstanceEvent that adds nothing, so only its type separates a close from the other
 * ad events.
 */
public class AdClosedEvent extends AdInstanceEvent {

    public AdClosedEvent(AdInstance AdInstance, AdInstanceGroup instanceGroup)
    {
        super(AdInstance, instanceGroup);
    }
}
