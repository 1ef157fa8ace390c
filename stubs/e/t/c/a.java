// Stand-in for ironSource mediation SDK 6.x ad unit manager (obfuscated name): f is its activity.
package e.t.c;

import android.app.Activity;

public class a {
    public Activity f;
}
