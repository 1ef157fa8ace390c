/*
 * Holds the single field of the createABAuction result struct, "success", and indexes it by name
 * in BY_NAME so a field name string maps back to its constant.
 */
package com.facebook.biddingkit.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum BiddingApi$createABAuction_result$_Fields {
  SUCCESS((short) 0, "success");

  public static final Map<String, BiddingApi$createABAuction_result$_Fields> BY_NAME = new HashMap();
  public final String fieldName;

  static {
    // Runs after the constants exist, so each fieldName is non-null when it is inserted as a key.
    Iterator iterator = EnumSet.allOf(BiddingApi$createABAuction_result$_Fields.class).iterator();
    while (iterator.hasNext()) {
      BiddingApi$createABAuction_result$_Fields field = (BiddingApi$createABAuction_result$_Fields) iterator.next();
      BY_NAME.put(field.fieldName, field);
    }
  }

  private BiddingApi$createABAuction_result$_Fields(short fieldId, String fieldName) {
    this.fieldName = fieldName;
  }
}
