/*
 * Binds a ZenModule to a list row, filling in its name and version. The button's listener calls
 * showDebugView on that same module.
 */
package consent.items;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.consent.ui.LayoutIds;
import app.consent.ui.ViewIds;

import com.velsavan.core.ZenModule;

/**
 * Shows a module's name and version with a button that opens its debug view.
 */
public class ModuleItem extends ListItem {

	public ZenModule module;

	public ModuleItem(ZenModule module) {
		this.module = module;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.listitem_module;
	}

	@Override
	public void bindView(View view) {
		TextView module_title = view.findViewById(ViewIds.module_title);
		TextView module_version = view.findViewById(ViewIds.module_version);
		Button btn = view.findViewById(ViewIds.module_open_debug_view);
		
		module_title.setText(module.getModuleName());
		module_version.setText(module.getModuleVersion());
		// A new listener is attached on each bind and replaces any listener the button had before.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				module.showDebugView();
				
			}
		});
	}
	
	
	
}
