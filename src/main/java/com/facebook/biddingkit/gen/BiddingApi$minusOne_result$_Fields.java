/*
 * Names the two fields of the minusOne result struct, success with id 0 and ex with id 1, and
 * builds the byName lookup from each constant's fieldName when the enum class loads.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$minusOne_result$_Fields {
    SUCCESS((short)0, "success"),
    EX((short)1, "ex");

    public static final Map<String, BiddingApi$minusOne_result$_Fields> byName = new HashMap<>();
    public final String fieldName;

    static {
        for (BiddingApi$minusOne_result$_Fields field : EnumSet.allOf(BiddingApi$minusOne_result$_Fields.class)) {
            byName.put(field.fieldName, field);
        }
    }

    private BiddingApi$minusOne_result$_Fields(short thriftId, String fieldName) {
        this.fieldName = fieldName;
    }
}
