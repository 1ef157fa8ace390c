/*
 * A list row with a title, a detail line and a button. One constructor takes a ready click
 * listener. The other wraps an ActionTask that runs with an Activity, and it gives the button a
 * default label when none is supplied.
 */
package consent.items;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.consent.ui.AdLogger;
import app.consent.ui.LayoutIds;
import app.consent.ui.ViewIds;
import consent.core.ActionTask;

public class ButtonItem extends ListItem {
	
    public View.OnClickListener clickListener;
    public String buttonText;
    public String title;
    public String detail;
  
    public ButtonItem(String buttonText, View.OnClickListener clickListener) {
      this.buttonText = buttonText;
      this.clickListener = clickListener;
    }
    
    public ButtonItem(String title, String detail, String buttonText, final ActionTask<Activity> callback, final Activity activity) {
    	
    	// A null or empty label falls back to "Action".
    	if (buttonText != null && !buttonText.isEmpty()) {
    		this.buttonText = buttonText;    		
    	} else {
    		this.buttonText = "Action";
    	}
    	
    	this.title = title;
    	this.detail = detail;
    	
    	// Without a callback, clickListener stays null and bindView leaves the button without a
    	// listener.
    	if (callback != null) {
    		this.clickListener = new View.OnClickListener() {
            	@Override
            	public void onClick(View v) {
            		if (callback != null) {
            			try {
							callback.call(activity);
						} catch (Exception e) {
							AdLogger.e("ZEN:", e.getLocalizedMessage());
						}
            		}
            	}   		
        	};
    	}
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.listitem_button;
    }

    @Override
    public void bindView(View view) {

    	// The inflated listitem_button layout must contain views under title, detail and button,
    	// because each one is used without a null check.
    	TextView title_text = view.findViewById(ViewIds.title);
    	TextView detail_text = view.findViewById(ViewIds.detail);
        Button button = view.findViewById(ViewIds.button);
        
        title_text.setText(this.title);
        detail_text.setText(this.detail);

        button.setText(buttonText);
        if (clickListener != null) {
        	button.setOnClickListener(clickListener);
        }
        
    }

}
