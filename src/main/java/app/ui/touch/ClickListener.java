/*
 * Wraps a click listener and drops any click that arrives less than one second after the previous
 * click.
 */
package app.ui.touch;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public final View.OnClickListener listener;

    public long lastClickTime;

    public ClickListener(View.OnClickListener listener) {
        this.listener = listener;
        this.intervalMillis = 1000L;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) >= intervalMillis && listener != null) {
            listener.onClick(v);
        }
        // This is updated even for dropped clicks, so clicks at 0, 600 and 1300 ms forward only
        // the first one.
        lastClickTime = now;
    }
}
