package mintegral.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import ad.listener.AdCallbackAdapter;
import app.core.SdkContext;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MintegralAdLoaderTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private Context appContext;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().mainActivity = activity;
        appContext = SdkContext.getInstance().appContext;
        SdkContext.getInstance().appContext = null;
    }

    @After
    public void tearDown() {
        SdkContext.getInstance().appContext = appContext;
    }

    private MintegralInterstitialInstance instance(String unitId) {
        Adunit adunit = new Adunit();
        adunit.partner = "mintegral";
        adunit.id = unitId;
        return (MintegralInterstitialInstance) new MintegralPartnerAdapter().createInterstitial(adunit,
                (AdInstanceListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdInstanceListener.class},
                        (proxy, method, args) -> events.add(method.getName())), null);
    }

    /** The adapter hands each SDK event to its listener's instance: a close without the reward, a click, a failed open or load. */
    @Test
    public void theAdapterHandsTheSdksEventsToTheListenersInstance() {
        MintegralInterstitialInstance instance = instance("u9");
        AdCallbackAdapter adapter = new AdCallbackAdapter(new MintegralAdListener(instance));

        adapter.onAdLoadSucceed("u9");
        adapter.onVideoStart("u9");
        adapter.onAdOpened();
        adapter.onAdClicked(true, "u9");
        adapter.onAdClosed(true, "coins", 1f);
        adapter.onAdOpenFailed("gone");
        adapter.onAdLoadFailed("no fill");
        new AdCallbackAdapter(null).onAdLoadSucceed("u9");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[onAdLoadSucceed, onAdOpened, onAdClicked, onAdClosed, onAdOpenFailed, onAdLoadFailed]",
                events.toString());
    }
}
