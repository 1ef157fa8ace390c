/*
 * Single-constant enum used as a stateless singleton. It only reads the stored set and never
 * writes to it.
 */
package com.brilano.storymaker.reddot;

import app.core.AppGlobals;

import app.storage2.AppUtils;

import java.util.Set;

/**
 * The "new" tag on the editor's template menus: shown until the menu has been opened once in this
 * version (TemplateMenuAdapter keeps the opened names, with a "_1.2.0" suffix, under
 * "story_temp_menu").
 */
public enum StoryTemplateMenuRedDot {
    MENU;

    public boolean shouldShow(String menuName) {
        Set<String> seen = AppUtils.CollectionUtils.getStringSet(AppGlobals.application, "story_temp_menu", null);
        // No stored set means no menu has been opened, so every tag shows. For example, menu
        // "Text" is hidden once "Text_1.2.0" is stored.
        return seen == null || !seen.contains(menuName + "_1.2.0");
    }
}
