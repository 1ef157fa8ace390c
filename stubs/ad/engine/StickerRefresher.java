// Stand-in for Vungle SDK 6.x AdActivity's base (renamed): the activity that shows an ad and the flex view it may hold.
package ad.engine;

import android.app.Activity;

public class StickerRefresher extends Activity {
    public FlexView adView;

    /** An ad view that can close a flex placement. */
    public interface FlexView {
        void closeFlex(String placement);
    }
}
