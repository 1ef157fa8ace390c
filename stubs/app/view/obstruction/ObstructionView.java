// Stand-in for IAS AVID's friendly-obstruction reference (renamed): a weak reference to the covering view.
package app.view.obstruction;

import android.view.View;

import java.lang.ref.WeakReference;

public class ObstructionView {
    public final WeakReference<View> ref;

    public ObstructionView(View view) {
        ref = new WeakReference<>(view);
    }
}
