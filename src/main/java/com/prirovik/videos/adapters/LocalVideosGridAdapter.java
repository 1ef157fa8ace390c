/*
 * Shows the video items as a grid of thumbnails under sticky section headers. The header id is the
 * group number held in each item's duration field, and the header view shows that item's icon and
 * name. getView loads each cell's image from the item's file path with Glide into a cell of fixed
 * height. The items list is public and assigned from outside. getCount treats null as empty, but
 * the other methods assume the list is set and the position is in range.
 */
package com.prirovik.videos.adapters;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import video.picker.DimenIds;
import video.picker.DrawableIds;
import video.picker.LayoutIds;
import video.picker.ViewIds;
import video.picker.model.Item;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.util.List;

public class LocalVideosGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Pixel height for every cell, computed once from the display width when the adapter is built.
     */
    public int itemHeight;

    public List<Item> items;

    public LocalVideosGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        Point stats = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(stats);
        // Leaves three margins and splits the rest between two cells, so the height matches one
        // cell's width; for a 1080 px wide display and a 16 px margin, (1080 - 48) / 2 = 516 px,
        // with integer division dropping any remainder.
        itemHeight = (stats.x - context.getResources().getDimensionPixelOffset(DimenIds.my_video_grid_margin) * 3) / 2;
    }

    // Items of the same folder share one header id
    @Override
    public long getHeaderId(int i) {
        // The value is the group number that LocalVideosSource writes into duration, not a time
        // length, so a new header starts wherever this number changes between neighbouring items.
        return items.get(i).duration;
    }

    // Header view showing the folder icon and name
    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderHolder holder;
        // A fresh header gets its holder stored as the view tag, so a recycled header skips the
        // findViewById lookups.
        if (view == null) {
            view = inflater.inflate(LayoutIds.local_videos_header, viewGroup, false);
            holder = new HeaderHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder)view.getTag();
        }
        Item item = items.get(i);
        // A null item leaves the recycled header showing whatever icon and name it had before.
        if (holder != null && item != null) {
            holder.icon.setImageResource(item.icon);
            holder.name.setText(item.name);
        }
        return view;
    }

    public int getCount() {
        // Null means no list has been assigned yet, and the grid shows nothing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The position is used as the id, so ids do not follow an item when the list changes.
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GridItemHolder gridItemHolder;
        if (view == null) {
            view = inflater.inflate(LayoutIds.my_videos_grid_item, viewGroup, false);
            // The height is set only when the view is first inflated, and recycled cells keep it.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = itemHeight;
            view.setLayoutParams(lp);

            gridItemHolder = new GridItemHolder(view);
            view.setTag(gridItemHolder);
        } else {
            gridItemHolder = (GridItemHolder) view.getTag();
        }

        Item item = items.get(i);
        // Cycles through the eight backgrounds by position, so position 10 gets 10 % 8 = 2, the
        // third colour.
        gridItemHolder.image.setBackgroundResource(bgColors[i % bgColors.length]);
        // Clearing the image first stops a recycled cell from showing its previous thumbnail while
        // the new one loads, letting the background colour show through.
        gridItemHolder.image.setImageResource(android.R.color.transparent);
        // Loads from the item's file path and fades the image in over 300 ms.
        Glide.with(context)
                .asDrawable()
                .load(Uri.fromFile(new File(item.path)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(gridItemHolder.image);

        return view;
    }

    public int[] bgColors = new int[]{
        DrawableIds.main_video_item_bg_color_one,
        DrawableIds.main_video_item_bg_color_two,
        DrawableIds.main_video_item_bg_color_three,
        DrawableIds.main_video_item_bg_color_four,
        DrawableIds.main_video_item_bg_color_five,
        DrawableIds.main_video_item_bg_color_six,
        DrawableIds.main_video_item_bg_color_seven,
        DrawableIds.main_video_item_bg_color_eight
    };

    /**
     * Caches the cell's image view so recycled cells avoid another lookup.
     */
    public class GridItemHolder {
        public ImageView image;
        public GridItemHolder(View view) {
            image = (ImageView) view.findViewById(ViewIds.image);
        }
    }

    public class HeaderHolder {
        public ImageView icon;
        public TextView  name;

        public HeaderHolder(View view) {
            icon = (ImageView) view.findViewById(ViewIds.icon);
            name = (TextView) view.findViewById(ViewIds.name);
        }
    }
}
