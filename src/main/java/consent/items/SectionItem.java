/*
 * Holds one title string and writes it into the section_title view of the listitem_section layout.
 */
package consent.items;

import android.view.View;
import android.widget.TextView;

import app.consent.ui.LayoutIds;
import app.consent.ui.ViewIds;

/**
 * Section title row in the item list.
 */
public class SectionItem extends ListItem {

	public String title;

	public SectionItem(String section_name) {
		title = section_name;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.listitem_section;
	}

	@Override
	public void bindView(View view) {
		TextView section_title = view.findViewById(ViewIds.section_title);
		
		section_title.setText(title);
	}
	
	
	
}
