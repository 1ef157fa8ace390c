/*
 * Shows the story background picker: a leading blur tile built from the user's imported image,
 * then fixed tiles, then one tile per background package. Adapter positions are offset from items
 * by the number of fixed tiles, which depends on whether BillingManager reports pro. Non-pro users
 * see blur, pro cover and color, then packages from position 3; pro users see blur and color, then
 * packages from position 2. getItemCount, getItemViewType and onBindViewHolder must agree on this
 * layout, and selectedIndex is an adapter position shared by all of them. The blur tile reports
 * actions through BackgroundOptionListener, the other tiles through the base item click listener.
 */
package app.story.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.StoryBackground;

import app.ui.adapter.BaseAdapter;
import app.ads.promo.Analytics;
import app.premium.BillingManager;
import app.ui.touch.ClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import app.util.text.format.LogMessageBuilder;
import app.storage2.AppUtils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StoryBackgroundAdapter extends BaseAdapter<StoryBackground.PackageListBean> {

    /**
     * View type of position 0, and the value onCreateViewHolder checks to pick the blur layout.
     */
    private static final int BG_LIST_TYPE_BLUR = 1;
    /**
     * View type for every other position; because it is 0, comparing selectedIndex against it
     * below tests whether the blur tile at position 0 is selected.
     */
    private static final int BG_LIST_TYPE_BG = 0;
    /**
     * Adapter position of the highlighted tile, not an index into items; it starts at 2, which is
     * the color tile for non-pro users and the first package for pro users.
     */
    public int selectedIndex = 2;
    /**
     * Path of the imported image behind the blur tile; the tile only shows it when the path is
     * non-empty and the file exists.
     */
    public String currentImagePath;
    public BackgroundOptionListener listener;
    /**
     * Analytics event names looked up by adapter position on each tile click; positions past the
     * last entry log nothing.
     */
    public final List<String> eventNames = new ArrayList<>();

    public StoryBackgroundAdapter() {
        eventNames.add("story_edit_bg_pro");
        eventNames.add("story_edit_bg_color");
        eventNames.add("story_edit_bg_food");
        eventNames.add("story_edit_bg_animal");
        eventNames.add("story_edit_bg_pattern");
        eventNames.add("story_edit_bg_chic");
        eventNames.add("story_edit_bg_school");
        eventNames.add("story_edit_bg_plants");
        eventNames.add("story_edit_bg_fruit");
        eventNames.add("story_edit_bg_japan");
        eventNames.add("story_edit_bg_geometry");
        eventNames.add("story_edit_bg_festival");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only position 0 gets the blur layout, matching getItemViewType.
        if (viewType == BG_LIST_TYPE_BLUR) {
            View view = inflater.inflate(R.layout.adapter_story_bg_blur, parent, false);
            holder = new BlurViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_story_bg, parent, false);
            holder = new BackgroundViewHolder(view);
        }
        return holder;
    }

    @Override
    public void setSelectedPosition(int index) {
        // Notifies on every call, even when the index is unchanged.
        this.selectedIndex = index;
        notifier.notifyChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        if (position == 0) {
            // An empty path and a missing file both count as having no image, which switches the
            // tile to its import state.
            boolean localImage = TextUtils.isEmpty(currentImagePath) ? false : LogMessageBuilder.fileExists(currentImagePath);
            BlurViewHolder blurHolder = (BlurViewHolder) holder;
            blurHolder.opLayout.setBackgroundResource(localImage ?
                    android.R.color.transparent : R.drawable.c7_ring);
            blurHolder.importIcon.setVisibility(localImage ? View.GONE : View.VISIBLE);
            blurHolder.deleteIcon.setVisibility(localImage ? View.VISIBLE : View.GONE);

            // Loads the image twice: once blurred with radius 12 into the preview and once
            // unmodified into the op view.
            if (localImage) {
                Glide.with(context)
                        .load(currentImagePath)
                        .apply(new RequestOptions()
                                .transform(new BlurTransformation(12)))
                        .into(blurHolder.previewImage);
                Glide.with(context)
                        .load(currentImagePath)
                        .into(blurHolder.opImage);
                blurHolder.maskImage.setVisibility(View.VISIBLE);
            } else {
                // Clears the op view so a recycled holder does not keep the previous image.
                blurHolder.previewImage.setImageResource(R.drawable.ic_blur_temp);
                blurHolder.opImage.setImageBitmap(null);
                blurHolder.maskImage.setVisibility(View.GONE);
            }

            // The black ring marks the blur tile as selected only when an image exists and
            // selectedIndex is 0.
            boolean isBlur = localImage && selectedIndex == BG_LIST_TYPE_BG;
            blurHolder.previewLayout.setBackgroundResource(
                    isBlur ? R.drawable.black_ring : android.R.color.transparent);
            blurHolder.deleteIcon.setOnClickListener(new ClickListener(v -> {
                if (listener != null) {
                    listener.onClickDelete();
                }
            }));
            blurHolder.importIcon.setOnClickListener(new ClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            }));
            blurHolder.previewImage.setOnClickListener(new ClickListener(v -> {
                // Tapping the preview while blur is already selected does nothing, and this
                // handler itself leaves selectedIndex unchanged.
                if (selectedIndex != BG_LIST_TYPE_BG && listener != null) {
                    listener.onBlurClick(currentImagePath);
                }
            }));
        } else if (!BillingManager.getInstance().isPro()) {
            BackgroundViewHolder holder2 = (BackgroundViewHolder) holder;
            StoryBackground.PackageListBean bg;
            if (position == 1) {
                holder2.coverImage.setImageResource(R.drawable.pro_cover);
                holder2.proIcon.setVisibility(View.GONE);
                holder2.newTagIcon.setVisibility(View.GONE);
            } else if (position == 2) {
                holder2.coverImage.setImageResource(R.drawable.color_cove);
                holder2.proIcon.setVisibility(View.GONE);
                holder2.newTagIcon.setVisibility(View.GONE);
            } else {
                // Non-pro offset: position 3 maps to items[0], so the last position, items.size()
                // + 2, maps to the last package.
                bg = items.get(position - 3);
                String url = LogMessageBuilder.builder("https://static-res.example/res")
                        .append(bg.getBgCover()).toString();
                // The new tag and pro badge are only set on package tiles; the fixed tiles hide
                // both.
                boolean isNewPackage = isNewPackage(bg);
                holder2.newTagIcon.setVisibility(isNewPackage ? View.VISIBLE : View.GONE);
                holder2.proIcon.setVisibility(bg.isPremium() ? View.VISIBLE : View.GONE);
                Glide.with(StoryApp.instance)
                        .load(url)
                        .placeholder(R.color.story_empty_color)
                        .into(holder2.coverImage);
            }

            boolean selected = position == selectedIndex;
            // The pro cover at position 1 is never drawn as selected, even when selectedIndex is
            // 1.
            if (selected && position != 1) {
                holder2.container.setBackgroundResource(R.drawable.dark_stroke);
            } else {
                holder2.container.setBackground(null);
            }
            holder2.itemView.setOnClickListener(new ClickListener(v -> {
                // Repeated taps on the selected tile skip the callback but still log the analytics
                // event below.
                if (selectedIndex != position) {
                    // The pro cover opens the listener without becoming the selection.
                    if (position != 1) {
                        selectedIndex = position;
                        notifier.notifyChanged();
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
                // Events use the adapter position, so with twelve names a tile at position 12 or
                // beyond logs nothing.
                if (CollectionUtils.isIndexValid(eventNames, position)) {
                    Analytics.logEvent(eventNames.get(position));
                }
            }));
        } else {
            BackgroundViewHolder holder2 = (BackgroundViewHolder) holder;
            if (position == 1) {
                holder2.coverImage.setImageResource(R.drawable.color_cove);
                holder2.proIcon.setVisibility(View.GONE);
                holder2.newTagIcon.setVisibility(View.GONE);
            } else {
                // Pro offset: position 2 maps to items[0], one less than for non-pro users because
                // there is no pro cover tile.
                StoryBackground.PackageListBean bg = items.get(position - 2);
                boolean isNewPackage = isNewPackage(bg);
                holder2.newTagIcon.setVisibility(isNewPackage ? View.VISIBLE : View.GONE);
                String url = "https://static-res.example/res" + bg.getBgCover();
                holder2.proIcon.setVisibility(bg.isPremium() ? View.VISIBLE : View.GONE);
                Glide.with(StoryApp.instance)
                        .load(url)
                        .placeholder(R.color.story_empty_color)
                        .into(holder2.coverImage);
            }

            boolean selected = position == selectedIndex;
            if (selected) {
                holder2.container.setBackgroundResource(R.drawable.dark_stroke);
            } else {
                holder2.container.setBackground(null);
            }
            // Here every tapped tile becomes the selection, the color tile included.
            holder2.itemView.setOnClickListener(new ClickListener(v -> {
                if (selectedIndex != position) {
                    selectedIndex = position;
                    notifier.notifyChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
                if (CollectionUtils.isIndexValid(eventNames, position)) {
                    Analytics.logEvent(eventNames.get(position));
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        if (BillingManager.getInstance().isPro()) {
            return items.size() + 2;// Blur and color items
        } else {
            return items.size() + 3;// Blur, pro cover and color items
        }
    }

    /**
     * Marks a package as new only for a returning user, when the package version is a substring of
     * "1.2.0" and its name is not yet stored as seen.
     */
    public boolean isNewPackage(StoryBackground.PackageListBean bgPackage) {
        if (CollectionUtils.isNewUser(StoryApp.instance)) {
            return false;
        }
        if (TextUtils.isEmpty(bgPackage.getVersion())) {
            return false;
        }
        // This tests for a substring of a fixed string, so the versions "1.2.0" and "1.2" pass
        // while "1.3.0" fails.
        if (!"1.2.0".contains(bgPackage.getVersion())) {
            return false;
        }
        Set<String> set = CollectionUtils.getStringSet(
                StoryApp.instance, "bg_package_name", null);
        // Returns true when the stored "bg_package_name" set is empty or lacks this package name.
        return CollectionUtils.isEmpty(set) || !set.contains(bgPackage.getPackageName());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BG_LIST_TYPE_BLUR;
        }
        return BG_LIST_TYPE_BG;
    }

    /**
     * Callbacks for the blur tile: delete the current image, import one, or choose the blurred
     * image by its path.
     */
    public interface BackgroundOptionListener {

        void onClickDelete();

        void onAddClick();

        void onBlurClick(String path);
    }

    /**
     * Views of the blur tile: the op views show import or delete and the unblurred image, and the
     * preview views show the blurred image and its selection ring.
     */
    public static class BlurViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout opLayout;
        public FrameLayout previewLayout;
        public ImageView deleteIcon;
        public ImageView importIcon;
        public ImageView previewImage;
        public ImageView opImage;
        public ImageView maskImage;

        public BlurViewHolder(View itemView) {
            super(itemView);

            opLayout = (FrameLayout) itemView.findViewById(R.id.bg_op_layout);
            previewLayout = (FrameLayout) itemView.findViewById(R.id.bg_preview_layout);
            deleteIcon = (ImageView) itemView.findViewById(R.id.bg_del_iv);
            importIcon = (ImageView) itemView.findViewById(R.id.bg_import_iv);
            previewImage = (ImageView) itemView.findViewById(R.id.bg_preview_iv);
            opImage = (ImageView) itemView.findViewById(R.id.bg_op_iv);
            maskImage = (ImageView) itemView.findViewById(R.id.bg_mask_iv);
        }
    }

    /**
     * Views shared by the fixed tiles and the package tiles; container carries the selection
     * stroke.
     */
    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ViewGroup container;
        public ImageView proIcon;
        public ImageView newTagIcon;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.adapter_bg_iv);
            container = (ViewGroup) itemView.findViewById(R.id.adapter_bg_layout);
            proIcon = (ImageView) itemView.findViewById(R.id.adapter_bg_pro_iv);
            newTagIcon = (ImageView) itemView.findViewById(R.id.adapter_bg_new_tag_iv);
        }
    }
}
