package history;

import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.models.story.Story;

/**
 * Store typed to Story, constructed from a HistoryDao.
 */
public class HistoryStore extends e.n.d.t.a<Story> {
  public HistoryStore(HistoryDao dao) {}
}
