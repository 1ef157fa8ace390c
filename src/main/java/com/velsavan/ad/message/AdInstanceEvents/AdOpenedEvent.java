package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;

/**
 * Subclass of AdInstanceEvent that adds nothing, so only its type marks an opened ad among the
 * other ad events.
 */
public class AdOpenedEvent extends AdInstanceEvent {

    public AdOpenedEvent(AdInstance AdInstance, AdInstanceGroup instanceGroup)
    {
        super(AdInstance, instanceGroup);
    }
}
