package com.velsavan.ad.common;

import android.util.Log;

import com.velsavan.ad.AdManager;

import app.consent.ui.AdLogger;

/**
 * use e() for error output, silent in production
 */

public class LogTool extends AdLogger {

    /**
     * If the tag or message is null, nothing is logged.
     */
    public static void e(final String tag, final String msg) {
        if (tag == null || msg == null)
            return;
        // Output is suppressed whenever AdManager reports production.
        if (!AdManager.isProduction()) {
            Log.e(tag, msg);
        }
    }

}
