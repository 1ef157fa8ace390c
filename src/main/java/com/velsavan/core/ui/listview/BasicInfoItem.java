/*
 * A list row that shows a title and a subtitle. Its style picks which of two layouts is inflated,
 * and bindView puts the two strings into the title and subtitle text views of whichever layout was
 * used, so both layouts need both view ids.
 */
package com.velsavan.core.ui.listview;

import android.view.View;
import android.widget.TextView;

import app.consent.ui.LayoutIds;
import app.consent.ui.ViewIds;
import consent.items.ListItem;

public class BasicInfoItem extends ListItem {

    public enum BasicInfoStyle {
        ListColumn,
        SubTitle
    }

    public String title;
    public String subtitle;
    public BasicInfoStyle style;

    public BasicInfoItem(String title, String subtitle, BasicInfoStyle style) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
    }

    @Override
    public int getLayoutId() {
        if (style == BasicInfoStyle.ListColumn) {
            return LayoutIds.listitem_basicinfo;
        } else if (style == BasicInfoStyle.SubTitle) {
            return LayoutIds.listitem_basicinfo_2;
        }
        // A null style lands here and gets the list-column layout, the same as ListColumn.
        return LayoutIds.listitem_basicinfo;
    }

    @Override
    public void bindView(View view) {

        ((TextView) view.findViewById(ViewIds.title)).setText(title);
        ((TextView) view.findViewById(ViewIds.subtitle)).setText(subtitle);
    }
}
