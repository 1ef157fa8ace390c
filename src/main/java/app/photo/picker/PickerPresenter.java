/*
 * Keeps the albums for the current mode and a selected album index per mode, and pushes them to a
 * PickerListView. setMode clears the list and reloads it from AlbumLoader with type 0 or 1, then
 * shows the albums. initialize shows the photos of the selected album for the current mode, or
 * null for an invalid index. setSelectedIndex stores the index in that mode's slot and asks the
 * view to refresh. The two indexes are kept separately and never reset, so switching modes
 * restores each mode's last selection.
 */
package app.photo.picker;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.AppGlobals;
import com.brilano.storymaker.base.image.picker.Photo;

import picker.Album;
import picker.AlbumLoader;
import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PickerPresenter<T extends PickerListView> implements PickerView {

  /**
   * A final list reused across modes. setMode clears it before each load, so it never mixes the
   * results of the two load types.
   */
  public final List<Album> albums;

  public T view;
  /**
   * 0 loads albums with type 0; any other value loads them with type 1.
   */
  public int mode;
  // selected album index while mode is 0
  public int firstTabIndex;
  // selected album index for any other mode
  public int secondTabIndex;

  @Override
  public void setSelectedIndex(int index) {
    if (mode == 0) {
      firstTabIndex = index;
    } else {
      secondTabIndex = index;
    }
    if (view != null) {
      view.refresh();
    }
  }

  public PickerPresenter(T view) {
    this.view = view;
    albums = new ArrayList<>();
  }

  @Override
  public void initialize(@NonNull Context context) {
    if (mode == 0) {
      // An index rejected here, such as one kept from an earlier, longer album list, makes the
      // view receive null instead of photos.
      if (AppUtils.Companion.isValidIndex(albums, firstTabIndex)) {
        List<Photo> photos = albums.get(firstTabIndex).photos;
        if (view != null) {
          view.showPhotos(photos);
        }
      } else {
        if (view != null) {
          view.showPhotos(null);
        }
      }
    } else {
      if (AppUtils.Companion.isValidIndex(albums, secondTabIndex)) {
        List<Photo> photos = albums.get(secondTabIndex).photos;
        if (view != null) {
          view.showPhotos(photos);
        }
      } else {
        if (view != null) {
          view.showPhotos(null);
        }
      }
    }
  }

  @Override
  public void setMode(int type) {
    mode = type;

    // The application context is used, so loading does not depend on a view's context.
    Context context = AppGlobals.application;
    // The list is cleared before loading, so an empty load leaves albums empty and getTitle
    // returns null.
    albums.clear();
    if (mode == 0) {
      List<Album> photoAlbums = AlbumLoader.getInstance().loadAlbums(context, 0);

      if (!AppUtils.Companion.isEmpty(photoAlbums)) {
        albums.addAll(photoAlbums);
        if (view != null) {
          view.showAlbums(photoAlbums);
        }
      } else {
        if (view != null) {
          view.showAlbums(null);
        }
      }
    } else {
      List<Album> videoAlbums = AlbumLoader.getInstance().loadAlbums(context, 1);

      if (!AppUtils.Companion.isEmpty(videoAlbums)) {
        albums.addAll(videoAlbums);
        if (view != null) {
          view.showAlbums(videoAlbums);
        }
      } else {
        if (view != null) {
          view.showAlbums(null);
        }
      }
    }
  }

  @Override
  public CharSequence getTitle() {
    // Returns null when no albums are loaded or when the current mode's index is not valid for the
    // list.
    if (!AppUtils.Companion.isEmpty(albums)) {
      if (mode == 0) {
        if (AppUtils.Companion.isValidIndex(albums, firstTabIndex)) {
          return albums.get(firstTabIndex).name;
        }
      } else {
        if (AppUtils.Companion.isValidIndex(albums, secondTabIndex)) {
          return albums.get(secondTabIndex).name;
        }
      }
    }
    return null;
  }

  @Override
  public void clear() {

  }
}
