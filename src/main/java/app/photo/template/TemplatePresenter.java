package app.photo.template;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brilano.storymaker.models.TemplateArrayBean;

import ads.BasePresenter;

/**
 * Presenter for the template screen; selectMenu takes an index into the list given to showMenus,
 * and invalid indexes are ignored.
 */
public interface TemplatePresenter extends BasePresenter {

  /**
   * Init menus
   * @param context context
   */
  void initMenus(Context context);

  /**
   * Select menu
   * @param index menu index
   */
  void selectMenu(int index);

  /**
   * get history count
   * @return count
   */
  int getHistoryCount();

  /**
   * when template updated
   * @param templateArrayBean updated template
   */
  void onTemplateUpdated(@NonNull TemplateArrayBean templateArrayBean);
}
