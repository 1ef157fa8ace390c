/*
 * Picker presenter contract: album selection, mode, clearing and title.
 */
package app.photo.picker;

import ads.BasePresenter;

public interface PickerView extends BasePresenter {

  void setSelectedIndex(int index);

  void setMode(int mode);

  void clear();

  CharSequence getTitle();
}
