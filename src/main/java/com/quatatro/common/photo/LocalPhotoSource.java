/*
 * Loads the device's images from the MediaStore on a background thread and publishes them to
 * observers of this ObservableList on the main thread. load() starts one worker thread. The worker
 * queries image rows, newest first, and keeps each path whose file and parent directory both
 * exist. It then hands the finished list to setItems through a main-looper Handler. The worker
 * reads the context field, so that field must hold a usable Context before load() is called.
 */
package com.quatatro.common.photo;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prirovik.zenutilis.Photo;

import app.logging.ErrorLogger;
import app.data.list.ObservableList;
import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalPhotoSource extends ObservableList<Photo> {
    public Context context;
    public Thread loadThread;

    public LocalPhotoSource(final Context context) {
        this.context = context;
    }

    @Override
    public void load() {
        // Only the first call starts a thread. Nothing here resets loadThread, so later calls do
        // nothing and each instance loads its list once.
        if (loadThread == null) {
            // The Handler is bound to the main looper whatever thread calls load(), so the result
            // is always delivered on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            loadThread = new Thread() {
                @Override
                public void run() {
                    Context queryContext = context;
                    final List<Photo> list = new ArrayList<>();
                    //add local photo
                    Cursor cursor = null;
                    try {
                        // Requests the DATA and MIME_TYPE columns for rows whose MIME type
                        // contains "image", sorted by DATE_ADDED descending; the list keeps that
                        // newest-first order.
                        cursor = queryContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                                MediaStore.Images.Media.MIME_TYPE + " like ?",
                                new String[] {"%image%"},
                                MediaStore.Images.Media.DATE_ADDED + " DESC");
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                File file = new File(path);
                                // Skips rows whose file no longer exists on disk, such as a photo
                                // that was deleted but is still indexed.
                                if (!file.exists()) {
                                    continue;
                                }
                                File parentFile = file.getParentFile();
                                if (parentFile != null && parentFile.exists()) {
                                    String parentName = parentFile.getName();
                                    Photo photo = new Photo();
                                    photo.path = path;
                                    // originalPath gets only the parent directory's name, not a
                                    // path. For example, /sdcard/DCIM/Camera/a.jpg gives "Camera".
                                    photo.originalPath = parentName;
                                    // In PveMode every photo also gets colorKey -1 and
                                    // exifOrientation 0.
                                    if (AppUtils.Mode.isPveMode()) {
                                        photo.colorKey = -1;
                                        photo.exifOrientation = 0;
                                    }
                                    list.add(photo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure is logged and the photos gathered before it are still posted
                        // below, so a query error gives a shorter or empty list instead of no
                        // update at all.
                        ErrorLogger.log(e);
                    } finally {
                        // The cursor is closed in finally so it is released on both the normal
                        // path and the exception path.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // active is cleared before setItems runs, and both happen on the main
                            // thread after the worker has finished building the list.
                            active = false;
                            setItems(list);
                        }
                    });
                }
            };
            loadThread.start();
        }
    }
}
