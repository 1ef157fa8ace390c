/*
 * Marker interface with no methods; FrameSource holds one, and FileFrameStore implements it.
 */
package bitmap.source.file;

public interface FrameStore {
}
