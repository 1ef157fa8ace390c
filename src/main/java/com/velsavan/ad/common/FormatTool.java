package com.velsavan.ad.common;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats seconds with two decimals and times in milliseconds as dates, for the logs.
 */
public class FormatTool {
    public static final DecimalFormat towPointFormat = new DecimalFormat("0.00");

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
