// Stand-in for Vungle SDK 6.x AdActivity (renamed): the full-screen ad activity and the model that knows it.
package ad.engine.core;

import android.app.Activity;

public class AdActivity extends Activity {
    /** An ad model bound to the activity that shows it. */
    public interface ActivityHolder {
        Activity getActivity();
    }
}
