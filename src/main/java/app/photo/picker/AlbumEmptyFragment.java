/*
 * Picker base whose empty state shows the album placeholder layout.
 */
package app.photo.picker;

import com.brilano.storymaker.R;

public abstract class AlbumEmptyFragment extends PickerFragment {

  @Override
  public int getEmptyLayoutId() {
    return R.layout.empty_album;
  }
}
