package ui.adconfig.listitem;

import com.velsavan.ad.model.po.AdunitGroup;

import consent.items.SectionItem;

/**
 * Section header that passes only the title to SectionItem.
 */
public class AdunitGroupItem extends SectionItem {
    public AdunitGroupItem(String title, AdunitGroup adunitGroup) {
        super(title);
    }
}
