// Stand-in for the IAB Open Measurement interaction types as bundled in the Mintegral SDK.
package com.iab.omid.library.mintegral.adsession.video;

public enum InteractionType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    private final String name;

    InteractionType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
