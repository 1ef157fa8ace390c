package app.splash;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brilano.storymaker.views.splash.SplashActivity;

import e.g.a.k.k.g.b;
import e.g.a.o.g.h_2;

/**
 * Image load listener for the splash screen; both callbacks return false so the loader still
 * delivers the result to its target.
 */
public class SplashImageListener implements e.g.a.o.d_2 {

    public final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(GlideException e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // The splash image stays hidden until a resource actually arrives, so failures leave it
        // invisible.
        activity.splashImage.setVisibility(View.VISIBLE);
        if (drawable instanceof b) {
            b gifDrawable = (b) drawable;
            // Applied only when the drawable is of type b.
            gifDrawable.h = 1;
        }
        return false;
    }
}
