/*
 * Glide request listener for the splash animation. When the image is ready it makes the activity's
 * animation view visible and, for a GIF, limits playback. Returning false from both callbacks lets
 * Glide carry on with its normal handling, so the target still receives the drawable or the error.
 */
package app.splash;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brilano.storymaker.views.splash.SplashActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SplashImageListener implements RequestListener {

    public final SplashActivity activity;

    public SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast straight to Drawable, which assumes the request loads drawables.
        Drawable drawable = (Drawable) resource;
        activity.mAnimView.setVisibility(View.VISIBLE);
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            // Applied only when the drawable is a GIF: it plays once.
            gifDrawable.setLoopCount(1);
        }
        return false;
    }
}
