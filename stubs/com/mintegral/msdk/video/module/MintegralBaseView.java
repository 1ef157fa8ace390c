// Stand-in for the Mintegral SDK's base ad view (com.mintegral.msdk.video.module.MintegralBaseView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.video.reporting.LogEventListener;
import endcard.listeners.contract.EventListener;

/** An ad view that tells its listener f of what happens in it (clicks, closes, playback). */
public class MintegralBaseView extends FrameLayout {
    public EventListener f = new LogEventListener();
    public float touchX;
    public float touchY;

    public MintegralBaseView(Context context) {
        super(context);
    }

    public MintegralBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotifyListener(EventListener listener) {
        f = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = event.getRawX();
        touchY = event.getRawY();
        return super.dispatchTouchEvent(event);
    }

    /** Where the last touch was, sent with a click. */
    public JSONObject f() {
        JSONObject position = new JSONObject();
        try {
            position.put("x", touchX);
            position.put("y", touchY);
        } catch (JSONException e) {
        }
        return position;
    }
}
