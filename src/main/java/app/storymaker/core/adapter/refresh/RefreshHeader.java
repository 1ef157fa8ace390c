/*
 * A centred text view with a fixed text and text colour, built entirely in code so it needs only a
 * Context.
 */
package app.storymaker.core.adapter.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The marker at an end of the template strip that says more templates lie that way.
 */
public class RefreshHeader extends TextView {

    public RefreshHeader(Context context) {
        super(context);
        setText("\u2026");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF222222);
    }
}
