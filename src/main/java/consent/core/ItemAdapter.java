/*
 * Adapts a list of ListItem objects to an Android list view. Each item supplies its own layout and
 * binds its own views, and the view type of each row comes from the per-class ids that ListItem's
 * constructor registers in a static map.
 */
package consent.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import consent.items.ListItem;

public class ItemAdapter extends BaseAdapter {
	
	
	public List<ListItem> items;
	public Context context;
	
	


	public ItemAdapter(
			List<ListItem> items,
			Context context) {
		
		this.items = items;
		this.context = context;
		
		// Collects the distinct item classes in the list; the set is not kept after the
		// constructor.
		Set<Class<? extends ListItem>> types = new HashSet<Class<? extends ListItem>>();
		for (ListItem item : items) {
			types.add(item.getClass());          
        	
        }  
		
			
		types.size();
		
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {

		// ListItem.enabled starts false, so a row can be selected only after its item's flag has
		// been set.
		return items.get(position).enabled;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		
		return items.isEmpty();
	}

	@Override
	public int getItemViewType(int position) {
		ListItem item = items.get(position);

		// The class is always in the map, because constructing any ListItem registers it. Ids
		// follow the order in which classes were first constructed: a SectionItem built before a
		// ButtonItem gets 0 and the ButtonItem 1.
		return ListItem.typeIds.get(item.getClass().hashCode());
	}

	@Override
	public int getViewTypeCount() {
		
		// Counts every item class registered in the process so far, which can include classes that
		// are not in this list.
		return ListItem.typeIds.size();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
		ListItem item = items.get(position);
        
        // The view is inflated anew from the item's own layout id and then filled by the item.
        View view = inflater.inflate(item.getLayoutId(), parent, false);
        item.bindView(view);
        
         return view;
	}

}
