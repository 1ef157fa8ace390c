/*
 * Draws the same seven-per-row palette as ColorAdapter, but always with the forbid icon in the
 * first slot. Selections are stored one higher than color indexes. bindColorSwatch converts
 * between the two numberings, while the item click listener still receives raw color indexes, and
 * -1 for the icon. A color change refreshes the whole list so that only one swatch stays
 * highlighted.
 */
package app.ui.adapter.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.BackgroundColorView;

import app.storage2.AppUtils;
import app.ui.adapter.BaseAdapter;
import app.ui.touch.ClickListener;

/**
 * Always-expanded color grid. selectedPosition 0 means the forbid icon, and color i is stored as i + 1.
 */
public class ColorAdapterBase extends BaseAdapter {

    public final int[] colors = AppUtils.getColors();
    /**
     * Used only for row arithmetic; the binding code itself names exactly seven swatch slots per
     * row.
     */
    private static final int NUMS_PER_LINE = 7;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SimpleColorViewHolder colorHolder = (SimpleColorViewHolder) holder;
        int i = position * NUMS_PER_LINE;

        // Row 0 hides swatch1 to make room for the icon and shows colors 0 to 5; the icon gets its
        // dark oval when the selection is 0.
        if (i == 0) {
            colorHolder.forbidIcon.setVisibility(View.VISIBLE);
            colorHolder.swatch1.setVisibility(View.GONE);
            int currUseColor = selectedPosition;
            colorHolder.forbidIcon.setBackgroundResource(
                    currUseColor == 0 ? R.drawable.dark_oval : android.R.color.transparent);
            bindColorSwatch(colorHolder.swatch2, i);
            bindColorSwatch(colorHolder.swatch3, i + 1);
            bindColorSwatch(colorHolder.swatch4, i + 2);
            bindColorSwatch(colorHolder.swatch5, i + 3);
            bindColorSwatch(colorHolder.swatch6, i + 4);
            bindColorSwatch(colorHolder.swatch7, i + 5);
            // Sets selection 0 on every tap, even when it is already 0, and reports -1, the same
            // value ColorAdapter reports for its icon.
            colorHolder.forbidIcon.setOnClickListener(it -> {
                selectedPosition = 0;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(it, -1);
                }
            });
        } else {
            // Row r from 1 on covers colors 7r-1 to 7r+5, so row 2 shows colors 13 to 19. swatch1
            // is rebound here because it may still be GONE from serving row 0.
            bindColorSwatch(colorHolder.swatch1, i - 1);
            bindColorSwatch(colorHolder.swatch2, i);
            bindColorSwatch(colorHolder.swatch3, i + 1);
            bindColorSwatch(colorHolder.swatch4, i + 2);
            bindColorSwatch(colorHolder.swatch5, i + 3);
            bindColorSwatch(colorHolder.swatch6, i + 4);
            bindColorSwatch(colorHolder.swatch7, i + 5);
            colorHolder.forbidIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One slot goes to the icon, so rows are ceil((n+1)/7); 13 colors plus the icon need
        // (13+7)/7 = 2 rows.
        return (colors.length + NUMS_PER_LINE) / NUMS_PER_LINE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                                                      int viewType) {
        return new SimpleColorViewHolder(layoutInflater.inflate(R.layout.adapter_color, parent, false));
    }

    // selection 0 belongs to the forbid icon, so color i is selected as i + 1
    public final void bindColorSwatch(final BackgroundColorView swatch, final int i) {
        if (i >= 0 && i < colors.length) {
            swatch.setVisibility(View.VISIBLE);
            swatch.setInnerColor(colors[i]);
            // Compares with selectedPosition - 1 because of the +1 offset. Selection 0 therefore highlights
            // no swatch.
            swatch.setSelected(i == selectedPosition - 1);
            swatch.setOnClickListener(new ClickListener(it -> {
                // For example, tapping color 4 stores 5 and redraws all rows, so the swatch whose
                // index equals 5 - 1 is highlighted; it then reports 4 to the listener.
                if (selectedPosition != i + 1) {
                    selectedPosition = i + 1;
                    notifier.notifyChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(it, i);
                    }
                }
            }));
        } else {
            // Unused slots at the end stay INVISIBLE so the columns keep their places. They also
            // lose their listener, so they cannot report an index.
            swatch.setVisibility(View.INVISIBLE);
            swatch.setOnClickListener(null);
        }
    }

    public static class SimpleColorViewHolder extends RecyclerView.ViewHolder {

        public BackgroundColorView swatch1;
        public BackgroundColorView swatch2;
        public BackgroundColorView swatch3;
        public BackgroundColorView swatch4;
        public BackgroundColorView swatch5;
        public BackgroundColorView swatch6;
        public BackgroundColorView swatch7;
        public ImageView forbidIcon;

        public SimpleColorViewHolder(View itemView) {
            super(itemView);
            swatch1 = itemView.findViewById(R.id.color1);
            swatch2 = itemView.findViewById(R.id.color2);
            swatch3 = itemView.findViewById(R.id.color3);
            swatch4 = itemView.findViewById(R.id.color4);
            swatch5 = itemView.findViewById(R.id.color5);
            swatch6 = itemView.findViewById(R.id.color6);
            swatch7 = itemView.findViewById(R.id.color7);

            forbidIcon = itemView.findViewById(R.id.color_forbid_iv);
            // The icon image is set once per holder, so every recycled row keeps it.
            forbidIcon.setImageResource(R.drawable.ic_colorful);
        }
    }

}
