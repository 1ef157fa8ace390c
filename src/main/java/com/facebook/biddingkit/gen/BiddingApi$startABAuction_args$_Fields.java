/*
 * Names the four fields of startABAuction arguments, numbered 1 to 4, and indexes them by wire
 * name in byName for lookup; the constructor keeps only that name and drops the short id.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$startABAuction_args$_Fields {
    AB_AAUCTION_ID((short) 1, "abAauctionId"),
    SEGMENT((short) 2, "segment"),
    WATERFALL((short) 3, "waterfall"),
    CONTEXT((short) 4, "context");

    public static final Map<String, BiddingApi$startABAuction_args$_Fields> byName = new HashMap<>();
    public final String _fieldName;

    static {
        for (BiddingApi$startABAuction_args$_Fields fields : EnumSet.allOf(BiddingApi$startABAuction_args$_Fields.class)) {
            byName.put(fields._fieldName, fields);
        }
    }

    BiddingApi$startABAuction_args$_Fields(short s, String str) {
        this._fieldName = str;
    }
}
