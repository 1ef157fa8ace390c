/*
 * Gathers layout ids from the app's R class in one class, for the ad debug, placement and birthday
 * screens and their list rows. Each value is a resource id to pass to an inflater or
 * setContentView, not a view.
 */
package app.ad.init;

import com.brilano.storymaker.R;

/**
 * The layouts of the ad debug and age-gate screens.
 */
public final class LayoutResources {
    public static final int activity_birthday_selector = R.layout.activity_birthday_selector;
    public static final int activity_block_partner = R.layout.activity_block_partner;
    public static final int activity_user_birthday_selector_dialog = R.layout.activity_user_birthday_selector_dialog;
    public static final int activity_zen_ad_config_placement = R.layout.activity_zen_ad_config_placement;
    public static final int activity_zen_ad_debug = R.layout.activity_zen_ad_debug;
    public static final int activity_zen_ad_runtime_placement = R.layout.activity_zen_ad_runtime_placement;
    /**
     * Fragment layouts, inflated in a fragment's onCreateView.
     */
    public static final int fragment_zen_ad_autotest = R.layout.fragment_zen_ad_autotest;
    public static final int fragment_zen_ad_config = R.layout.fragment_zen_ad_config;
    /**
     * Row layouts for the debug lists, one per item kind.
     */
    public static final int listitem_adinstance = R.layout.listitem_adinstance;
    public static final int listitem_adpartners = R.layout.listitem_adpartners;
    public static final int listitem_adplacement = R.layout.listitem_adplacement;
    public static final int listitem_adtype = R.layout.listitem_adtype;
    public static final int listitem_adunit = R.layout.listitem_adunit;
    public static final int listitem_baddevicemgr = R.layout.listitem_baddevicemgr;
    public static final int listitem_showbutton = R.layout.listitem_showbutton;
    public static final int listitem_switchbutton = R.layout.listitem_switchbutton;
    /**
     * Item view for spinner entries.
     */
    public static final int spinner_text = R.layout.spinner_text;
}
