/*
 * Plain holder filled through its public fields. productId stays null and purchaseTime stays 0
 * until they are set.
 */
package com.brilano.storymaker.models;

/**
 * The fields of a store purchase's original JSON that the app reads.
 */
public class PurchaseOriginal {
    public String productId;
    public long purchaseTime;

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
