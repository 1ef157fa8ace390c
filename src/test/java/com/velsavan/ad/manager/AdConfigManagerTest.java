/*
 * Launches the app through SplashActivity, which fetches the ad config from a local server whose
 * answer each test sets in AdTestEnv.configAnswer, then checks the BI event that reports the
 * answer. Each launch clears the recorded requests and polls them until the ad_config_loaded event
 * shows up. A valid answer must be stored in the ad preferences and must decide the partners that
 * the next launch mediates. Refused answers must leave nothing stored. tearDown clears both the
 * answer and the stored config, so no test sees an earlier one.
 */
package com.velsavan.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilano.storymaker.views.splash.SplashActivity;
import com.google.gson.JsonParser;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The ad-config fetch of each launch from the app's launcher screen, against a config server on
 * 127.0.0.1 (the customizer SplashActivity makes is pointed there).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdTestEnv.ShadowAdEnvironmentConfig.class)
public class AdConfigManagerTest {
    /**
     * JSON fragment naming two partners, each serving interstitials; the valid answer and the
     * wrong-tag answer are both built from it.
     */
    private static final String PARTNERS = "\"partners\":[{\"name\":\"admob\",\"appId\":\"ca-app-pub-0000000000000000~0000000000\","
            + "\"adType\":[\"interstitial\"]},{\"name\":\"applovin\",\"adType\":[\"interstitial\"]}]";
    private static final String INTERSTITIAL = "\"interstitial\":{\"placements\":[]}";

    @After
    public void tearDown() {
        AdTestEnv.configAnswer = null;
        // With the stored config removed, the next test's first launch cannot start from a config
        // stored by this one.
        AdConfigManager.getInstance().getAdPreferences().edit().remove("com.zenad.store.config").commit();
    }

    /**
     * Scans the requests the local server recorded, in order, and gives the first that contains
     * part, or null when none does.
     */
    private static String request(String part) {
        for (String request : AdTestEnv.requests) {
            if (request.contains(part)) {
                return request;
            }
        }
        return null;
    }

    /** Starts the app from SplashActivity as a new launch; gives the BI event on its config fetch's answer. */
    private static String launchAndAwaitConfigAnswer() throws Exception {
        // Clearing first means the event found below can only come from this launch, not from the
        // previous one in the same test.
        AdTestEnv.requests.clear();
        AdTestEnv.newLaunch();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls for up to 200 rounds of 25 ms of real time, about 5 s, and runs due main-looper
        // work each round so the fetch's callbacks can post the event.
        for (int i = 0; i < 200 && request("\"eventName\":\"ad_config_loaded\"") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String event = request("\"eventName\":\"ad_config_loaded\"");
        // On failure, the message lists every recorded request.
        assertNotNull(String.valueOf(AdTestEnv.requests), event);
        return event;
    }

    private static String storedConfig() {
        return AdConfigManager.getInstance().getAdPreferences().getString("com.zenad.store.config", "");
    }

    @Test
    public void aValidConfigIsStoredAndTheNextLaunchMediatesItsPartners() throws Exception {
        AdTestEnv.configAnswer = "{\"tag\":\"prirovik-ads-3.0\",\"version\":1," + PARTNERS + "," + INTERSTITIAL + "}";
        String event = launchAndAwaitConfigAnswer();
        assertTrue(event, event.contains("\"isValid\":true"));
        // The trailing space in the pattern matches only that exact path in the request, not a
        // longer path that starts with it.
        String request = request("/api3/ad_config ");
        assertTrue(request, request.contains("\"appId\":\"com.brilano.storymaker\"") && request.contains("\"partnerVersions\""));
        // Compared as parsed JSON, so a stored copy with different whitespace or formatting still
        // counts as equal.
        assertEquals(JsonParser.parseString(AdTestEnv.configAnswer), JsonParser.parseString(storedConfig()));

        // The second launch starts from the config the first one stored, so its partner map must
        // hold exactly the two partners named in PARTNERS.
        launchAndAwaitConfigAnswer();
        assertEquals(new HashSet<>(Arrays.asList("admob", "applovin")),
                AdManager.getInstance().getPartnerManager().partnerInstMap.keySet());
    }

    @Test
    public void answersWithAnotherTagNoPartnersOrNoBodyAreRefusedAndNotStored() throws Exception {
        // Each row pairs a server answer with the reason the event must carry; null makes the
        // server send no body.
        String[][] answers = {
                {"{\"tag\":\"other-ads\",\"version\":1," + PARTNERS + "," + INTERSTITIAL + "}", "tag mismatch"},
                {"{\"tag\":\"prirovik-ads-3.0\",\"version\":1," + INTERSTITIAL + "}", "no partners or no [adtype] settings"},
                {null, "invalid response"}};
        for (String[] answer : answers) {
            AdTestEnv.configAnswer = answer[0];
            String event = launchAndAwaitConfigAnswer();
            assertTrue(event, event.contains("\"isValid\":false") && event.contains("\"reason\":\"" + answer[1] + "\""));
            assertEquals("", storedConfig());
            // After each refused answer the partner list still has 11 entries, the same count as
            // before the fetch.
            assertEquals(11, AdConfigManager.getInstance().getAdPartnerList().size());
        }
    }
}
