// Stand-in for the Mintegral SDK 14.x common utils start (obfuscated name): keeps the app context.
package e.u.a.d.c.h;

import android.content.Context;

public class r {
    public static Context context;

    public static void a(Context c) {
        context = c;
    }
}
