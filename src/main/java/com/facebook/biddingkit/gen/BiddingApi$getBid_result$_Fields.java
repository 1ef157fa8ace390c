/*
 * Lists the one field of the getBid result, SUCCESS, and maps "success" to it in byName when the
 * class loads, so a lookup of any other name returns null.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum BiddingApi$getBid_result$_Fields {
  SUCCESS((short)0, "success");

  public static final Map<String, BiddingApi$getBid_result$_Fields> byName = new HashMap<String, BiddingApi$getBid_result$_Fields>();

  static {
    for (BiddingApi$getBid_result$_Fields field : EnumSet.allOf(BiddingApi$getBid_result$_Fields.class)) {
      byName.put(field._fieldName, field);
    }
  }

  public final String _fieldName;

  BiddingApi$getBid_result$_Fields(short thriftId, String fieldName) {
    _fieldName = fieldName;
  }
}
