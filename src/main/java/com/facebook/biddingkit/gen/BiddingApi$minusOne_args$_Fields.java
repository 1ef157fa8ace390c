/*
 * Names the single field of the minusOne argument struct, value, and indexes it in byName, which
 * the static block fills from each constant's fieldName when the enum class loads.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$minusOne_args$_Fields {
    VALUE((short)1, "value");

    public static final Map<String, BiddingApi$minusOne_args$_Fields> byName = new HashMap<>();
    public final String fieldName;

    static {
        for (BiddingApi$minusOne_args$_Fields field : EnumSet.allOf(BiddingApi$minusOne_args$_Fields.class)) {
            byName.put(field.fieldName, field);
        }
    }

    private BiddingApi$minusOne_args$_Fields(short thriftId, String fieldName) {
        this.fieldName = fieldName;
    }
}
