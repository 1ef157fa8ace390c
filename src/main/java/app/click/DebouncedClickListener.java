/*
 * Forwards a click to the wrapped listener only if at least intervalMillis (500 ms by default) has
 * passed since the last forwarded click; dropped clicks do not restart the wait.
 */
package app.click;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    public long intervalMillis;
    /**
     * Starts at 0, so the first click always passes the check.
     */
    public long lastClickTime;
    public View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
        intervalMillis = 500;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= intervalMillis) {

            if (delegate != null) {
                delegate.onClick(v);
            }

            // Stamped after the delegate returns, so time spent inside the delegate also counts
            // toward the wait.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
