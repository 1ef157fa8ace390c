/*
 * Debug screen that lists ad partner, device, core-debug and extra debug items in a ListView and
 * forwards each tap to the tapped item. onViewCreated sets the title, builds the list and wires
 * the click handler. onStart registers the fragment on the default EventBus and, on each start
 * after the first, rebuilds the items into the existing adapter; onStop unregisters it. buildItems
 * replaces configItems on each call, and the click handler reads configItems by position, so rows
 * and items match because the adapter gets that same list.
 */
package app.debug.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsavan.ad.AdManager;
import com.velsavan.core.ui.ZenCoreDebugActivity;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;
import ui.adconfig.listitem.AdPartnersItem;
import ui.adconfig.listitem.DeviceItem;
import consent.core.ActionTask;
import consent.core.ItemAdapter;
import consent.items.ButtonItem;
import consent.items.ListItem;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConfigFragment extends Fragment {

	/**
	 * Lets onStart skip the rebuild on the first start, when onViewCreated has just built the
	 * list.
	 */
	public boolean firstStart = true;
	public ListView configList;
	public ItemAdapter adapter;
	public List<ListItem> configItems;
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }     

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
    }    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_zen_ad_config, null);
    }  

    @Override
    public void onDestroy() {
        super.onDestroy();
    }    

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }     

    @Override
    public void onDetach() {
        super.onDetach();
    }   

    @Override
    public void onPause() {
        super.onPause();
    }     

    @Override
    public void onResume() {
        super.onResume();
    }    

    @Override
    public void onStart() {
        super.onStart();
        // Any exception from register is swallowed, so a failed registration leaves the screen
        // working without events.
        try{
            EventBus.getDefault().register(this);
        }catch(Exception e){}

        // The list is built in onViewCreated; rebuild it on every later start.
        if (this.firstStart) {
            this.firstStart = false;
        } else {
            // Rebuilding creates new item objects, so any state held in the old items is dropped.
            adapter.items = this.buildItems();
            adapter.notifyDataSetChanged();
        }
    }   

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from unregister is ignored, so onStop always completes.
        try{
        	EventBus.getDefault().unregister(this);
        }catch( Exception e ){}
    }     

    public List<ListItem> buildItems() {
        // A new list on each call, so configItems is always the list the adapter was last given.
        configItems = new ArrayList<>();
        configItems.add(new AdPartnersItem());

        configItems.add(new DeviceItem());

        ActionTask goToDebugCore = new ActionTask() {
			
			@Override
			public Object call(Object param) throws Exception {
				Activity activity = (Activity) param;
				// getActivity() is read when the button's task runs, not when the item is built,
				// so it uses the fragment's current activity.
				Intent i = new Intent(getActivity(), ZenCoreDebugActivity.class );
				getActivity().startActivity(i);
				return null;
			}
		};
        configItems.add(new ButtonItem("Core Menu", "Core Debug View", "Open", goToDebugCore, getActivity()));
        // Extra debug items come after the three fixed ones, so rows 0 to 2 are always partners,
        // device and the core menu.
        configItems.addAll(AppUtils.CollectionUtils.getDebugItems(false));

        return configItems;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
        ((TextView) getView().findViewById(IdResources.ad_config_title)).setText(
                String.format("Debug Config View: %s - %s", "0.8.6", AdManager.getInstance().getChannel()));

        configList = (ListView) getView().findViewById(IdResources.config_items);
        // The adapter and configItems share the list returned here, which the click handler relies
        // on.
        adapter = new ItemAdapter(buildItems(), getContext());
        configList.setAdapter(adapter);

        configList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The position indexes configItems directly, matching the adapter rows because
                // both refer to one list.
                Log.i("ZAD:", LogMessageBuilder.buildStringIntString("itemclicked:", position, ":").append(configItems.get(position).toString()).toString());
                configItems.get(position).onAttach(getContext(), view);
            }

        });
	}
    
}
