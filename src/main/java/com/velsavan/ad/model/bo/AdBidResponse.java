/*
 * Base type for a bid result. By default it reports failure, a price of 0.0 and a fixed error
 * text, and subclasses must supply caching and win and loss notification. toString picks either
 * the price or the error text, depending on isSuccess. EmptyBidResponse, which
 * createEmptyBidResponse returns, keeps all of these defaults, so it always reads as a failure and
 * only logs an error from each required method.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.common.LogTool;

public abstract class AdBidResponse {

    public static final String TAG = "ZAD:" + AdBidResponse.class.getSimpleName();

    public static AdBidResponse createEmptyBidResponse(){
        return new EmptyBidResponse();
    }

    public boolean isSuccess() {
        return false;
    }

    public double getPrice() {
        return 0.0;
    }

    abstract public void makeCache();
    abstract public void notifyWin();
    abstract public void notifyLoss();
    public String getErrorMessage() {
        return "AdBidResponse should be sub-classed and used as a base class";
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            // %f prints the price with six decimals, so a price of 1.5 appears as 1.500000.
            return String.format("%s, succeed with price %f",getClass().getName(), getPrice());
        } else {
            return String.format("%s, failed with errorMessage: '%s'",getClass().getName(), getErrorMessage());
        }
    }

    public static class EmptyBidResponse extends AdBidResponse{

        @Override
        public void makeCache() {
            LogTool.e(TAG,"EmptyBidResponse, makeCache does nothing");
        }

        @Override
        public void notifyWin() {
            LogTool.e(TAG,"EmptyBidResponse, notifyWin does nothing");
        }

        @Override
        public void notifyLoss() {
            LogTool.e(TAG,"EmptyBidResponse, notifyLoss does nothing");
        }
    }
}
