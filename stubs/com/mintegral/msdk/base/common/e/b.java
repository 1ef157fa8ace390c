// Stand-in for the Mintegral SDK's report sender (obfuscated name): keeps each report instead of sending it.
package com.mintegral.msdk.base.common.e;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final List<String> reports = new ArrayList<>();
    public final Context context;

    public b(Context context) {
        this.context = context;
    }

    /** A resource-load report: unit id, size, type and message. */
    public void b(String unitId, String unitSize, String unitType, String message) {
        synchronized (reports) {
            reports.add(unitId + "|" + unitSize + "|" + unitType + "|" + message);
        }
    }
}
