/*
 * Implements the presenter behaviour shared by full-screen ads by driving a FullAdWidget. It
 * forwards pause and resume to the widget's WebView, adds and removes the widget's layout
 * listener, opens URLs, sends close to the router, and sets orientation through the activity that
 * the model holds. release tears down the widget's WebView and VideoView, so those views should
 * not be used afterwards. showAlertDialog builds a dialog that cannot be cancelled and keeps it in
 * the dialog field until a button click or a dismissal clears it.
 */
package app.ui.fullad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.vungle.warren.ui.view.FullAdWidget;

import java.util.concurrent.atomic.AtomicReference;

import ad.engine.core.AdActivity;
import ad.engine.core.util.UrlOpener;
import ad.engine.core.ui.AdModel;
import ad.engine.core.ui.AdRouter;
import ad.engine.core.ui.contract.AdPresenterContract;
import ad.engine.core.ui.contract.AdViewContract;

public abstract class BaseFullAdPresenter<T extends AdViewContract> implements AdPresenterContract<T> {
    public final String tag;
    public final FullAdWidget widget;
    public final Context context;
    public final AdModel model;
    public final AdRouter router;

    /**
     * Set by showAlertDialog and reset to null by the dialog's click or dismiss callbacks; each
     * new call overwrites it.
     */
    public Dialog dialog;


    public BaseFullAdPresenter(Context context, FullAdWidget widget, AdModel model, AdRouter router) {
        new Handler(Looper.getMainLooper());
        // Uses the runtime class's simple name, so a FullAdPresenter instance logs under the tag
        // FullAdPresenter.
        this.tag = getClass().getSimpleName();
        this.widget = widget;
        this.context = context;
        this.model = model;
        this.router = router;
    }

    @Override
    public void openUrl(String url) {
        Log.d(tag, "Opening " + url);
        // A false result is only logged, so callers get no signal that the url failed to open.
        if (!UrlOpener.open(url, context)) {
            Log.e(tag, "Cannot open url " + url);
        }
    }

    @Override
    public void onPause() {
        widget.g.onPause();
        // Removes the same listener object that registerLayoutListener adds; onResume does not add
        // it back, so registerLayoutListener must be called again after resuming if layout
        // callbacks are still needed.
        widget.getViewTreeObserver().removeOnGlobalLayoutListener(widget.t);
    }

    @Override
    public void showView() {
        widget.j.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        router.close();
    }


    @Override
    public void release(){
        // Clean WebView.
        WebView webView = widget.g;
        // The JavaScript bridge is dropped and a blank page loaded before the view is detached,
        // and destroy comes last because a WebView should be out of the view hierarchy when
        // destroyed.
        webView.removeJavascriptInterface("Android");
        webView.loadUrl("about:blank");
        widget.removeView(webView);
        webView.destroy();

        VideoView videoView = widget.e_4;
        // Playback is stopped and the three listeners are cleared before suspend, so no
        // completion, error or prepared callback reaches the widget after release.
        videoView.stopPlayback();
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnPreparedListener(null);
        videoView.suspend();

    }

    @Override
    public void onResume() {
        widget.g.onResume();
    }


    @Override
    public String getWebsiteUrl() {
        return widget.getUrl();
    }


    @Override
    public void registerLayoutListener() {
        widget.getViewTreeObserver().addOnGlobalLayoutListener(widget.t);

    }

    @Override
    public void setOrientation(int requestedOrientation) {
        // The model must also implement AdActivity.ActivityHolder, otherwise this cast throws
        // ClassCastException.
        Activity activity = ((AdActivity.ActivityHolder) model).getActivity();
        activity.setRequestedOrientation(requestedOrientation);

    }

        @Override
        public void showAlertDialog(
                final String title,
                final String body,
                final String closeButtonText,
                final String okButtonText,
                final DialogInterface.OnClickListener onClickListener
        ) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(
                    context,
                    context.getApplicationInfo().theme
            );
            AlertDialog.Builder builder = new AlertDialog.Builder(contextWrapper);
            // The inner click listener clears the dialog field and then calls the caller's
            // listener if one was given; the inner dismiss listener only clears the field.
            DialogListeners listener =
                    new DialogListeners(
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which
                                ) {
                                    BaseFullAdPresenter.this.dialog = null;
                                    if (onClickListener != null) {
                                        onClickListener.onClick(dialog, which);
                                    }
                                }
                            },
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    BaseFullAdPresenter.this.dialog = null;
                                }
                            });
            // A null or empty title or body is skipped, so the dialog has no title bar or message
            // in that case.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(body)) {
                builder.setMessage(body);
            }

            // closeButtonText labels the positive button and okButtonText the negative one; both
            // buttons share one listener, and the caller tells them apart by the which argument.
            builder.setPositiveButton(closeButtonText, listener);
            builder.setNegativeButton(okButtonText, listener);
            // The back key and outside taps cannot close the dialog, so it ends through a button
            // or an explicit dismiss.
            builder.setCancelable(false);

            dialog = builder.create();
            // The dismiss listener is attached to the created dialog so the field is cleared
            // however the dialog closes.
            dialog.setOnDismissListener(listener);
            dialog.show();
        }

        // Forwards dialog events once, then drops both listeners after dismissal.
        public static class DialogListeners implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
            /**
             * Held in atomic references so that onDismiss can clear them and later events forward
             * nothing.
             */
            public AtomicReference<DialogInterface.OnClickListener> clickRef = new AtomicReference<>();
            public AtomicReference<DialogInterface.OnDismissListener> dismissRef = new AtomicReference<>();

            public DialogListeners(DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener dismissListener) {
                clickRef.set(onClickListener);
                dismissRef.set(dismissListener);
            }

            @Override
            public void onClick(
                    DialogInterface dialogInterface,
                    int i) {
                // Dismisses first and then reads clickRef; if onDismiss has already cleared it by
                // then, the click is not forwarded.
                dialogInterface.dismiss();
                DialogInterface.OnClickListener clickDialog = clickRef.get();
                if (clickDialog != null) {
                    clickDialog.onClick(dialogInterface, i);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogInterface.OnDismissListener dismissDialog = dismissRef.get();
                if (dismissDialog != null) {
                    dismissDialog.onDismiss(dialogInterface);
                }
                // Clearing both references releases the inner listeners, which hold the presenter
                // and the caller's listener.
                dismissRef.set(null);
                clickRef.set(null);
            }
        }
    }
