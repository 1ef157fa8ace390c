/*
 * Background job whose a() clears the UrlResolver's cacheDir with FileUtils.cleanDir, while b() is
 * empty.
 */
package app.resource.download;

import app.support.util.FileUtils;

public final class UrlCacheCleanTask extends com.mintegral.msdk.base.common.f.a {

    public final UrlResolver urlResolver;

    public UrlCacheCleanTask(UrlResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    @Override
    public final void a() {
        FileUtils.cleanDir(urlResolver.cacheDir);
    }

    @Override
    public final void b() {
    }
}
