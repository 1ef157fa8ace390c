/*
 * MediaPlayer subclass that also acts as a small shared free-list of reusable players. The list is
 * a static linked stack guarded by LOCK.
 */
package app.telemetry;

import android.media.MediaPlayer;

public final class MediaPlayerPool extends MediaPlayer {

    public static final Object LOCK = new Object();
    public static MediaPlayerPool poolHead;

    /**
     * Number of players currently on the free-list, capped at 5 by recycle.
     */
    public static int poolSize;
    public MediaPlayerPool next;
    public int currentState = 0;
    public int targetState = 0;

    public MediaPlayerPool() {
    }

    /**
     * Pops the head of the free-list, or creates a new player when the list is empty.
     */
    public static MediaPlayerPool obtain() {
        synchronized (LOCK) {
            if (poolHead != null) {
                MediaPlayerPool mediaPlayerPool = poolHead;
                poolHead = mediaPlayerPool.next;
                mediaPlayerPool.next = null;
                poolSize--;
                return mediaPlayerPool;
            }
        }
        return new MediaPlayerPool();
    }

    public final void recycle() {
        // players in state 3 are not returned to the pool
        if (3 == this.currentState) {
            return;
        }
        synchronized (LOCK) {
            // When five players are already pooled, this one is not kept.
            if (poolSize < 5) {
                this.next = poolHead;
                poolHead = this;
                poolSize++;
            }
        }
    }
}
