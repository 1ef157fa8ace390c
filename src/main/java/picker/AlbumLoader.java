/*
 * Queries MediaStore for non-empty images or videos, newest modified first, and groups the files
 * that still exist on disk into albums. When any such file exists, the first album collects every
 * item under a name taken from resources. One further album is made per parent folder name. A map
 * keyed by album name finds the album each item joins, while the list keeps creation order, which
 * follows the newest item of each group.
 */
package picker;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;

import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumLoader {

    public static AlbumLoader instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AlbumLoader getInstance() {
        if (instance == null) {
            instance = new AlbumLoader();
        }
        return instance;
    }

    /**
     * Returns null when the query yields no cursor, and an empty list when no row names an
     * existing file.
     */
    public List<Album> loadAlbums(Context context, int type) {
        List<Album> albumList = new ArrayList<>();

        final Uri table = MediaStore.Files.getContentUri("external");
        final String[] columns = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DURATION};

        // Only rows of the chosen media type with a size above zero match; the type value is bound
        // through selectionArgs.
        final String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0";
        final String[] selectionArgs = new String[1];
        final String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        // 0: images, 1: videos
        if (type == 0) {
            selectionArgs[0] = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (type == 1) {
            selectionArgs[0] = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }

        final Cursor cursor = context.getContentResolver().query(table, columns, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            return null;
        }

        final HashMap<String, Album> albumMap = new HashMap<>();
        try {
            // An empty cursor skips the loop, and the empty list is returned.
            if (cursor.moveToFirst()) {
                final Resources resources = context.getResources();
                final String allAlbumName = resources.getString(R.string.album_albumname);

                final int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                final int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                final int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                final int durationIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);

                // Example: rows DCIM/Camera/a.jpg, Pictures/b.png and DCIM/Camera/c.jpg, in that
                // order, give albums [all: a,b,c], [Camera: a,c] and [Pictures: b], with covers a,
                // a and b.
                do {
                    final int imageId = cursor.getInt(idIndex);
                    final String imagePath = cursor.getString(pathIndex);
                    final String name = cursor.getString(nameIndex);
                    // Duration is read for both media types and passed to every Photo.
                    long duration = cursor.getLong(durationIndex);

                    final File file = new File(imagePath);
                    // Rows whose file is gone or is a directory are left out of every album.
                    if (file.exists() && file.isFile()) {
                        // The all-items album is created from the first surviving row, so it sits
                        // at index 0 and its cover is the newest file.
                        if (albumList.isEmpty()) {
                            Album album = new Album(imageId, imagePath, allAlbumName);
                            albumList.add(album);
                            albumMap.put(allAlbumName, album);
                        }

                        Photo photo = new Photo(name, imagePath, duration);

                        if (albumMap.containsKey(allAlbumName) && albumMap.get(allAlbumName) != null)
                            albumMap.get(allAlbumName).photos.add(photo);

                        // Items with no parent folder stay only in the all-items album.
                        final File parentFile = file.getParentFile();
                        if (parentFile == null)
                            continue;

                        final String dirName = parentFile.getName();
                        if (TextUtils.isEmpty(dirName))
                            continue;

                        // A folder album is created on the folder's first, and so newest, item,
                        // which becomes its cover.
                        if (!albumMap.containsKey(dirName)) {
                            final Album album = new Album(imageId, imagePath, dirName);
                            albumMap.put(dirName, album);
                            albumList.add(album);
                        }
                        if (albumMap.get(dirName) != null)
                            albumMap.get(dirName).photos.add(photo);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            AppUtils.CollectionUtils.closeQuietly(cursor);
        }
        return albumList;
    }
}
