/*
 * Lists text typefaces, each name drawn in its own font, and marks the chosen one through the text
 * view's selected state. New choices are reported through the inherited itemClickListener. Each
 * bind fits the name into a fixed width by measuring it with a TextPaint and lowering the size one
 * pixel at a time. The result is converted to sp for setTextSize.
 */
package app.ui.sticker.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TextTypeface;

import app.storage2.AppUtils.CommonUtils;
import app.ui.adapter.BaseAdapter;

public class TypefaceAdapter extends BaseAdapter<TextTypeface> {

    /**
     * Defaults to 0, so the first typeface is shown as selected before any selection call.
     */
    public int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TypefaceViewHolder viewHolder = (TypefaceViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        final TextTypeface textTypeface = items.get(position);
        viewHolder.nameText.setText(textTypeface.getTypefaceName());
        viewHolder.nameText.setTypeface(textTypeface.getTypeface(viewHolder.nameText.getContext()));
        viewHolder.nameText.setSelected(selectedPosition == position);

        // Shrink the font until the name fits into the cell
        float fontSize = 0;
        if (!TextUtils.isEmpty(textTypeface.getTypefaceName())) {
            String text = textTypeface.getTypefaceName();
            // The fitting width is 90dp converted to pixels.
            int w = CommonUtils.dpToPx(context, 90.0F);
            // The largest allowed size, in pixels, taken from a dimension resource.
            float maxFontSize = context.getResources().getDimensionPixelSize(R.dimen.font_h);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(maxFontSize);
            textPaint.setTypeface(textTypeface.getTypeface(context));
            float width = textPaint.measureText(textTypeface.getTypefaceName());
            if(width < w) {
                fontSize = maxFontSize;
            } else {
                fontSize = maxFontSize;
                // The target width is 10 px narrower than the cell. At density 3 the cell is 270
                // px, so the target is 260 px, and the size drops one pixel per pass until the
                // measured text is at most 260 px or the size reaches 0.
                width = w - 10;
                while (fontSize > 0 && textPaint.measureText(text) > width) {
                    fontSize--;
                    textPaint.setTextSize(fontSize);
                }
            }

            // Pixels are divided by scaledDensity because setTextSize(float) takes sp. For
            // example, 42 px at scaledDensity 3 gives 14 sp.
            fontSize = fontSize / scaledDensity;
        }

        // An empty name leaves fontSize at 0.
        viewHolder.nameText.setTextSize(fontSize);

        viewHolder.nameText.setOnClickListener((View v) -> {
            // Clicking the item that is already selected does nothing. Otherwise the selection is
            // stored, every row is rebound, and only then is the listener told.
            if(selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public void setSelectedPosition(int position) {
        // Unlike the click path, this always calls notifyDataSetChanged(), even when the position is unchanged.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new TypefaceViewHolder(layoutInflater.inflate(R.layout.adapter_sticker_tf, parent, false));
    }

    /**
     * Holds the single text view that shows a typeface name.
     */
    public static class TypefaceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public TypefaceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sticker_tf_tv);
        }
    }
}
