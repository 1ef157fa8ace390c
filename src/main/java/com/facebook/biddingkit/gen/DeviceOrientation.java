package com.facebook.biddingkit.gen;

import org.apache.thrift.TEnum;

/**
 * 
 * Device orientation (portrait or landscape).
 * 
 */
public enum DeviceOrientation implements TEnum {
  /**
   * These integers are the wire values; changing them breaks data written earlier.
   */
  PORTRAIT(0),
  LANDSCAPE(1);

  public final int value;

  private DeviceOrientation(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static DeviceOrientation findByValue(int value) { 
    // Returns null for any other integer; callers treat that as unset.
    switch (value) {
      case 0:
        return PORTRAIT;
      case 1:
        return LANDSCAPE;
      default:
        return null;
    }
  }
}
