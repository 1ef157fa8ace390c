// Stand-in for the SDKs' globals (renamed): Chartboost's app context, Mintegral's fetched Open Measurement script.
package app;

import android.content.Context;

public class Globals {
    public static Context context;
    public static String omContent;
}
