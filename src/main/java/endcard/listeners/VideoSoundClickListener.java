/*
 * Reports the player's mute state on sound-button clicks as code 5 to the video view's listener: 1
 * when muted, 2 otherwise.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralVideoView;

/**
 * 点击视频中声音按钮监听类
 * */
public final class VideoSoundClickListener implements View.OnClickListener {

    public final MintegralVideoView view;
    public VideoSoundClickListener(MintegralVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int status = view.j.player.muted ? 1 : 2;
        view.f.onNotify(5, status);
    }
}
