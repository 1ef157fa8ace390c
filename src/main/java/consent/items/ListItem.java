package consent.items;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class ListItem {
	
	public boolean enabled;
	
	// view type id per item class, keyed by the class hash code
	public static Map<Integer, Integer> typeIds = new HashMap<Integer, Integer>();
	
	/**
	 * The first instance of each class takes the next id: 0, 1, 2 in creation order. The ids stay
	 * below typeIds.size(), as getViewTypeCount needs.
	 */
	public ListItem() {
		if(!typeIds.containsKey(this.getClass().hashCode())) {
			typeIds.put(this.getClass().hashCode(),typeIds.size());
		}
	}

	
	public void onAttach(Context context, View view) {
		
	}
	
	public abstract int getLayoutId();

	public abstract void bindView(View view);
}
