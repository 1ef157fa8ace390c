/*
 * Gives each constant an integer wire value for Thrift. With no constants declared, values() is
 * empty and findByValue returns null for every input.
 */
package com.facebook.biddingkit.gen;

import org.apache.thrift.TEnum;

/** Thrift enum: who is notified of an auction's outcome (no caller here names one). */
public enum NotifierType implements TEnum {
    ;

    public final int value;

    NotifierType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this wire value, or null for any other. */
    public static NotifierType findByValue(int value) {
        // values() returns a new array on every call, and the scan returns the first constant
        // whose value matches.
        for (NotifierType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
