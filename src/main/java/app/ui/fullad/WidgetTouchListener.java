/*
 * Passes every touch on the attached view to widget.r and returns true, which consumes the event,
 * so the view's own touch handling never receives it.
 */
package app.ui.fullad;

import android.view.MotionEvent;
import android.view.View;

import com.vungle.warren.ui.view.FullAdWidget;

public class WidgetTouchListener implements View.OnTouchListener {
    public final FullAdWidget widget;

    public WidgetTouchListener(FullAdWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        widget.r.onTouchEvent(event);
        return true;
    }

}
