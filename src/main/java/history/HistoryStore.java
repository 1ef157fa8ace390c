/*
 * Gson TypeToken capturing the Story type; its constructor accepts a HistoryDao without storing
 * it.
 */
package history;

import com.google.gson.reflect.TypeToken;
import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.models.story.Story;

public class HistoryStore extends TypeToken<Story> {
  public HistoryStore(HistoryDao dao) {}
}
