/*
 * Scans the device's MediaStore for videos on a background AsyncTask and feeds the playable ones
 * into this observable list while the scan runs. load starts one task only if none is held, and
 * reset cancels it and forgets it so the next load scans again. The scan groups files by parent
 * folder name and keeps only readable, non-empty .mp4 files that the media library reports as
 * supported. Each kept item is numbered with its group index in duration. Each kept item goes
 * through onProgressUpdate, which rewrites items and notifies observers, and onPostExecute finally
 * sets the full list and clears active. doInBackground reads the context, so release must not come
 * before a load that is still to run.
 */
package com.prirovik.videos.models;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import app.common.core.settings.Preferences;
import app.data.list.ObservableList;
import video.picker.Icons;
import video.picker.StringIds;
import video.picker.model.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class LocalVideosSource extends ObservableList<Item> {

    public Context context;
    public LoadVideosTask loadTask;

    public LocalVideosSource(Context context) {
        this.context = context;
    }

    @Override
    public void load() {
        // A finished task stays in loadTask, so later calls do nothing until reset clears it.
        if (loadTask == null) {
            loadTask = new LoadVideosTask();
            // Each load gets its own new single-thread executor.
            loadTask.executeOnExecutor(Executors.newSingleThreadExecutor());
        }
    }

    @Override
    public void reset() {
        if (loadTask != null) {
            // A cancelled AsyncTask does not reach onPostExecute, so this task will not clear
            // active or set the final list.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void release() {
        // Drops the screen's context, so a closed picker is not kept alive by its source.
        context = null;
    }

    /**
     * The Integer parameters are not read, progress is one Item at a time, and the result is the
     * list built up in videos.
     */
    public class LoadVideosTask extends AsyncTask<Integer, Item, List<Item>> {

        /**
         * Filled on the main thread by onProgressUpdate; doInBackground returns this same list
         * object.
         */
        public List<Item> videos = new ArrayList<>();

        @Override
        public List<Item> doInBackground(Integer... params) {
            Context context = LocalVideosSource.this.context;

            HashMap<String, ArrayList<Item>> videoList = new HashMap<>();
            ArrayList<String> albumNames = new ArrayList<String>();
            // The label from preferences names the app's own folder, and the app_name string is
            // the fallback when it is empty.
            String appName = Preferences.getInstance().label;
            if (TextUtils.isEmpty(appName)) {
                appName = context.getString(StringIds.app_name);
            }
            // Seeding the app's folder and Camera puts them first in albumNames, so their groups
            // come before any other folder even when they fill up later.
            videoList.put(appName, new ArrayList<Item>());
            videoList.put("Camera", new ArrayList<Item>());
            albumNames.add(appName);
            albumNames.add("Camera");

            String[] mCursorCols = new String[]{
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED
            };
            Cursor mVideoCursor = null;
            try {
                ContentResolver mContentResolver = context.getContentResolver();

                // Rows come newest first by date added, which sets the order within each group and
                // the order in which new folders are first met.
                mVideoCursor = mContentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        mCursorCols, null,
                        null, "date_added DESC");
                if (mVideoCursor != null) {
                    while (mVideoCursor.moveToNext()) {
                        String path = mVideoCursor.getString(mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        File file = new File(path);
                        // Files that are missing, unreadable or zero bytes are skipped.
                        if (!file.exists() || !file.canRead() || file.length() <= 0) {
                            continue;
                        }
                        Item oD = new Item();
                        oD.path = path;
                        // The parent folder's name is the group key, so
                        // /storage/emulated/0/DCIM/Camera/a.mp4 joins the "Camera" group.
                        String filename = file.getParentFile().getName();

                        ArrayList<Item> imlist = videoList.get(filename);
                        // The first file from a new folder appends the folder name, so folders are
                        // ordered by their newest video.
                        if (imlist == null) {
                            imlist = new ArrayList<Item>();
                            videoList.put(filename, imlist);
                            albumNames.add(filename);
                        }
                        imlist.add(oD);
                        // The icon is chosen by folder name, and folders not named here get the
                        // generic icon.
                        if (TextUtils.equals(appName, filename)) {
                            oD.icon = Icons.app_header_icon;
                        } else if (TextUtils.equals("WhatsApp Video", filename)) {
                            oD.icon = Icons.share_whatsapp;
                        } else if (TextUtils.equals("Instagram", filename)) {
                            oD.icon = Icons.share_instagram;
                        } else {
                            oD.icon = Icons.other_header_icon;
                        }
                        oD.name = filename;
                    }
                }
            } catch (Exception e) {
                // An exception ends the scan, but files gathered before it are still grouped and
                // published.
                e.printStackTrace();
            } finally {
                if (mVideoCursor != null) {
                    mVideoCursor.close();
                }
            }

            // Groups follow albumNames order, not HashMap order.
            List<ArrayList<Item>> groups = new ArrayList<>();
            for (int i = 0; i < albumNames.size(); i++) {
                ArrayList<Item> bm = videoList.get(albumNames.get(i));
                if (bm == null) {
                    continue;
                }
                groups.add(bm);
            }

            // Only .mp4 files the media library can play are published, numbered by folder group
            int index = -1;
            // index starts at -1 and moves up only on a group's first supported file, so groups
            // that are empty or have no playable files get no number; if Camera has none and a
            // folder X has two, both of X's items get 0.
            for (ArrayList<Item> list : groups) {
                if (list.size() == 0) {
                    continue;
                }
                boolean firstIndex = true;
                for (Item item : list) {
                    boolean supported = false;
                    String path = item.path;
                    int ext_index = path.lastIndexOf('.');
                    // The extension check ignores case, so "clip.MP4" passes, while "clip.mov" and
                    // paths with no dot are skipped.
                    if (ext_index >= 0 && ".mp4".equalsIgnoreCase(path.substring(ext_index))) {
                        // Each candidate file is probed with a new MediaApi instance.
                        MediaInfo info = new MediaApi().getMediaInfo(path);
                        if (info != null && info.isSupportVideo()) {
                            supported = true;
                        }
                    }

                    if (supported) {
                        if (firstIndex) {
                            firstIndex = false;
                            ++index;
                        }
                        item.duration = index;
                        publishProgress(item);
                    }
                }
            }
            return videos;
        }

        @Override
        public void onPostExecute(List<Item> localVideoItems) {
            super.onPostExecute(localVideoItems);

            // active is cleared before setItems replaces the list contents.
            LocalVideosSource.this.active = false;
            setItems(localVideoItems);
        }

        @Override
        public void onProgressUpdate(Item... values) {
            super.onProgressUpdate(values);

            // Each update rewrites items with every video received so far and then notifies, so
            // observers see the list grow during the scan.
            videos.addAll(Arrays.asList(values));

            LocalVideosSource.this.items.clear();
            LocalVideosSource.this.items.addAll(videos);

            notifyChanged();
        }
    }
}
