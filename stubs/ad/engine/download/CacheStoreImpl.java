// Stand-in for Vungle SDK 6.x CleverCache (renamed): files under the cache folder, their write order kept by the cache policy's journal.
package ad.engine.download;

import com.vungle.warren.persistence.CacheManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.engine.SizeLimitPolicy;
import app.download.CachePolicy;
import app.download.CacheStore;

public class CacheStoreImpl implements CacheStore {
    public final CacheManager cacheManager;
    public final CachePolicy policy;
    public final SizeLimitPolicy sizePolicy;
    /**
     * sizePolicy and expiryMillis are kept but never read here, so nothing is purged for size or
     * age, unlike CleverCache, which purges by both.
     */
    public final long expiryMillis;

    public CacheStoreImpl(CacheManager cacheManager, CachePolicy policy, SizeLimitPolicy sizePolicy, long expiryMillis) {
        this.cacheManager = cacheManager;
        this.policy = policy;
        this.sizePolicy = sizePolicy;
        this.expiryMillis = expiryMillis;
    }

    private File dir() {
        File dir = new File(cacheManager.c(), "clever_cache_files");
        dir.mkdirs();
        return dir;
    }

    @Override
    public File fileFor(String key) throws IOException {
        return new File(dir(), UUID.nameUUIDFromBytes(key.getBytes("UTF-8")).toString());
    }

    @Override
    public File resolve(File file) {
        return file;
    }

    @Override
    public void recordWrite(File cacheFile, long timeStamp) {
        policy.onPut(cacheFile, timeStamp);
    }

    @Override
    public void evict(File cacheFile) {
        policy.onRemove(cacheFile);
        cacheFile.delete();
    }

    @Override
    public void clear() {
        for (File file : listFiles()) evict(file);
        flush();
    }

    @Override
    public void flush() {
        policy.save();
    }

    @Override
    public boolean isCached(File file) {
        return policy.entries.contains(file) && file.isFile();
    }

    @Override
    public void delete(File directory) {
        deleteContents(directory);
        directory.delete();
    }

    @Override
    public boolean deleteContents(File directory) {
        File[] files = directory.listFiles();
        if (files == null) return false;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) ok &= deleteContents(file);
            ok &= file.delete();
        }
        return ok;
    }

    @Override
    public void touch(File downloadFile, long assetSize) {
        downloadFile.setLastModified(System.currentTimeMillis());
    }

    @Override
    public List<File> listFiles() {
        return new ArrayList<>(policy.entries);
    }
}
