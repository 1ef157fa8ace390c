/*
 * Holds the single field of the createApplovinBidder argument struct, "bidderData", and maps that
 * name back to the constant through BY_NAME.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum BiddingApi$createApplovinBidder_args$_Fields {
  BIDDER_DATA((short) 1, "bidderData");

  public static final Map<String, BiddingApi$createApplovinBidder_args$_Fields> BY_NAME = new HashMap();
  public final String fieldName;

  static {
    // Filled once at class initialization, after the constants are built; later lookups by name
    // only read this map.
    Iterator iterator = EnumSet.allOf(BiddingApi$createApplovinBidder_args$_Fields.class).iterator();
    while (iterator.hasNext()) {
      BiddingApi$createApplovinBidder_args$_Fields field = (BiddingApi$createApplovinBidder_args$_Fields) iterator.next();
      BY_NAME.put(field.fieldName, field);
    }
  }

  private BiddingApi$createApplovinBidder_args$_Fields(short fieldId, String fieldName) {
    this.fieldName = fieldName;
  }
}
