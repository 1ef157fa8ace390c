// Stand-in for ironSource mediation SDK 6.x PlacementCappingType: capping period, b = its stored name.
package com.ironsource.mediationsdk.model;

public enum PlacementCappingType {
    PER_DAY("d"), PER_HOUR("h");

    public final String b;

    PlacementCappingType(String name) {
        this.b = name;
    }
}
