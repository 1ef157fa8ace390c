/*
 * Wraps an Android Context in a public, reassignable field so it can be passed around.
 */
package app.ui.context;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
