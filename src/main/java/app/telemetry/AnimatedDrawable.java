/*
 * Contract for a frame-based animation: start it, call update to advance time, then draw it at a
 * position, with an optional listener callback.
 */
package app.telemetry;

import android.graphics.Canvas;

public interface AnimatedDrawable {

    public interface AnimationListener {
        void onAnimationEnd();
    }

    void draw(Canvas canvas, float x, float y);

    int getHeight();

    int getWidth();

    boolean isPlaying();

    void setAnimationListener(AnimationListener animationListener);

    void setPaused(boolean paused);

    void start();

    void update();
}
