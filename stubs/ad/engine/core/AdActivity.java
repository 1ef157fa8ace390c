// Stand-in for Vungle SDK 6.x AdActivity (renamed): shows a placement's ready ad in the full-screen presenter and reports its play
// (also to its Moat video tracker, which it stops as the ad goes).
package ad.engine.core;

import android.app.Activity;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.moat.analytics.mobile.vng.MoatFactory;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.ui.view.FullAdWidget;

import java.io.File;
import java.util.List;

import ad.engine.CommandReceiver;
import ad.engine.DependencyContainer;
import ad.engine.StickerRefresher;
import ad.engine.api.AdApi;
import ad.engine.core.ui.AdModel;
import ad.engine.core.ui.AdRouter;
import ad.engine.core.ui.presenter.ProgressReporter;
import ad.engine.model.Advertisement;
import ad.engine.model.Asset;
import ad.engine.tracking.TrackingClient;
import app.tracking.MoatVideoTracker;
import app.ui.fullad.FullAdPresenter;
import app.ui.fullad.VideoAdPresenter;
import e.a0.a.s;

/**
 * Back press is not overridden here, so it finishes the activity at once, unlike Vungle's
 * AdActivity, which passes it to the presenter's exit handling.
 */
public class AdActivity extends StickerRefresher implements AdRouter, ProgressReporter {
    public static final String PLACEMENT = "placement";
    /** The broadcast action of the SDK's commands (closeFlex, stopAll). */
    public static final String ACTION = "AdvertisementBus";

    public String placement;
    public Advertisement advertisement;
    public Repository repository;
    public TrackingClient tracking;
    public s callback;
    public FullAdWidget widget;
    public FullAdPresenter presenter;
    public VideoAdPresenter progress;
    /** The video's Moat viewability tracker. */
    public MoatVideoTracker moat;
    public CommandReceiver receiver;
    public boolean completed;
    public boolean ctaClicked;
    public int quartile;

    /** An ad model bound to the activity that shows it. */
    public interface ActivityHolder {
        Activity getActivity();
    }

    /** The model the presenter sees: this activity. */
    public class Model implements AdModel, ActivityHolder {
        @Override
        public Activity getActivity() {
            return AdActivity.this;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is ignored in this stub, so a recreated activity plays the ad again
        // from its start, unlike Vungle's AdActivity, which saves and restores its presenter's
        // state.
        placement = getIntent().getStringExtra(PLACEMENT);
        callback = Vungle.playCallbacks.remove(placement);
        DependencyContainer container = DependencyContainer.getInstance(this);
        repository = container.resolve(Repository.class);
        advertisement = repository.b(placement).get();
        List<Asset> assets = advertisement == null ? null : repository.d(advertisement.asRecord()).get();
        if (assets == null || assets.isEmpty()) {
            if (callback != null) callback.a(placement, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "No ad to play"));
            callback = null;
            finish();
            return;
        }
        tracking = container.resolve(AdApi.class).getTrackingClient();
        widget = new FullAdWidget(this, getWindow());
        setContentView(widget);
        presenter = new FullAdPresenter(this, widget, new Model(), this);
        presenter.setFullscreen(false);
        presenter.registerLayoutListener();
        widget.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctaClicked = true;
                track("cta_click");
                presenter.openUrl(advertisement.ctaUrl);
            }
        });
        widget.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.close();
            }
        });
        widget.p = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                track("video_end");
                presenter.close();
            }
        };
        widget.o = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                track("video_error");
                presenter.close();
                return true;
            }
        };
        presenter.showView();
        receiver = new CommandReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, new IntentFilter(ACTION), RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, new IntentFilter(ACTION));
        widget.playVideo(Uri.fromFile(new File(assets.get(0).localPath)), 0);
        progress = new VideoAdPresenter(widget, this);
        progress.start();
        moat = new MoatVideoTracker(widget.e_4, false);
        moat.tracker = MoatFactory.create().createReactiveVideoTracker("vungle");
        moat.started = true;
        track("play_start");
        if (callback != null) callback.a(placement);
    }

    @Override
    public void onProgressUpdate(int position, float duration) {
        int reached = (int) (position * 4 / duration);
        while (quartile < reached && quartile < 4) {
            quartile++;
            track("video_quartile_" + quartile);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) presenter.onPause();
        super.onPause();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            progress.stop();
            moat.stopViewability();
            unregisterReceiver(receiver);
            presenter.release();
            advertisement.adState = 3;
            track("play_end");
            if (callback != null) callback.a(placement, completed, ctaClicked || widget.clicks > 0);
        }
        super.onDestroy();
    }

    private void track(String event) {
        JsonObject body = new JsonObject();
        body.addProperty("event", event);
        body.addProperty("placement", placement);
        body.addProperty("ad_id", advertisement.id);
        tracking.sink.onEvent(body);
    }
}
