/*
 * Binds sticker packs to a row of menu icons. Each icon loads from a fixed URL prefix plus the
 * pack's cover path. The icon at the listener's current index gets a stroke background, and
 * premium packs show a badge. A click logs the analytics key stored at the same position, if one
 * exists, and for an unselected icon asks the listener to select that page before rebinding every
 * icon. When there are no active purchases, position 0 becomes a fixed pro button that opens the
 * purchase screen instead of showing a pack.
 */
package app.ui.sticker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.Sticker;
import com.brilano.storymaker.views.pro.ProActivity;

import app.storage2.AppUtils.CommonUtils;
import app.ads.promo.Analytics;
import app.premium.BillingManager;
import app.sticker.StickerCoverView;
import app.ui.adapter.BaseAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StickerMenuAdapter extends BaseAdapter<Sticker.PackageListBean> {

    /**
     * Written only by setSelectedPosition. The highlight in onBindViewHolder follows
     * listener.getCurrentIndex() instead.
     */
    public int selectedPosition;

    public final StickerCoverView listener;
    /**
     * Analytics event names looked up by adapter position. Each lookup is guarded by
     * CommonUtils.isValidIndex.
     */
    public final List<String> stickerKeys;

    public StickerMenuAdapter(StickerCoverView listener) {
        this.listener = listener;

        stickerKeys = new ArrayList<>();
        // Order matters here: the key at index i is logged for a click at position i, so this
        // first key is logged both for the pro button and, when purchases are active, for the pack
        // at position 0.
        stickerKeys.add("story_edit_sticker_pro");
        stickerKeys.add("story_edit_sticker_animalmasks");
        stickerKeys.add("story_edit_sticker_tgif");
        stickerKeys.add("story_edit_sticker_party");
        stickerKeys.add("story_edit_sticker_doggie");
        stickerKeys.add("story_edit_sticker_yoga");
        stickerKeys.add("story_edit_sticker_chicshades");
        stickerKeys.add("story_edit_sticker_strange");
        stickerKeys.add("story_edit_sticker_comicletters");
        stickerKeys.add("story_edit_sticker_badges");
        stickerKeys.add("story_edit_sticker_coffee");
        stickerKeys.add("story_edit_sticker_piggy");
        stickerKeys.add("story_edit_sticker_honeymoon");
        stickerKeys.add("story_edit_sticker_snacks");
        stickerKeys.add("story_edit_sticker_textbubbles");
        stickerKeys.add("story_edit_sticker_greetings");
        stickerKeys.add("story_edit_sticker_grumpy");
        stickerKeys.add("story_edit_sticker_mug");
        stickerKeys.add("story_edit_sticker_8bit");
        stickerKeys.add("story_edit_sticker_dressup");
        stickerKeys.add("story_edit_sticker_flowers");
        stickerKeys.add("story_edit_sticker_creatures");
        stickerKeys.add("story_edit_sticker_cuddles");
        stickerKeys.add("story_edit_sticker_beard");
        stickerKeys.add("story_edit_sticker_foorball");
        stickerKeys.add("story_edit_sticker_pride");
        stickerKeys.add("story_edit_sticker_charm");
        stickerKeys.add("story_edit_sticker_school");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new MenuViewHolder(layoutInflater.inflate(R.layout.adapter_sticker_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        Sticker.PackageListBean packageListBean = items.get(position);
        // Purchase state is checked on every bind, so a change only shows once the icons are
        // rebound.
        if(!BillingManager.getInstance().hasActivePurchases()) {
            if(position == 0) {
                // The cell at position 0 shows a fixed drawable instead of the pack's cover.
                viewHolder.stickerIcon.setImageResource(R.drawable.bt_pro_stickers);

                viewHolder.itemView.setOnClickListener((View v) -> {
                    if(CommonUtils.isValidIndex(stickerKeys, position)) {
                        Analytics.logEvent(stickerKeys.get(position));
                    }
                    // The context was taken from the item view during bind and is captured by the
                    // lambda.
                    ProActivity.start(context);
                });

                // Clears the stroke and badge a recycled holder may still carry from a pack cell.
                viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.proBadge.setVisibility(View.GONE);
            } else {
                // The cover path is appended directly to the prefix, with no separator added.
                String url = "https://static-res.example/storymaker" + packageListBean.getStickerCover();
                Glide.with(context).load(url).placeholder(R.color.sticker_holder).into(viewHolder.stickerIcon);

                int currentIndex = listener.getCurrentIndex();
                // Selection is decided by the listener's current page, not by selectedPosition.
                boolean isSelected = currentIndex == position;

                viewHolder.container.setBackgroundResource(!isSelected ? android.R.color.transparent : R.drawable.dark_stroke);

                boolean premium = packageListBean.isPremium();
                viewHolder.proBadge.setVisibility(premium ? View.VISIBLE : View.GONE);

                // The selection state is captured at bind time, so clicking an icon that is
                // already selected only logs the event. Because each selection triggers
                // notifyDataSetChanged, the captured value is refreshed.
                boolean finalIsSelected = isSelected;
                viewHolder.itemView.setOnClickListener((View v) -> {
                    if(CommonUtils.isValidIndex(stickerKeys, position)) {
                        Analytics.logEvent(stickerKeys.get(position));
                    }

                    if(!finalIsSelected) {
                        // The listener moves to the page first, and the rebind then reads the new
                        // current index.
                        listener.selectPage(position);
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            // With active purchases every position, including 0, is bound as a pack icon, the same
            // way as the non-zero branch above.
            String url = "https://static-res.example/storymaker" + packageListBean.getStickerCover();
            Glide.with(context).load(url).placeholder(R.color.sticker_holder).into(viewHolder.stickerIcon);

            int currentIndex = listener.getCurrentIndex();
            boolean isSelected = currentIndex == position;

            viewHolder.container.setBackgroundResource(!isSelected ? android.R.color.transparent : R.drawable.dark_stroke);

            boolean premium = packageListBean.isPremium();
            viewHolder.proBadge.setVisibility(premium ? View.VISIBLE : View.GONE);

            boolean finalIsSelected = isSelected;
            viewHolder.itemView.setOnClickListener((View v) -> {
                if(CommonUtils.isValidIndex(stickerKeys, position)) {
                    Analytics.logEvent(stickerKeys.get(position));
                }

                if(!finalIsSelected) {
                    listener.selectPage(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        // A repeated position changes nothing and skips the notifyDataSetChanged() call.
        if(selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the background container, the cover icon and the premium badge of one menu cell.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView stickerIcon;
        public ImageView proBadge;

        public MenuViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.adapter_sticker_layout);
            stickerIcon = itemView.findViewById(R.id.adapter_sticker_menu_iv);
            proBadge = itemView.findViewById(R.id.adapter_pro_iv);
        }
    }
}
