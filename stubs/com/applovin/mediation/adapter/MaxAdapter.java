// Stand-in for AppLovin MAX's MaxAdapter: a mediated network's adapter, initialized once with a status.
package com.applovin.mediation.adapter;

import android.app.Activity;

public interface MaxAdapter {
    enum InitializationStatus {
        INITIALIZED_FAILURE(-1), INITIALIZED_UNKNOWN(0), INITIALIZED_SUCCESS(1), INITIALIZING(2);

        private final int code;

        InitializationStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String errorMessage);
    }

    void initialize(Activity activity, OnCompletionListener listener);
}
