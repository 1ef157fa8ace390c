// Stand-in for the SDKs' globals (renamed): Chartboost's app context and framework version, Mintegral's fetched Open Measurement script.
package app;

import android.content.Context;

public class Globals {
    public static Context context;
    /** The version of the framework the app is built on (nothing sets one here). */
    public static String frameworkVersion;
    public static String omContent;
}
