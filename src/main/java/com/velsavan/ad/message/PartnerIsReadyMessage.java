/*
 * Message holding one Partner reference in a public, non-final field, which getPartner returns
 * unchanged.
 */
package com.velsavan.ad.message;

import com.velsavan.ad.model.bo.Partner;

public class PartnerIsReadyMessage {
    public Partner partner;

    public PartnerIsReadyMessage(Partner partner)
    {
        this.partner = partner;
    }

    public Partner getPartner() {
        return partner;
    }
}
