/*
 * Photo strip for the transition editor: each row shows a photo loaded with Glide. If
 * TransitionRepository holds a transition at the same index, the row also shows that transition's
 * image as an overlay, taking the transition between that photo and the next. Tapping a row
 * selects it through the base adapter, and the mask overlay marks the selected row.
 */
package app.transition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.Id;
import app.ids.LayoutRes;
import app.transition2.TransitionBase;
import com.bumptech.glide.Glide;
import com.prirovik.zenutilis.Photo;

import java.util.List;

public class PhotoTransitionAdapter extends BaseTransitionAdapter<RecyclerView.ViewHolder, Photo> {

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
    Photo photo = items.get(position);

    Glide.with(viewHolder.photoView.getContext())
        .load(photo.getPath())
        .into(viewHolder.photoView);

    //set transition
    boolean isSelected = position == selectedPosition;
    // Highlights the second-to-last row as well when the last photo is selected. Example: with 5
    // photos and selectedPosition 4, row 3 shows its mask.
    if (items.size() > 1
        && position == items.size() - 2 && selectedPosition == items.size() - 1) {
      isSelected = true;
    }

    List<TransitionBase> transitions = TransitionRepository.getInstance().transitions;

    // Transitions are looked up by photo index, so the repository list may be shorter than the
    // photo list or hold nulls.
    if (transitions != null && position < transitions.size() && transitions.get(position) != null) {
      viewHolder.transitionLayout.setVisibility(View.VISIBLE);
      TransitionBase transitionBase = transitions.get(position);
      viewHolder.iconView.setImageResource(transitionBase.getTitleRes());
      viewHolder.maskView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    } else {
      // INVISIBLE rather than GONE keeps the overlay's space, so rows with and without a
      // transition keep the same layout.
      viewHolder.transitionLayout.setVisibility(View.INVISIBLE);
    }

    // Captures the bind-time position; it stays correct because every change here goes through
    // notifyDataSetChanged, which rebinds all rows.
    viewHolder.itemView.setOnClickListener(view -> setSelectedPosition(position, true));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view;
    view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.adapter_transition_photo, parent, false);

    return new PhotoViewHolder(view);
  }

  /**
   * Caches the row's photo, transition image, mask and overlay container views, so binding does no
   * findViewById lookups.
   */
  public static class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView photoView;

    public ImageView iconView;

    public View maskView;

    public RelativeLayout transitionLayout;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      photoView = (ImageView) itemView.findViewById(Id.photo_iv);
      iconView = (ImageView) itemView.findViewById(Id.transition_iv);
      maskView = itemView.findViewById(Id.mask_v);
      transitionLayout = (RelativeLayout) itemView.findViewById(Id.transition_layout);
    }
  }
}
