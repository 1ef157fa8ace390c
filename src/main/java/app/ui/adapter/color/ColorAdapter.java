/*
 * Lays out a palette from AppUtils.getColors as rows of seven swatches, tracking the chosen color
 * in BaseAdapter's selectedPosition. The expanded flag switches between a plain grid and one whose
 * first slot is a forbid icon, which shifts every later color one slot right. setExpanded flips
 * the flag and refreshes all rows. Every swatch goes through bindColorSwatch, which highlights,
 * hides or wires clicks. A selection change notifies the whole list so the old highlight clears.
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

/**
 * Colors in rows of 7. When expanded, a forbid icon comes first and holds selection -1. Otherwise
 * selectedPosition is the index of the selected color.
 */
public class ColorAdapter extends BaseAdapter {

    public final int[] colors = AppUtils.getColors();
    public boolean expanded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        // Collapsed row r shows colors 7r to 7r+6; for example, row 2 covers colors 14 to 20.
        if (!expanded) {
            int i = position * 7;
            //非展开状态，R.layout.adapter_color已经只显示7种颜色
            bindColorSwatch(colorHolder.swatch1, i);
            bindColorSwatch(colorHolder.swatch2, i + 1);
            bindColorSwatch(colorHolder.swatch3, i + 2);
            bindColorSwatch(colorHolder.swatch4, i + 3);
            bindColorSwatch(colorHolder.swatch5, i + 4);
            bindColorSwatch(colorHolder.swatch6, i + 5);
            bindColorSwatch(colorHolder.swatch7, i + 6);
            // Holders are reused across modes, so the forbid icon is hidden and its expanded-mode
            // handler is replaced with the shared no-op listener.
            colorHolder.forbidIcon.setVisibility(View.GONE);
            colorHolder.forbidIcon.setOnClickListener(EmptyClickListener.INSTANCE);
        } else {
            int i = position * 7;
            // Expanded row 0 hides swatch1 to make room for the icon and shows colors 0 to 5. Any
            // later row r starts one color back, at 7r-1, so row 1 covers colors 6 to 12.
            if (i == 0) {
                colorHolder.forbidIcon.setVisibility(View.VISIBLE);
                colorHolder.swatch1.setVisibility(View.GONE);
                int currUseColor = selectedPosition;
                colorHolder.forbidIcon.setBackgroundResource(currUseColor == -1 ? R.drawable.dark_oval : android
                        .R.color.transparent);
                bindColorSwatch(colorHolder.swatch2, i);
                bindColorSwatch(colorHolder.swatch3, i + 1);
                bindColorSwatch(colorHolder.swatch4, i + 2);
                bindColorSwatch(colorHolder.swatch5, i + 3);
                bindColorSwatch(colorHolder.swatch6, i + 4);
                bindColorSwatch(colorHolder.swatch7, i + 5);
                // Choosing the icon sets selection -1 and reports -1 to the listener; a further
                // tap while already at -1 does nothing.
                colorHolder.forbidIcon.setOnClickListener(it -> {
                    if (selectedPosition != -1) {
                        selectedPosition = -1;
                        ColorAdapter.this.notifier.notifyChanged();
                        if ((itemClickListener != null)) {
                            itemClickListener.onItemClick(it, -1);
                        }
                    }
                });
            } else {
                // swatch1 may have been set GONE when this holder last served row 0;
                // bindColorSwatch resets it to VISIBLE or INVISIBLE.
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
    }

    @Override
    public int getItemCount() {
        // Expanded needs one extra slot for the icon, so rows are ceil((n+1)/7): 20 colors give
        // 27/7 = 3 rows and 21 colors give 28/7 = 4. Collapsed is ceil(n/7): 20 colors give 26/7 =
        // 3 rows.
        if (expanded) {
            //展开状态
            return (colors.length + 7) / 7;
        } else {
            return (colors.length + 6) / 7;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                                                      int viewType) {
        return new ColorViewHolder(layoutInflater.inflate(R.layout.adapter_color, parent, false));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifier.notifyChanged();
    }

    public final void bindColorSwatch(final BackgroundColorView swatch, final int i) {
        // Out-of-range indexes fill the last row's spare slots. INVISIBLE keeps their space so the
        // columns stay aligned, and the listener is dropped so a recycled swatch cannot report a
        // stale color.
        if ((i >= 0 && i < colors.length)) {
            swatch.setVisibility(View.VISIBLE);
            swatch.setInnerColor(colors[i]);
            swatch.setSelected(i == selectedPosition);
            swatch.setOnClickListener(it -> {
                // Tapping the already selected color is ignored. Otherwise every row is refreshed
                // so the previous swatch loses its highlight.
                if (selectedPosition != i) {
                    selectedPosition = i;
                    notifier.notifyChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(it, i);
                    }
                }
            });
        } else {
            swatch.setVisibility(View.INVISIBLE);
            swatch.setOnClickListener(null);
        }
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public BackgroundColorView swatch1;
        public BackgroundColorView swatch2;
        public BackgroundColorView swatch3;
        public BackgroundColorView swatch4;
        public BackgroundColorView swatch5;
        public BackgroundColorView swatch6;
        public BackgroundColorView swatch7;
        public ImageView forbidIcon;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch1 = itemView.findViewById(R.id.color1);
            swatch2 = itemView.findViewById(R.id.color2);
            swatch3 = itemView.findViewById(R.id.color3);
            swatch4 = itemView.findViewById(R.id.color4);
            swatch5 = itemView.findViewById(R.id.color5);
            swatch6 = itemView.findViewById(R.id.color6);
            swatch7 = itemView.findViewById(R.id.color7);
            forbidIcon = itemView.findViewById(R.id.color_forbid_iv);
        }
    }
}
