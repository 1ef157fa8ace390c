/*
 * Progress callback taking the current amount as a long and the total as an int.
 */
package app.resource.download;

public interface ProgressListener {
    void onProgress(long current, int total);
}
