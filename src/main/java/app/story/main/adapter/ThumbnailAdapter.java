/*
 * Shows each path in data as an image. Holders are plain ImageViews built in code and sized once
 * when created, so binding only points the view at the file.
 */
package app.story.main.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;

import java.io.File;

import app.video.extract.ThumbnailLoader;

/** The trim screen's strip: one thumbnail file per item, itemWidth wide and trim_height tall. */
public class ThumbnailAdapter extends BaseAdapter<String, ThumbnailAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width is read from the ThumbnailLoader singleton when the holder is made, so a later
        // change to itemWidth reaches only holders created after it.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ThumbnailLoader.getInstance().itemWidth,
                parent.getResources().getDimensionPixelSize(R.dimen.trim_height)));
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageURI(Uri.fromFile(new File(data.get(position))));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
