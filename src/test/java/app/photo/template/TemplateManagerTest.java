/*
 * Loads the templates shipped with the app through TemplateManager, waiting for the background
 * load while idling the main looper. It then checks the index by version and tag, and the
 * presenter's menu filtering. The presenter gets a view that records only the lists passed to
 * showTemplates, so each filterTemplates call should add one entry to shown.
 */
package app.photo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.TemplateMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    @Test
    public void shippedTemplatesAreIndexedByVersionAndFilteredByTheChosenTag() throws Exception {
        TemplateManager manager = new TemplateManager();
        manager.loadTemplate(RuntimeEnvironment.getApplication());
        // Up to 300 rounds of 10 ms; a non-null manager.template is taken as the sign that loading
        // finished.
        for (int i = 0; i < 300 && manager.template == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(manager.template);
        List<String> names = Arrays.asList("classic", "journal", "vintage", "lifestyle", "travel");
        assertEquals(names, manager.versionTemplates.get("1.2.0"));
        assertEquals(names, manager.versionTemplates.get("1.2.0-DEBUG"));
        assertEquals(Arrays.asList("Travel"), manager.versionTags.get("1.2.0"));

        List<List<TemplateListBean>> shown = new ArrayList<>();
        TemplatePresenterImpl presenter = new TemplatePresenterImpl(new TemplateView() {
            @Override public void showTemplate(TemplateArrayBean templateArrayBean) { }
            @Override public void showTemplates(List<TemplateListBean> templateListBeans) { shown.add(templateListBeans); }
            @Override public void showMenus(List<TemplateMenu> menus) { }
            @Override public void refreshRedDot() { }
            @Override public void setPresenter(BasePresenter presenter) { }
        });
        presenter.initMenus(RuntimeEnvironment.getApplication());
        presenter.filterTemplates(manager.template);
        // Menu 3 is expected to narrow the five templates to one, Vintage; 99 below is out of
        // range.
        presenter.selectMenu(3);
        presenter.filterTemplates(manager.template);
        presenter.selectMenu(99);
        presenter.filterTemplates(manager.template);

        // shown holds three lists: the unfiltered five, then the result for menu 3, then the
        // result after the out-of-range index.
        assertEquals(5, shown.get(0).size());
        assertEquals(1, shown.get(1).size());
        assertEquals("Vintage", shown.get(1).get(0).getName());
        // An index out of range keeps the selection.
        assertEquals("Vintage", shown.get(shown.size() - 1).get(0).getName());
    }
}
