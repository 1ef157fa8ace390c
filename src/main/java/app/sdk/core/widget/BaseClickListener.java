/*
 * Sends every click to onCtaClick, so a subclass implements only that method.
 */
package app.sdk.core.widget;

import android.view.View;

/**
 * A click listener of the ad views: a click goes to onCtaClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    public abstract void onCtaClick(View view);

    @Override
    public void onClick(View view) {
        // Every click is passed on; none is dropped or delayed here.
        onCtaClick(view);
    }
}
