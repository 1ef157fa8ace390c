/*
 * Full-width bottom dialog that previews content with close and add actions and an optional reward
 * view. The constructor stores the reward flag and sets the layout. onCreate then sizes the
 * window, wires the click handlers and, when the reward view is shown, raises it above the toolbar
 * and any navigation bar. The add button forwards to addListener, which is read at click time, so
 * callers may set it after construction.
 */
package app.story;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;

import app.ui.touch.ClickListener;
import app.storage2.AppUtils;

public class PreviewDialog extends Dialog {

    public boolean showReward;
    public View.OnClickListener addListener;

    public PreviewDialog(Context context, boolean showReward) {
        super(context, R.style.story_edit_dialog);
        this.showReward = showReward;
        setContentView(R.layout.dialog_preview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        int heightPixels = AppUtils.Companion.getScreenHeight(getContext());
        if (window != null) {
            // Height is the screen height minus the status bar height, so a dialog anchored at the
            // bottom fills everything below the status bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels - AppUtils.Companion.getStatusBarHeight(getContext()));
            window.setGravity(Gravity.BOTTOM);
        }
        ImageView close_iv = findViewById(R.id.close_iv);
        View content_view = findViewById(R.id.content_view);
        View rewardView = findViewById(R.id.reward_view);
        content_view.setOnClickListener(new ClickListener(v -> {
            dismiss();
        }));
        close_iv.setOnClickListener(new ClickListener(v -> {
            dismiss();
        }));

        // INVISIBLE rather than GONE keeps the reward view's space in the layout.
        rewardView.setVisibility(showReward ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.add_iv).setOnClickListener(new ClickListener(v -> {
            if (null != addListener) {
                addListener.onClick(v);
            }
        }));

        if (showReward) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rewardView.getLayoutParams();
            // Bottom margin is the toolbar height plus 10 dp, with the navigation bar height added
            // when the device has one.
            int bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_h) + AppUtils.Companion.dpToPx(getContext(), 10);
            if (StoryApp.dataStore.hasNavigationBar) {
                bottomMargin += AppUtils.Companion.getNavigationBarHeight(getContext());
            }
            layoutParams.bottomMargin = bottomMargin;
        }
    }

}
