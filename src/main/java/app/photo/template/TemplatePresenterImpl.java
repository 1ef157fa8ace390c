/*
 * Drives the template screen. It builds a fixed menu of tag filters, filters the loaded templates
 * by the selected menu's tag, and forwards updates and red-dot state to a TemplateView. initMenus
 * must run before selectMenu, because until then the menu list is empty and every index is
 * ignored. initialize registers filterTemplates as the TemplateManager listener, so a new
 * selection is applied to the cached template at once, or after it loads.
 */
package app.photo.template;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.models.Template;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.TemplateMenu;
import com.brilano.storymaker.reddot.TemplateRedDot;

import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplatePresenterImpl implements TemplatePresenter {

  public final List<TemplateMenu> menus;

  public TemplateMenu selectedMenu;
  public TemplateView view;

  public TemplatePresenterImpl(TemplateView view) {
    this.view = view;
    menus = new ArrayList<>();
  }

  /**
   * Nothing is shown when no menu is selected, the template is null or it has no entries.
   */
  public final void filterTemplates(@Nullable Template template) {
    if (selectedMenu != null && template != null && !AppUtils.Companion
        .isEmpty(template.getTemplateList())) {
      List<TemplateListBean> list = template.getTemplateList();
      List<TemplateListBean> filtered = new ArrayList<>();
      String tagName = selectedMenu.getTagName();
      for (TemplateListBean templateListBean : list) {
        List<String> tagGroup = templateListBean.getTagName();
        // Tag "*" keeps every entry; otherwise an entry needs a non-empty tag list containing the
        // tag. Example: under "Travel", an entry tagged [Classic, Travel] is kept and an untagged
        // one is dropped.
        if (TextUtils.equals(tagName, "*") || (!AppUtils.Companion.isEmpty(tagGroup) && tagGroup
            .contains(selectedMenu.getTagName()))) {
          filtered.add(templateListBean);
        }
      }

      if (view != null) {
        view.showTemplates(filtered);
      }
    }
  }

  @Override
  public void initialize(@NonNull Context context) {
    // Replaces any listener previously set on the shared manager.
    TemplateManager.getInstance().setListener(this::filterTemplates);
  }

  @Override
  public void selectMenu(int index) {
    // Out-of-range indexes, including every index before initMenus, are ignored and leave the
    // selection unchanged.
    if (index >= 0 && index < menus.size()) {
      selectedMenu = menus.get(index);
      initialize(StoryApp.instance);
    }
  }

  @Override
  public int getHistoryCount() {
    // Opens a new HistoryDao on each call.
    return new HistoryDao(StoryApp.instance).getHistoryCount();
  }

  @Override
  public void initMenus(Context context) {
    // The "*" menu comes first and is selected below, so all templates show by default. A second
    // call appends another six menus.
    menus.add(new TemplateMenu(R.string.album_albumname, "*"));
    menus.add(new TemplateMenu(R.string.template_tagname1, "Classic"));
    menus.add(new TemplateMenu(R.string.template_tagname2, "Journal"));
    menus.add(new TemplateMenu(R.string.template_tagname3, "Vintage"));
    menus.add(new TemplateMenu(R.string.template_tagname4, "Lifestyle"));
    menus.add(new TemplateMenu(R.string.template_tagname5, "Travel"));
    selectedMenu = menus.get(0);
    if (view != null) {
      view.showMenus(menus);
    }
  }

  @Override
  public void onTemplateUpdated(@NonNull TemplateArrayBean templateArrayBean) {
    if (view != null) {
      view.showTemplate(templateArrayBean);
    }
    // The red dot is cleared only for templates flagged as new, after the view has already shown
    // the update.
    if (templateArrayBean.isNewTag()) {
      TemplateRedDot.TEMPLATE.markRead(templateArrayBean);
      if (view != null) {
        view.refreshRedDot();
      }
    }
  }
}
