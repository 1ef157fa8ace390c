package com.velsavan.ad.model.bo;

/**
 * Single-method callback that is handed an AdBidResponse; the default bid path in AdInstance
 * passes it an empty, failed one.
 */
public interface AdBidResponseCallback {
    void onResponse(AdBidResponse response);
}
