/*
 * Gives each constant an integer wire value for Thrift. findByValue(0) returns INTERSTITIAL,
 * findByValue(1) returns REWARDED_VIDEO, and 2 or a negative value returns null.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.TEnum;

/** Thrift enum: the ad format a Facebook bidder bids for. */
public enum FacebookAdBidFormat implements TEnum {
    INTERSTITIAL(0),
    REWARDED_VIDEO(1);

    public final int value;

    FacebookAdBidFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this wire value, or null for any other. */
    public static FacebookAdBidFormat findByValue(int value) {
        // values() returns a new array on every call, and the scan returns the first constant
        // whose value matches.
        for (FacebookAdBidFormat type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
