package app.photo.template;

import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.TemplateMenu;

import ads.BasePresenter2;

import java.util.List;

/**
 * View side of the template screen; showTemplates receives the tag-filtered list, showTemplate one
 * updated entry before its red dot is cleared.
 */
public interface TemplateView extends BasePresenter2<TemplatePresenter> {

  /**
   * show template
   * @param templateArrayBean updated template
   */
  void showTemplate(TemplateArrayBean templateArrayBean);

  /**
   * show templates
   * @param templateListBeans templates
   */
  void showTemplates(List<TemplateListBean> templateListBeans);

  /**
   * show menus
   * @param menus menus
   */
  void showMenus(List<TemplateMenu> menus);

  /**
   * refresh red dot
   */
  void refreshRedDot();
}
