/*
 * Lists share destinations as icon-and-label rows. A tap either shares through the item's callback
 * or, on the last row, requests an interstitial ad followed by a brief loading dialog. The
 * constructor's source string is passed on to every share call. shareTargets supplies an analytics
 * event name for each adapter position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavan.ad.AdManager;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.Share;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;

import app.ads.promo.Analytics;
import app.share.ShareCallback;
import app.share.ShareLauncher;
import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter<Share> {

    public String source;
    /**
     * Indexed by adapter position, so its order must match the order of the bound Share items;
     * position 1 logs the second entry, and so on.
     */
    public final List<String> shareTargets;

    public ShareAdapter(String source) {
        this.source = source;
        shareTargets = new ArrayList<>();
        shareTargets.add("");
        shareTargets.add("story_saveshare_instagram");
        shareTargets.add("story_saveshare_snapchat");
        shareTargets.add("story_saveshare_facebook");
        shareTargets.add("story_saveshare_whatsapp");
        shareTargets.add("story_saveshare_messenger");
        shareTargets.add("story_saveshare_line");
        shareTargets.add("story_saveshare_surprise");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder shareHolder = (ShareViewHolder) holder;
        Context context = shareHolder.shareIcon.getContext();
        Share share = items.get(position);
        shareHolder.shareIcon.setImageResource(share.getDrawableId());
        shareHolder.shareLabel.setText(share.getTextId());
        shareHolder.itemView.setOnClickListener(view -> {
            // The bounds check lets the list hold more items than event names without throwing;
            // positions past the end log nothing.
            if (AppUtils.CollectionUtils.isValidIndex(shareTargets, position)) {
                Analytics.logEvent(shareTargets.get(position));
            }

            // The position used here is the one captured at bind time, compared against the item
            // count as it stands when the tap happens.
            if (share.getShare() != null) {
                ShareCallback shareCallback = share.getShare();
                ((ShareLauncher) shareCallback).share(source);
            } else if ((position == getItemCount() - 1)) {
                // the last item has no share target and shows an interstitial instead
                AdManager.getInstance().showInterstitial("default", "");
                // A dialog needs a live Activity window. With a non-Activity context or a
                // destroyed Activity, the handler stops after requesting the interstitial.
                if (!(context instanceof Activity) || ((Activity) context).isDestroyed())
                    return;
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                // The dialog is dismissed after 1000 ms. Both the Activity and the dialog's
                // showing state are rechecked, because either may have changed during the delay.
                shareHolder.itemView.postDelayed(() -> {
                    if (!((Activity) context).isDestroyed() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater,
                                                      ViewGroup parent, int viewType) {
        return new ShareViewHolder(layoutInflater.inflate(R.layout.adapter_share, parent, false));
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {

        public ImageView shareIcon;
        public TextView shareLabel;

        public ShareViewHolder(View itemView) {
            super(itemView);
            shareIcon = itemView.findViewById(R.id.share_iv);
            shareLabel = itemView.findViewById(R.id.share_tv);
        }
    }

}
