/*
 * View contract for a picker screen: loading state, photos, albums (either may be null) and a
 * refresh hook.
 */
package app.photo.picker;

import androidx.annotation.Nullable;

import com.brilano.storymaker.base.image.picker.Photo;

import ads.BasePresenter2;
import picker.Album;

import java.util.List;

public interface PickerListView<T extends PickerView> extends BasePresenter2<T> {

  void showLoading();

  void showPhotos(@Nullable List<Photo> photos);

  void showAlbums(@Nullable List<Album> albums);

  void refresh();
}
