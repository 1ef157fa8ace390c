/*
 * Debug screen that starts automated ad tests from buttons and shows their progress in a scrolling
 * text view. onViewCreated binds the views, wires one button to the server config test and three
 * to cache-all tests for one ad type each, then registers the fragment on the default EventBus.
 * Progress arrives as TestEvent posts, which onTestEvent appends on the main thread, so testInfo
 * must be bound before any test posts.
 */
package app.debug.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velsavan.ad.ui.AbstractTest;
import com.velsavan.ad.ui.AdConfigTest;
import com.velsavan.ad.ui.AdTypeCacheTest;
import com.velsavan.ad.ui.event.TestEvent;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoTestFragment extends Fragment {
	

	/**
	 * Holds the test log; each cache button clears it before its run and onTestEvent appends to
	 * it.
	 */
	public TextView testInfo;
	public ScrollView scrollView;
    

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout parameters are not resolved
        // against a container.
        return inflater.inflate(LayoutResources.fragment_zen_ad_autotest, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
     

    	scrollView = (ScrollView) view.findViewById(IdResources.scroll_test_info);
        testInfo = (TextView) view.findViewById(IdResources.auto_test_info);
        
        //test config
        Button testBanPartnerByServer = (Button) view.findViewById( IdResources.test_ban_partner_by_server );
        testBanPartnerByServer.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("ZAD:", "on test ban partner by server");
				// The config test runs with no listener, and unlike the cache tests it does not
				// clear testInfo first.
				AbstractTest test = new AdConfigTest();
				test.listener = null;
				test.run();
			}
		});
        
        //interstitial test case
        Button testCacheAllInterAd = (Button) view.findViewById( IdResources.test_cache_all_inter_ad );
        testCacheAllInterAd.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				testInfo.setText("");
				// The string picks the ad type the cache test works on; the three cache buttons
				// differ only in this value.
				AbstractTest adTypeCacheTest = new AdTypeCacheTest("interstitial");
				adTypeCacheTest.run();
			}
		});
        
        //rv test case
        Button testCacheAllRvAd = (Button) view.findViewById( IdResources.test_cache_all_rv_ad );
        testCacheAllRvAd.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				testInfo.setText("");
				AbstractTest adTypeCacheTest = new AdTypeCacheTest("rewardedVideo");
				adTypeCacheTest.run();
			}
		});
        
        //banner test case
        Button testCacheAllBannerAd = (Button) view.findViewById( IdResources.test_cache_all_banner_ad );
        testCacheAllBannerAd.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				testInfo.setText("");
				AbstractTest adTypeCacheTest = new AdTypeCacheTest("banner");
				adTypeCacheTest.run();
			}
		});

        // The check avoids a second registration, which EventBus rejects with an exception, when
        // the view is created again for the same fragment.
        if(!EventBus.getDefault().isRegistered(this)) {            
        	EventBus.getDefault().register(this);
        };
        
    }

    /**
     * Writes each test's start and result into the info text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestEvent(TestEvent event) {
        // Any type other than TestStarted counts as finished: name "banner", success false and
        // message "timeout" append "banner failed: timeout".
        if (event.type == TestEvent.EventType.TestStarted) {
            testInfo.append(event.name + " started\n");
        } else {
            testInfo.append(event.name + (event.success ? " passed: " : " failed: ") + event.message + "\n");
        }
    }

}
