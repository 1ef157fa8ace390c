/*
 * A shared do-nothing click listener; ColorAdapter installs INSTANCE to replace a recycled forbid
 * icon's earlier handler.
 */
package app.ui.adapter.color;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;

    private EmptyClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }

    static {
        INSTANCE = new EmptyClickListener();
    }
}
