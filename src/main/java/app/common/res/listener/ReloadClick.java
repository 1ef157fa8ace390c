/*
 * Forwards reload clicks to the view's current listener.
 */
package app.common.res.listener;

import android.view.View;

import com.prirovik.widgets.prompt.NetworkErrorView;

/**
 * Hands a click on the reload button to the listener set on the view, if any.
 */
public final class ReloadClick implements View.OnClickListener {
    private final NetworkErrorView view;

    public ReloadClick(NetworkErrorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set later still gets clicks; if none is set,
        // the click is dropped.
        if (view.reloadButtonClickListener != null) {
            view.reloadButtonClickListener.onClick(v);
        }
    }
}
