/*
 * Static holder of the Application, null until assigned at startup.
 */
package app.core;

import android.app.Application;

/**
 * The running Application, set once when the app starts (StoryApp.onCreate).
 */
public final class AppGlobals {
    public static Application application;

    private AppGlobals() {
    }
}
