/*
 * Base event pairing an AdInstance with its AdInstanceGroup. The placement and ad type are not
 * stored but are read through the group on every call, so the group must be non-null for
 * getPlacement and getAdType to work.
 */
package com.velsavan.ad.message.AdInstanceEvents;

import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.AdInstanceGroup;
import com.velsavan.ad.model.bo.Placement;

public class AdInstanceEvent {

    public AdInstance instance;

    public AdInstanceGroup instanceGroup;

    public AdInstanceEvent(AdInstance AdInstance, AdInstanceGroup instanceGroup)
    {
        this.instance = AdInstance;
        this.instanceGroup = instanceGroup;
    }

    /**
     * Goes from the group to its placement to the placement's ad type, so a null group throws
     * NullPointerException here.
     */
    public String getAdType()
    {
        return getPlacement().getAdType();
    }

    public AdInstance getInstance()
    {
        return instance;
    }

    public AdInstanceGroup getInstanceGroup()
    {
        return instanceGroup;
    }

    public Placement getPlacement()
    {
        return instanceGroup.getPlacement();
    }
}
