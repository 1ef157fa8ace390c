/*
 * Defines the base for an ad network partner: it decides whether the partner may start, runs a
 * one-time start through the subclass's initialize, and tracks the outcome. init checks the
 * isInitialized and ban state, marks the partner as started, and then hands a wrapping listener to
 * initialize. That wrapper records success and elapsed seconds, and posts PartnerIsReadyMessage on
 * success. Every outcome reaches the caller's listener through invokeCompleteCallback on the UI
 * thread of the AdManager activity. Banning comes from the AdPartner record, setBanned, or a
 * per-network device and OS check, and a debug bypass can turn it off.
 */
package com.velsavan.ad.model.bo;

import android.os.Build;
import android.util.Log;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.message.PartnerIsReadyMessage;
import com.velsavan.ad.model.po.AdPartner;

import app.ad.placement.SettingsHolder;
import app.consent.ui.AdLogger;
import app.util.text.format.LogMessageBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public abstract class Partner {

    /**
     * Backing record for this partner; setBanned also writes its banned field so the record and
     * isBanned stay equal.
     */
    public AdPartner partner;
    /**
     * Set just before initialize runs and used for both usedTime calculations.
     */
    public Date initStartTime;
    /**
     * Becomes true as soon as init gets past its checks, whatever the result, so a partner that
     * fails is never started again by init.
     */
    public boolean isInitialized = false;
    public boolean isInitSucceed = false;
    /**
     * Seconds from initStartTime to the first result; it holds a whole number because the long
     * division happens before the value is stored as a float.
     */
    public float usedTime;
    public boolean isBanned;

    public Partner(AdPartner partner) {
        this.partner = partner;
        this.isBanned = partner.banned;
    }

    public abstract String getSDKVersion();

    public interface OnInitializeListener {
        void onInitialized(boolean success);
    }

    /**
     * Returning false means the start failed at once; init then reports failure itself and does
     * not wait for the listener.
     */
    public abstract boolean initialize(AdPartner partner, OnInitializeListener listener);


    /**
     * Runs the caller's listener on the UI thread of AdManager's activity, so an activity must be
     * available. Any exception the listener throws is logged and not rethrown.
     */
    private void invokeCompleteCallback(final OnInitializeListener listener, final boolean success) {
        AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) listener.onInitialized(success);
                } catch (Exception e) {
                    LogTool.e("ZAD:", e.getLocalizedMessage());
                }
            }
        });
    }

    public AdPartner getAdPartner() {
        return partner;
    }

    public int getPriority() {
        // Lowest possible priority by default; this method can be overridden.
        return Integer.MAX_VALUE;
    }

    /**
     * If the build is not production and SettingsHolder.flag is false, nothing is banned.
     * Otherwise an explicit ban wins, and failing that the device check decides.
     */
    public boolean getIsBanned() {
        //For debug use
        if (!AdManager.getInstance().isProduction() && !SettingsHolder.INSTANCE.flag) {
            return false;
        }
        if (!isBanned) {
            return isBadDevice(SettingsHolder.INSTANCE, partner.name);
        }
        return true;
    }

    // Known devices and OS versions on which the partner SDK must not be initialized
    private static boolean isBadDevice(SettingsHolder badDeviceManager, String name) {
        // Applies the same debug bypass again, because this static check can run on its own.
        if (!AdManager.isProduction() && !badDeviceManager.flag) {
            return false;
        }
        if ("admob".equals(name)) {
            // Each set below is paired with an API range. For example, with name "admob" on SDK
            // 26, a Build.DEVICE in the first set returns true. A device listed only in the SDK 19
            // set returns false on SDK 26.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 24 && sdk <= 28 && new HashSet<>(Arrays.asList(
                    "j3y17lte", "j3popeltemtr", "on5xelte", "j5y17lte", "j7velte", "j7xelte",
                    "j7y17lte", "on7xelte", "j7topeltevzw", "j7topeltespr", "jackpotlte",
                    "jackpotltecan", "a10", "gtaxlwifi", "gta2xlwifi", "gta3xlwifi", "gt58wifi",
                    "gt510wifi", "dreamlte", "dreamqltechn", "dreamqltecan", "dreamqltesq", "dream2lte",
                    "dream2qltesq", "SCV36", "starqltesq", "starlte", "star2qltesq", "SC-02K", "SCV40",
                    "crosshatch", "SH-01L", "MZW", "cedric", "j4lte", "j5xnlte", "HWMRD-M1",
                    "gtelwifiue", "j6primelte", "j4primelte", "lavender", "j6lte", "SO-01H"))
                    .contains(Build.DEVICE)) {
                return true;
            }
            if (sdk >= 24 && sdk <= 27 && new HashSet<>(Arrays.asList(
                    "gts210vewifi", "gts28vewifi", "F5121", "HS8937QC", "E6653", "h1",
                    "heroqlteatt", "E5823", "HWFIG-H", "HS8937QCs", "hero2lte", "herolte", "P00C_2",
                    "kinzie", "F8331", "gts210veltecan", "hero2qltetmo", "F5122", "zeroflte"))
                    .contains(Build.DEVICE)) {
                return true;
            }
            if (sdk == 19 && new HashSet<>(Arrays.asList(
                    "gtelwifi", "goyavewifi", "grandneove3g", "grandprimelte", "xcover3lte",
                    "heatqlte", "gtel3g", "j1pop3g", "hwG620S-L01", "OrangeFova", "T1881R", "htc_a11ul",
                    "j13g", "draconis", "goyave3g", "a3ulte", "hwY635", "kccat6", "D2303",
                    "serranovelte", "matissevewifi", "m3", "hwt1821l", "SGP611", "coreprimelte",
                    "l5320"))
                    .contains(Build.DEVICE)) {
                return true;
            }
            if (sdk >= 23 && sdk <= 25 && new HashSet<>(Arrays.asList(
                    "Blackview", "BV6000S", "magc6737m_65_n", "t10_e3c6_g", "p10_m3f4_g",
                    "BV7000_Pro", "TERRA_PAD_1004_6.0", "S60", "U16_Max", "t8_e8c1_g", "k06td_a", "M1",
                    "C_NOTE", "A9_Pro", "g15v97_kw_u8_4m", "t10_e3c5_g", "OUKITEL", "F04J", "k06ntd_a",
                    "kxd6753_65_n560", "U7_Plus"))
                    .contains(Build.DEVICE)) {
                return true;
            }
            // Logs the device only when no admob rule matched.
            Log.i("ZAD:BadDeviceManager ->", "Current device: " + Build.DEVICE);
            return false;
        }
        // Only "vungle" has a rule besides admob, which bans it below API 21; every other name
        // returns false.
        return "vungle".equals(name) && Build.VERSION.SDK_INT < 21;
    }

    public boolean getIsReadyToUse() {
        // True only after a start that was attempted and then reported success.
        return isInitialized && isInitSucceed;
    }

    public String getPartnerName() {
        return partner.name;
    }

    public void init(final OnInitializeListener listener) {
        if (isInitialized) {
            LogTool.e("ZAD:", "partner init skipped: " + getAdPartner().name + " is already initialized.");
            invokeCompleteCallback(listener, false);
            return;
        }
        if (getIsBanned()) {
            LogTool.e("ZAD:", "partner init skipped: " + getAdPartner().name + " is banned.");
            invokeCompleteCallback(listener, false);
            return;
        }
        // Set before initialize is called, so any init call made while this start is still running
        // is skipped.
        isInitialized = true;
        initStartTime = new Date();
        // The anonymous listener accepts several callbacks from the subclass. The first one
        // decides the state, and after a success any later ones are only passed along.
        if (!initialize(getAdPartner(), new OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                // Once initialized successfully, later callbacks are only forwarded
                if (Partner.this.isInitSucceed) {
                    invokeCompleteCallback(listener, success);
                    return;
                }
                Partner.this.isInitSucceed = success;
                // Whole seconds
                Partner.this.usedTime = (LogMessageBuilder.nowMillis() - initStartTime.getTime()) / 1000L;

                // Other components learn over the EventBus that this partner is usable, and only
                // after a success.
                if (success) EventBus.getDefault().post(new PartnerIsReadyMessage(Partner.this));

                AdLogger.i("ZAD:", "Partner: " + getAdPartner().name + " initialized with result: " + isInitSucceed + ", initialization used time: " + usedTime);
                invokeCompleteCallback(listener, isInitSucceed);
            }
        })) {
            // Synchronous failure path: the time is recorded and failure is reported without any
            // message being posted.
            this.usedTime = (LogMessageBuilder.nowMillis() - initStartTime.getTime()) / 1000L;
            this.isInitSucceed = false;
            AdLogger.i("ZAD:", "Partner: " + getAdPartner().name + " initialized failed.");
            invokeCompleteCallback(listener, false);
        }
    }

    public void setBanned(boolean banned) {
        // Both copies are updated so that getIsBanned and any later reader of the AdPartner see
        // the same value.
        this.isBanned = banned;
        this.partner.banned = banned;

        AdLogger.i("ZAD:", "update partner " + partner.name + " banned status: " + partner.banned);
    }
}
