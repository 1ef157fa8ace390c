// Stand-in for AppLovin SDK 9.x's event tracker (renamed): keeps each event and its parameters, and logs it.
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public final List<String> events = new ArrayList<>();

    public void logEvent(Bundle params, String name) {
        events.add(name + params);
        Log.d("AppLovinSdk", "event " + name + params);
    }
}
