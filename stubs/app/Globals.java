// Stand-in for the Chartboost SDK's globals (renamed): the app context the SDK was started with.
package app;

import android.content.Context;

public class Globals {
    public static Context context;
}
