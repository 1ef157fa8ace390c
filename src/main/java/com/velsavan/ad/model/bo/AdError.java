package com.velsavan.ad.model.bo;

import android.text.TextUtils;

/**
 * Holds an integer code and a message in final fields. The constructor accepts any code and
 * replaces a null or empty message with a fixed default, so getErrorMessage never returns null or
 * an empty string. zadCacheError is only a static factory over the same constructor, and
 * AdInstance takes its codes from some of these constants.
 */
public class AdError {

    final public int errorCode;
    final public String errorMessage;

    public static final int ERROR_CODE_IS_LOADING = 0;
    public static final int ERROR_CODE_IS_SHOWING = 1;
    public static final int ERROR_CODE_IS_PARTNER_BLOCKED = 2;
    public static final int ERROR_CODE_OVER_LIMITATION = 3;
    public static final int ERROR_CODE_LOWER_PRICE = 4;
    public static final int ERROR_CODE_LOADING_TIMEOUT = 5;

    public static final int ERROR_CODE_PARTNER_NOT_INITIALIZED = 1001;

    public static final int ERROR_CODE_PARTNER_CALLBACK = 1002;

    public static final int ERROR_CODE_INVALID_STATE = 1003;



    public static AdError zadCacheError(int errorCode, String errorMessage){
        return new AdError(errorCode, errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AdError(int errorCode, String errorMessage){
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "ZAD unknown error";
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
