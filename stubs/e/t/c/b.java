// Stand-in for ironSource mediation SDK 6.x AbstractAdapter (obfuscated name): a network adapter told of the activity's resume and pause.
package e.t.c;

import android.app.Activity;

public abstract class b {
    public final String name;

    protected b(String name) {
        this.name = name;
    }

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);
}
