/*
 * Holds the single field of the createApplovinBidder result struct, "success", with BY_NAME
 * mapping the name string back to the constant.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum BiddingApi$createApplovinBidder_result$_Fields {
  SUCCESS((short) 0, "success");

  public static final Map<String, BiddingApi$createApplovinBidder_result$_Fields> BY_NAME = new HashMap();
  public final String fieldName;

  static {
    // Iterates every constant after construction, so BY_NAME ends with one entry per constant,
    // here just "success".
    Iterator iterator = EnumSet.allOf(BiddingApi$createApplovinBidder_result$_Fields.class).iterator();
    while (iterator.hasNext()) {
      BiddingApi$createApplovinBidder_result$_Fields field = (BiddingApi$createApplovinBidder_result$_Fields) iterator.next();
      BY_NAME.put(field.fieldName, field);
    }
  }

  private BiddingApi$createApplovinBidder_result$_Fields(short fieldId, String fieldName) {
    this.fieldName = fieldName;
  }
}
