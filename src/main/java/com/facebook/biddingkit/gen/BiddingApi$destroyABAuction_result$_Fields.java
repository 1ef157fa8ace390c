package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This result struct has no fields, so both the enum and byName stay empty.
 */
public enum BiddingApi$destroyABAuction_result$_Fields {
    ;

    public static final Map<String, BiddingApi$destroyABAuction_result$_Fields> byName = new HashMap<>();

    static {
        // The enum declares no constants, so this loop never adds anything.
        for(BiddingApi$destroyABAuction_result$_Fields field : EnumSet.allOf(BiddingApi$destroyABAuction_result$_Fields.class)) {
            byName.put(null, field);
        }
    }
}
