/*
 * List of available transition styles. Each row shows a transition's image and label, and tapping
 * a row selects it through the base adapter. The selected row gets a visible border and the
 * primary text colour; the others use the normal name colour.
 */
package app.transition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.Colors;
import app.ids.Id;
import app.ids.LayoutRes;
import app.transition2.TransitionBase;

public class TransitionAdapter extends BaseTransitionAdapter<RecyclerView.ViewHolder, TransitionBase> {

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final TransitionViewHolder viewHolder = (TransitionViewHolder) holder;
    final Context context = viewHolder.itemView.getContext();

    TransitionBase transitionBase = items.get(position);
    // For a null entry the image and label are not set, so a recycled holder keeps whatever it
    // showed before.
    if (transitionBase != null) {
      viewHolder.iconView.setImageResource(transitionBase.getTitleRes());
      // The image uses getTitleRes and the label uses getIconRes, as the calls stand.
      viewHolder.titleView.setText(transitionBase.getIconRes());
    }

    // Uses the bind-time position; each selection change calls notifyDataSetChanged, so every row
    // is rebound with a current position.
    viewHolder.itemView.setOnClickListener(view -> setSelectedPosition(position, true));

    //set style
    final boolean isSelected = position == selectedPosition;
    // Style is set for both states on every bind, so recycled holders don't carry the old
    // highlight over.
    viewHolder.borderView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    viewHolder.titleView.setTextColor(isSelected ? ContextCompat.getColor(context, Colors.primary_color)
        : ContextCompat.getColor(context,
            Colors.photo_edit_video_transition_name_normal_color));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view;
    view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.adapter_transition, parent, false);

    return new TransitionViewHolder(view);
  }

  /**
   * Caches the label, image and border views of a row so binding needs no lookups.
   */
  public static class TransitionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View borderView;

    public TransitionViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(Id.name);
      iconView = (ImageView) itemView.findViewById(Id.icon);
      borderView = itemView.findViewById(Id.border);
    }
  }
}
