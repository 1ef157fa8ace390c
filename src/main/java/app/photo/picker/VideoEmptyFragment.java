package app.photo.picker;

import com.brilano.storymaker.R;

/**
 * Picker page whose empty state shows the empty_video layout.
 */
public abstract class VideoEmptyFragment extends PickerFragment {

  @Override
  public int getEmptyLayoutId() {
    return R.layout.empty_video;
  }
}
