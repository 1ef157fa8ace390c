/*
 * Names the single field of the startABAuction result, id 0 and named "success", indexes it by
 * name in byName, and keeps only the name, dropping the id.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$startABAuction_result$_Fields {
    SUCCESS((short) 0, "success");

    public static final Map<String, BiddingApi$startABAuction_result$_Fields> byName = new HashMap<>();
    public final String _fieldName;

    static {
        for (BiddingApi$startABAuction_result$_Fields fields : EnumSet.allOf(BiddingApi$startABAuction_result$_Fields.class)) {
            byName.put(fields._fieldName, fields);
        }
    }

    BiddingApi$startABAuction_result$_Fields(short s, String str) {
        this._fieldName = str;
    }
}
