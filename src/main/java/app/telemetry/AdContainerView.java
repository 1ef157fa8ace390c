/*
 * Base FrameLayout for ad views that carries an int type fixed at construction, with subclasses
 * binding ad data through bindAd.
 */
package app.telemetry;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdContainerView extends FrameLayout {

    public final int type;

    public AdContainerView(Context context, int i) {
        super(context);
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }

    public abstract void bindAd(AdData adData, Destroyable destroyable, int i, int i2, Callback callback);

    public static interface Callback {
    }
}
