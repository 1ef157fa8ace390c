/*
 * Single-method contract for freeing resources; RecorderSession implements it.
 */
package recording.bitmap;

public interface Releasable {
    void release();
}
