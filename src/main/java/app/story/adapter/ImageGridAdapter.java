/*
 * Lays out a flat list of image paths as rows of seven in a RecyclerView, with at most one image
 * selected at a time. Each row position covers items 7·row through 7·row+6. bindImage resolves one
 * flat index, then shows or hides its view and installs the click handler. The selection is a flat
 * item index, read when binding to draw the mask and written when clicking. Each change of
 * selection goes through the base notifier.
 */
package app.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.BgImageView;

import app.ui.adapter.BaseAdapter;
import app.storage2.AppUtils.CollectionUtils;
import app.util.text.format.LogMessageBuilder;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Flat index into items, not a row position; -1 means nothing is selected, so no image is
     * masked.
     */
    public int selectedPosition = -1;
    public boolean premium;

    // Each row shows seven images.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageRowViewHolder holder2 = (ImageRowViewHolder) holder;
        bindImage(holder2.firstImage, 7 * position);
        bindImage(holder2.secondImage, 7 * position + 1);
        bindImage(holder2.thirdImage, 7 * position + 2);
        bindImage(holder2.fourthImage, 7 * position + 3);
        bindImage(holder2.fifthImage, 7 * position + 4);
        bindImage(holder2.sixthImage, 7 * position + 5);
        bindImage(holder2.seventhImage, 7 * position + 6);
    }

    @Override
    public int getItemCount() {
        // Rounds up so a partial last row still appears: 15 items give (15 + 6) / 7 = 3 rows, and
        // 0 items give 0 rows.
        return (items.size() + 6) / 7;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // Only notifies when the value changes, so selecting the same index again causes no
        // refresh.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifier.notifyChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_story_img, parent, false);
        return new ImageRowViewHolder(itemView);
    }

    public final void bindImage(BgImageView imageView, final int position) {
        // Indices past the end occur in the last partial row; with 15 items, row 2 binds indices
        // 14 to 20, and only 14 is valid.
        if (CollectionUtils.isIndexValid(items, position)) {
            final String path = (String) items.get(position);
            imageView.setVisibility(View.VISIBLE);
            imageView.setUrl((String) items.get(position));
            // Masks only the image whose flat index equals the current selection.
            imageView.setMasked(selectedPosition == position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image can only be chosen once its file is available locally.
                    if (!LogMessageBuilder.fileExists(CollectionUtils.getLocalPath(path))) {
                        CollectionUtils.showTextToast("Loading");
                        return;
                    }
                    // Clicking the image that is already selected does nothing, so the item click
                    // listener fires once per change of selection.
                    if (position != selectedPosition) {
                        selectedPosition = position;
                        notifier.notifyChanged();
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
        } else {
            // Rows are recycled, so an unused slot must be hidden and lose its old click handler;
            // otherwise it would keep acting on a previous index.
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
        }
    }

    public static class ImageRowViewHolder extends RecyclerView.ViewHolder {

        public BgImageView firstImage;
        public BgImageView secondImage;
        public BgImageView thirdImage;
        public BgImageView fourthImage;
        public BgImageView fifthImage;
        public BgImageView sixthImage;
        public BgImageView seventhImage;

        public ImageRowViewHolder(View itemView) {
            super(itemView);
            firstImage = (BgImageView) itemView.findViewById(R.id.image1);
            secondImage = (BgImageView) itemView.findViewById(R.id.image2);
            thirdImage = (BgImageView) itemView.findViewById(R.id.image3);
            fourthImage = (BgImageView) itemView.findViewById(R.id.image4);
            fifthImage = (BgImageView) itemView.findViewById(R.id.image5);
            sixthImage = (BgImageView) itemView.findViewById(R.id.image6);
            seventhImage = (BgImageView) itemView.findViewById(R.id.image7);
        }
    }
}
