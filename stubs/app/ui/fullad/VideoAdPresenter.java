// Stand-in for Vungle SDK 6.x LocalAdPresenter (renamed): reports video progress every second while the ad plays.
package app.ui.fullad;

import android.os.Handler;
import android.os.Looper;

import ad.engine.core.ui.presenter.ProgressReporter;
import com.vungle.warren.ui.view.FullAdWidget;

public class VideoAdPresenter {
    public final String tag = "VideoAdPresenter";
    public final FullAdWidget widget;
    public final Object progressListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);

    public VideoAdPresenter(FullAdWidget widget, ProgressReporter progressListener) {
        this.widget = widget;
        this.progressListener = progressListener;
    }

    public void start() {
        handler.post(progressUpdater);
    }

    public void stop() {
        handler.removeCallbacks(progressUpdater);
    }
}
