package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.age.AdEnvironmentConfig;
import app.ad.placement.BannerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerV2ManagerTest {

    private static boolean hasAdView(View view) {
        if (view instanceof AdView) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasAdView(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Job 4: showBanner puts the AdMob banner of the "banner2" config on screen and tells the listener; hideBanner takes it back (height 0), as does the end of its activity. */
    @Test
    public void showBannerShowsTheAdmobBannerAndTellsItsHeight() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        AdManager manager = AdManager.getInstance();
        manager.init(activity, false, new AdEnvironmentConfig());
        final List<Integer> heights = new ArrayList<>();
        manager.addBannerListener(new AdBannerListener() {
            @Override
            public void onAdHeightChanged(int height) {
                heights.add(height);
            }
        });

        manager.showBanner(0, manager.getActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(BannerRegistry.instance.bannerView instanceof BannerV2Manager);
        assertEquals(1, heights.size());
        assertTrue(manager.isBannerShowing());
        assertEquals(50f, manager.getBannerHeight(), 0f);
        assertTrue(hasAdView(manager.getActivity().findViewById(android.R.id.content)));

        manager.hideBanner();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(0), heights.get(heights.size() - 1));

        manager.showBanner(0, activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(manager.isBannerShowing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isBannerShowing());
        assertEquals(Integer.valueOf(0), heights.get(heights.size() - 1));
    }
}
