/*
 * Base fragment for a photo list that switches between a RecyclerView and an empty-state
 * container. onViewCreated finds both views, inflates the subclass's empty layout into the
 * container and attaches the subclass's adapter. updatePhotos then feeds data to the adapter and
 * toggles visibility. It relies on onViewCreated having run, because it dereferences both views.
 */
package app.photo.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;

import app.ui.adapter.BaseAdapter;
import app.photo.PhotoFragment;
import app.storage2.AppUtils;

import java.util.List;

public abstract class PickerFragment extends PhotoFragment {

  public PickerView view;
  public BaseAdapter adapter;
  public FrameLayout emptyLayout;
  public RecyclerView recyclerView;

  public @LayoutRes abstract int getEmptyLayoutId();

  public abstract BaseAdapter createAdapter();

  public void updatePhotos(@Nullable List<Photo> photos) {
    if (adapter != null) {
      adapter.setData(photos);
    }

    boolean empty = AppUtils.Companion.isEmpty(photos);
    // Visibility changes are posted to the UI thread so updatePhotos may be called from a
    // background thread. The fragment must still be attached to an activity when this runs.
    getActivity().runOnUiThread(() -> {
      emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
      recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    });
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = view.findViewById(R.id.recycler_view);
    emptyLayout = view.findViewById(R.id.empty_layout);

    // A layout id of 0 means no empty-state view is added to the container.
    if (getEmptyLayoutId() != 0) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT);
      // The layout is inflated without a parent, so the explicit MATCH_PARENT params below make it
      // fill the container.
      View layout = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), null);
      emptyLayout.addView(layout, layoutParams);
    }

    adapter = createAdapter();
    // A null adapter leaves the list without one; updatePhotos checks for null as well.
    if (adapter != null) {
      recyclerView.setAdapter(adapter);
    }
  }
}
