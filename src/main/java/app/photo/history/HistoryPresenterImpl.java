/*
 * Deletes history rows and reloads the saved stories for a HistoryView. deleteHistory removes the
 * row by id, starts a reload through initialize, then deletes the story's cached file. initialize
 * queries the HISTORY table on a new thread, parses each row's JSON content into a Story and
 * passes the list to the view. So showHistories is called off the main thread, with a null list
 * when the database handle is null.
 */
package app.photo.history;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.models.History;
import com.brilano.storymaker.models.story.Story;

import history.HistoryStore;
import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterImpl implements HistoryPresenter {

  public HistoryView view;

  public HistoryPresenterImpl(HistoryView view) {
    this.view = view;
  }

  @Override
  public void deleteHistory(@Nullable History history) {
    if (history != null) {
      // remove from db
      HistoryDao historyDao = new HistoryDao(StoryApp.instance);
      int id = history.getId();
      if (historyDao.database != null) {
        String[] args = {Integer.toString(id)};
        // The row is matched by id. With a null database handle nothing is removed, but the reload
        // and the cache deletion still run.
        historyDao.database.delete("HISTORY", "id=?", args);
      }
      // reload
      initialize(StoryApp.instance);
      // remove cached
      if (history.getStory() != null) {
        // This runs right after the reload thread starts, so the file deletion and the background
        // query proceed independently.
        String cachedPath = history.getStory().getCachedPath();
        File cached = new File(cachedPath);
        if (cached.exists()) {
          cached.delete();
        }
      }
    }
  }

  @Override
  public void initialize(@NonNull Context context) {
    new Thread(() -> {
      HistoryDao historyDao = new HistoryDao(context);
      String[] columns = {"id", "content", "date"};
      Cursor cursor = historyDao.database == null ? null
          : historyDao.database.query("HISTORY", columns, null, null, null, null,
          "date(date) desc, time(date) desc", null);
      List<History> histories = null;
      if (cursor != null) {
        histories = new ArrayList<>();
        try {
          while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String json = cursor
                .getString(cursor.getColumnIndex("content"));
            Story story = new Gson().fromJson(json, new HistoryStore(historyDao).getType());
            histories.add(new History(id, story));
          }
        } catch (Throwable e) {
          AppUtils.Companion.closeQuietly(cursor);
          throw e;
        }
      }
      AppUtils.Companion.closeQuietly(cursor);

      if (view != null) {
        view.showHistories(histories);
      }
    }).start();
  }
}
