/*
 * Shows template menu names as selectable tabs, each with a "new" tag, and highlights the tab at
 * selectedIndex. A tap selects the tab and, if its tag was showing, records the menu in a stored
 * string set. It then notifies, calls the item click listener and logs an analytics event picked
 * by position. The static event list is shared by every instance and filled once when the class
 * loads.
 */
package app.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.reddot.StoryTemplateMenuRedDot;

import app.ui.adapter.BaseAdapter;
import app.ads.promo.Analytics;
import app.storage2.AppUtils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TemplateMenuAdapter extends BaseAdapter {
    /**
     * Indexed by tab position and holds thirteen entries; taps on position 13 or later log
     * nothing.
     */
    public static List<String> eventNames = new ArrayList<>();
    /**
     * Adapter position of the highlighted tab; it starts at 0, so the first tab is highlighted
     * before any tap.
     */
    public int selectedIndex;

    static {
        eventNames.add("story_edit_template_pack_minimal");
        eventNames.add("story_edit_template_pack_symmetrical");
        eventNames.add("story_edit_template_pack_mood");
        eventNames.add("story_edit_template_pack_film");
        eventNames.add("story_edit_template_pack_paper");
        eventNames.add("story_edit_template_pack_snapshot");
        eventNames.add("story_edit_template_pack_attitude");
        eventNames.add("story_edit_template_pack_seperate");
        eventNames.add("story_edit_template_pack_memory");
        eventNames.add("story_edit_template_pack_layered");
        eventNames.add("story_edit_template_pack_artistic");
        eventNames.add("story_edit_template_pack_digital");
        eventNames.add("story_edit_template_pack_journey");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder holder2 = (MenuViewHolder) holder;
        final TemplateListBean menuBean = (TemplateListBean) items.get(position);
        Context context = holder2.itemView.getContext();
        // The visible name comes from a resource looked up by the template's local name, not from
        // the bean's text directly.
        String name = CollectionUtils.getStringByName(context, menuBean.getTemplateLocalName());
        holder2.nameText.setText(name);
        // Selection is shown through the text view's selected state, so the layout decides how it
        // looks.
        holder2.nameText.setSelected(selectedIndex == position);
        final boolean newMenu = StoryTemplateMenuRedDot.MENU.shouldShow(menuBean.getTemplateLocalName());
        // INVISIBLE rather than GONE keeps the tag's space, so names do not shift when the tag
        // appears or disappears.
        holder2.newTagIcon.setVisibility(newMenu ? View.VISIBLE : View.INVISIBLE);
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current tab skips the state change and callback but still logs the
                // event below.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    // newMenu is captured at bind time, so the seen marker is written only if the
                    // tag was showing when this row was last bound.
                    if (newMenu) {
                        // Remember the menu as seen so its new tag is hidden afterwards.
                        Set<String> set = CollectionUtils.getStringSet(StoryApp.instance, "story_temp_menu", null);
                        if (set == null) {
                            // With nothing stored yet, a fresh set starts the list of seen menus.
                            set = new HashSet<>();
                        }
                        // Stored as the local name plus "_1.2.0"; for example, a menu named foo is
                        // stored as foo_1.2.0.
                        set.add(menuBean.getTemplateLocalName() + "_1.2.0");
                        CollectionUtils.putStringSet(StoryApp.instance, "story_temp_menu", set);
                    }
                    notifier.notifyChanged();
                    if (itemClickListener != null) {
                        // Passes the holder's item view captured at bind time rather than the
                        // clicked view.
                        itemClickListener.onItemClick(holder2.itemView, position);
                    }
                }
                if (CollectionUtils.isIndexValid(eventNames, position)) {
                    Analytics.logEvent(eventNames.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_story_template_menu, parent, false);
        return new MenuViewHolder(view);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView newTagIcon;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.menu_name_tv);
            newTagIcon = (ImageView) itemView.findViewById(R.id.menu_new_tag_iv);
        }
    }
}
