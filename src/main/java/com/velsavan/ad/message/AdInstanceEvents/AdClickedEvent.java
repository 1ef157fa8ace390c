package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;

/**
 * Subclass of AdInstanceEvent that adds nothing, so only its type separates a click from the other
 * ad events.
 */
public class AdClickedEvent extends AdInstanceEvent {

    public AdClickedEvent(AdInstance AdInstance, AdInstanceGroup instanceGroup)
    {
        super(AdInstance, instanceGroup);
    }
}
