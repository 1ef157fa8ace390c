/*
 * Holds the single field of the createABAuction argument struct and indexes it by wire name in
 * BY_NAME, so the string "aBAuctionData" maps back to its constant.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum BiddingApi$createABAuction_args$_Fields {
  A_BAUCTION_DATA((short) 1, "aBAuctionData");

  public static final Map<String, BiddingApi$createABAuction_args$_Fields> BY_NAME = new HashMap();
  public final String fieldName;

  static {
    // Enum constants are constructed before this block runs, so every fieldName is already set
    // when it is used as a key.
    Iterator iterator = EnumSet.allOf(BiddingApi$createABAuction_args$_Fields.class).iterator();
    while (iterator.hasNext()) {
      BiddingApi$createABAuction_args$_Fields field = (BiddingApi$createABAuction_args$_Fields) iterator.next();
      BY_NAME.put(field.fieldName, field);
    }
  }

  private BiddingApi$createABAuction_args$_Fields(short fieldId, String fieldName) {
    this.fieldName = fieldName;
  }
}
