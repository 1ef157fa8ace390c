/*
 * Presenter contract for the history screen: the base presenter calls plus deleting one entry,
 * which may be null.
 */
package app.photo.history;

import androidx.annotation.Nullable;

import com.brilano.storymaker.models.History;

import ads.BasePresenter;

public interface HistoryPresenter extends BasePresenter {

  /**
   * 删除历史记录
   * @param history 要删除的历史记录
   */
  void deleteHistory(@Nullable History history);
}
