package app.download;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Works on File handles; fileFor can throw IOException while mapping a key to its file.
 */
public interface CacheStore {
  /**
   * Get the cache file for the given cache key.
   *
   * @param key Cache key
   * @return the cache file, based on the name of the key
   */
  File fileFor(String key) throws IOException;

  File resolve(File file);

  /**
   * Store the write event to the journal file.
   *
   * @param cacheFile the file that need to save the journal write event.
   * @param timeStamp time stamp of the write
   */
  void recordWrite(File cacheFile, long timeStamp);

  /** Evict given cache file from the store. */
  void evict(File cacheFile);

  /** Clear the cache. */
  void clear();

  void flush();

  boolean isCached(File file);

  /**
   * Unlike deleteContents, this returns nothing, so the caller gets no report of success.
   */
  void delete(File directory);

  /** Deletes the contents of the given directory. */
  boolean deleteContents(File directory);

  /**
   * assetSize is passed along with the file.
   */
  void touch(File downloadFile, long assetSize);

  /** Returns list of files in the cacheStore. */
  List<File> listFiles();
}
