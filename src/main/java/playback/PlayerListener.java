/*
 * Marker listener that carries the VideoPlayer which TextureVideoPlayer.onPrepared reaches back
 * into.
 */
package playback;

public class PlayerListener implements TextureVideoPlayer.PreparedListener {

    public final VideoPlayer controller;

    public PlayerListener(VideoPlayer controller) {
        this.controller = controller;
    }

}
