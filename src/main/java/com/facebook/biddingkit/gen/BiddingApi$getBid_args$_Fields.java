/*
 * Lists the one field of the getBid arguments, BIDDER_ID, and fills byName from field name to
 * constant once at class load; the constructor stores only the name.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$getBid_args$_Fields {
  BIDDER_ID((short)1, "bidderId");

  public static final Map<String, BiddingApi$getBid_args$_Fields> byName = new HashMap<String, BiddingApi$getBid_args$_Fields>();

  static {
    for (BiddingApi$getBid_args$_Fields field : EnumSet.allOf(BiddingApi$getBid_args$_Fields.class)) {
      byName.put(field._fieldName, field);
    }
  }

  public final String _fieldName;

  BiddingApi$getBid_args$_Fields(short thriftId, String fieldName) {
    _fieldName = fieldName;
  }
}
