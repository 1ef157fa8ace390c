/*
 * Gives each constant an integer wire value for Thrift. With no constants declared, values() is
 * empty and findByValue returns null for every input.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.TEnum;

/** Thrift enum: the ad format an AppLovin bidder bids for (no caller here names one). */
public enum AppLovinAdFormat implements TEnum {
    ;

    public final int value;

    AppLovinAdFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this wire value, or null for any other. */
    public static AppLovinAdFormat findByValue(int value) {
        // values() returns a new array on every call, and the scan returns the first constant
        // whose value matches.
        for (AppLovinAdFormat type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
