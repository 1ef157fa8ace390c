/*
 * A Glide request listener that, when an image is ready, caches it under the key given at
 * construction. The caching runs on a background AsyncTask thread. Both callbacks return false, so
 * Glide still delivers the result or failure to its target as usual.
 */
package app.ads.promo;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.storage2.AppUtils;

public final class CacheBitmapRequestListener implements RequestListener {

	public final String cacheKey;

	public CacheBitmapRequestListener(final String cacheKey) {
		this.cacheKey = cacheKey;
	}

	@Override
	public final boolean onResourceReady(
			final Object resource,
			final Object model,
			final Target target,
			final DataSource dataSource,
			final boolean isFirstResource
	) {
		// The cast requires the request to load a Bitmap. Any other resource type would throw
		// inside the background task.
		AsyncTask.execute(() -> AppUtils.CollectionUtils.cacheBitmap((Bitmap) resource, cacheKey));
		return false;
	}

	@Override
	public final boolean onLoadFailed(
			final GlideException e,
			final Object model,
			final Target target,
			final boolean isFirstResource
	) {
		return false;
	}

}
