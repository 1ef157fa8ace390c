package playback.callback;

public class PlaybackCallback {

    /*
     * playback started, with its duration
     */
    public void onStarted(int duration) {

    }

    /*
     * onCompletion
     */
    public void onCompleted() {
    }

}
