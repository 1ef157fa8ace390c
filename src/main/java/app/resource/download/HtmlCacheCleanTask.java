/*
 * Background job whose a() empties the HTML store's cacheDir with FileUtils.cleanDir, while b()
 * does nothing.
 */
package app.resource.download;

import app.support.util.FileUtils;

public final class HtmlCacheCleanTask extends com.mintegral.msdk.base.common.f.a {

    public final HtmlStore htmlStore;

    public HtmlCacheCleanTask(HtmlStore htmlStore) {
        this.htmlStore = htmlStore;
    }

    @Override
    public final void a() {
        FileUtils.cleanDir(htmlStore.cacheDir);
    }

    @Override
    public final void b() {
    }
}
