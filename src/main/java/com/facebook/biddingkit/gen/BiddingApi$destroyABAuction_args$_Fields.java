/*
 * Lists the one field of destroyABAuction arguments under the name abAauctionId, and builds byName
 * from each constant's name when the enum initializes, so a lookup by that name returns
 * AB_AAUCTION_ID.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$destroyABAuction_args$_Fields {
    AB_AAUCTION_ID((short)1, "abAauctionId");

    public static final Map<String, BiddingApi$destroyABAuction_args$_Fields> byName = new HashMap<>();
    public final String _fieldName;

    private BiddingApi$destroyABAuction_args$_Fields(short thriftId, String fieldName) {
        this._fieldName = fieldName;
    }

    static {
        for(BiddingApi$destroyABAuction_args$_Fields field : EnumSet.allOf(BiddingApi$destroyABAuction_args$_Fields.class)) {
            byName.put(field._fieldName, field);
        }
    }
}
