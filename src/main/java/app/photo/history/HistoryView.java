/*
 * View contract for the history screen, bound to a HistoryPresenter, that receives the loaded
 * history list, which may be null.
 */
package app.photo.history;

import com.brilano.storymaker.models.History;

import ads.BasePresenter2;

import java.util.List;

public interface HistoryView extends BasePresenter2<HistoryPresenter> {

  /**
   * Show histories
   * @param histories histories
   */
  void showHistories(List<History> histories);
}
