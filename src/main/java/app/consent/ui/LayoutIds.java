/*
 * Layout ids for the consent, core debug, notch and cross-promotion screens and their list rows,
 * to pass to setContentView or an inflater.
 */
package app.consent.ui;

import com.brilano.storymaker.R;

/**
 * The layouts of the consent, core debug, partner list and cross-promotion screens.
 */
public final class LayoutIds {
    public static final int activity_cross_promote = R.layout.activity_cross_promote;
    public static final int activity_zen_core_debug = R.layout.activity_zen_core_debug;
    public static final int activity_zen_core_notch = R.layout.activity_zen_core_notch;
    public static final int activity_zen_core_user_consent = R.layout.activity_zen_core_user_consent;
    /**
     * Row layouts for the partner list and for the debug lists' info, button, module and section
     * rows.
     */
    public static final int item_partner = R.layout.item_partner;
    public static final int listitem_basicinfo = R.layout.listitem_basicinfo;
    public static final int listitem_basicinfo_2 = R.layout.listitem_basicinfo_2;
    public static final int listitem_button = R.layout.listitem_button;
    public static final int listitem_module = R.layout.listitem_module;
    public static final int listitem_section = R.layout.listitem_section;
}
