package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;

/**
 * Subclass of AdInstanceEvent that adds nothing, so only its type marks a failed open among the
 * other ad events.
 */
public class AdOpenFailedEvent extends AdInstanceEvent {

    public AdOpenFailedEvent(AdInstance AdInfo, AdInstanceGroup instanceGroup)
    {
        super(AdInfo, instanceGroup);
    }
}
