/*
 * Holds a navigation-bar flag read once from the platform's resources, plus three values the
 * editor sets and reads between dialog openings.
 */
package app.shared.core.data;

import android.content.res.Resources;

/**
 * Facts about the device read once at start: whether it shows an on-screen navigation bar.
 */
public class AppDataStore {
    public boolean hasNavigationBar;
    /** Set by the editor before it opens a dialog: whether the screen has room below the story. */
    public boolean hasSpace;
    /** The text dialog's keyboard height in px, kept between openings. */
    public int position;
    /** The top of the text dialog's edit box in px, where a new text sticker is placed. */
    public int count;

    public AppDataStore() {
        // The system Resources expose the platform's own resources rather than the app's.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform has no such bool, and the flag is then false.
        // The value is the configured default read once here; later changes are not seen.
        hasNavigationBar = id != 0 && resources.getBoolean(id);
    }
}
