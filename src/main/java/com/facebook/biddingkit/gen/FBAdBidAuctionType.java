/*
 * Gives each constant an integer wire value for Thrift. kFirstPrice has value 0, so findByValue(0)
 * returns it and any other value, such as 1, returns null.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.TEnum;

/** Thrift enum: the auction kind a Facebook bidder takes part in. */
public enum FBAdBidAuctionType implements TEnum {
    kFirstPrice(0);

    public final int value;

    FBAdBidAuctionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this wire value, or null for any other. */
    public static FBAdBidAuctionType findByValue(int value) {
        // values() returns a new array on every call, and the scan returns the first constant
        // whose value matches.
        for (FBAdBidAuctionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
