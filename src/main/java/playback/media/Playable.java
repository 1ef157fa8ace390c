/*
 * Minimal playback contract for reading position and resuming playback.
 */
package playback.media;

public interface Playable {

    int getCurrentPosition();

    void resume();

}
