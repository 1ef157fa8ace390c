/*
 * Single-constant enum used as a singleton around one stored string set of opened template ids.
 * needShow scans a group for a template tagged new whose id is missing from that set. markRead
 * adds the id and also clears the template's in-memory new tag, so both the stored set and the
 * flag hide the dot.
 */
package com.brilano.storymaker.reddot;

import app.core.AppGlobals;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;

import app.storage2.AppUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The red dot on templates marked new: shown until the template has been opened once; the ids of
 * opened templates are kept in the preferences.
 */
public enum TemplateRedDot {
    TEMPLATE;

    private static final String KEY = "template_red_dot_read";

    /** Whether the group holds a new template not opened yet. */
    public boolean needShow(TemplateListBean templateList) {
        // A null group or a group without templates never shows the dot.
        if (templateList == null || templateList.getTemplateArray() == null) {
            return false;
        }
        Set<String> read = AppUtils.CollectionUtils.getStringSet(AppGlobals.application, KEY, null);
        for (TemplateArrayBean template : templateList.getTemplateArray()) {
            // A template not tagged new never shows the dot, whether or not its id is stored.
            if (template.isNewTag() && (read == null || !read.contains(template.getTemplateId()))) {
                return true;
            }
        }
        return false;
    }

    public void markRead(TemplateArrayBean template) {
        // The stored ids are copied into a new set and the whole set is written back, rather than
        // the returned set being changed. Marking an id a second time leaves the set unchanged.
        Set<String> read = new HashSet<>();
        Set<String> saved = AppUtils.CollectionUtils.getStringSet(AppGlobals.application, KEY, null);
        if (saved != null) {
            read.addAll(saved);
        }
        read.add(template.getTemplateId());
        template.setNewTag(false);
        AppUtils.CollectionUtils.putStringSet(AppGlobals.application, KEY, read);
    }
}
