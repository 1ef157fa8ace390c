/*
 * Builds on BaseFullAdPresenter by adding window sizing, in-widget URL loading and visibility
 * control. setFullscreen either shrinks the widget's window to a 9:16 panel in a bottom corner,
 * letting touches outside it reach the windows behind, or sets the window to full screen on a
 * black background.
 */
package app.ui.fullad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.vungle.warren.ui.view.FullAdWidget;

import ad.engine.core.ui.AdModel;
import ad.engine.core.ui.AdRouter;
import ad.engine.core.ui.contract.AdViewContract;
import ad.engine.core.ui.contract.FullAdPresenterContract;
import ad.engine.core.ui.contract.FullAdViewContract;

public class FullAdPresenter extends BaseFullAdPresenter implements FullAdViewContract {

    public FullAdPresenter(
            Context context,
            FullAdWidget widget,
            AdModel model,
            AdRouter router
    ) {
        super(context, widget, model, router);
    }


    @Override
    public void setFullscreen(boolean enable) {
        if (enable) {
            // Dock the window to the bottom edge, its short side 9/16 of the screen's matching side.
            DisplayMetrics metrics = new DisplayMetrics();
            widget.d.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            int orientation = widget.getResources().getConfiguration().orientation;
            RelativeLayout.LayoutParams params = null;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                widget.d.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                // For example, a 1080 px wide screen gives 607.5, so the window is 608 px tall
                // while the WebView params truncate to 607.
                double height = widthPixels * 0.5625;
                widget.d.setLayout(widthPixels, (int) Math.round(height));
                params = new RelativeLayout.LayoutParams(widthPixels, (int) height);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // For example, a 1080 px tall screen gives 607.5, which is rounded to 608 px for
                // both the window and the WebView.
                double width = heightPixels * 0.5625;
                widget.d.setLayout((int) Math.round(width), heightPixels);
                widget.d.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                params = new RelativeLayout.LayoutParams((int) Math.round(width), heightPixels);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            widget.g.setLayoutParams(params);
            widget.d.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            // Size, gravity and flags set by the docked branch are not undone here.
            widget.d.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            widget.d.getDecorView().setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void openUrl2(String url) {
        // Hands the url to the widget, whereas openUrl passes it to UrlOpener.
        widget.a(url);
    }


    @Override
    public void setPresenter(AdViewContract presenter) {
        FullAdPresenterContract presenterContract = (FullAdPresenterContract) presenter;
    }


    @Override
    public void setVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden widget takes no layout space.
        widget.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
