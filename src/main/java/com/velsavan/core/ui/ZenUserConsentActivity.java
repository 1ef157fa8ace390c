/*
 * Debug screen that lists the state of the shared ZenUserConsent. Each entry with an action
 * becomes a button row and the rest become plain info rows. The activity subscribes to
 * ConsentChangedEvent and rebuilds itself on every event, so actions that change the state (check,
 * reset, location change, prompt) show their result.
 */
package com.velsavan.core.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.velsavan.core.ZenUserConsent;
import com.velsavan.core.ui.listview.BasicInfoItem;

import androidx.appcompat.app.AppCompatActivity;

import app.consent.ui.ConsentCheckAction;
import app.consent.ui.ConsentManager;
import app.consent.ui.LayoutIds;
import app.consent.ui.LocationDialogAction;
import app.consent.ui.ConsentChangedEvent;
import app.consent.ui.ConsentPromptTask;
import app.consent.ui.ResetConsentAction;
import app.consent.ui.ViewIds;
import app.consent.ui.debug.InfoValue;
import consent.core.ItemAdapter;
import consent.items.ButtonItem;
import consent.items.ListItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ZenUserConsentActivity extends AppCompatActivity {

    public ListView consentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_zen_core_user_consent);

        consentList = (ListView) findViewById(ViewIds.user_consent_list);
        ZenUserConsent consent = ConsentManager.Holder.instance.userConsent;
        ArrayList<InfoValue> consentInfos = new ArrayList<>();
        // Without a context no entries are added and the list is empty. The rows below also need
        // privacyLocation to be set.
        if (consent.context != null) {
            consentInfos.add(new InfoValue("isInEU", consent.privacyLocation.isInEu() ? "Yes" : "No"));
            consentInfos.add(new InfoValue("isInUS", consent.privacyLocation.isInUs() ? "Yes" : "No"));

            consentInfos.add(new InfoValue("ChangeLocationReader", "Can change to EU | USCA for testing. (QA only)", "Change", new LocationDialogAction(consent)));
            consentInfos.add(new InfoValue("checkPrivacyStatus", "manually check privacy policy status from server.", "Check", new ConsentCheckAction(consent)));
            consentInfos.add(new InfoValue("hasGotUserConsent", "" + consent.hasUserConsent, "Clear", new ResetConsentAction(consent)));
            consentInfos.add(new InfoValue("consentedPrivacyPolicyUrl", consent.consentedPrivacyPolicyUrl));
            consentInfos.add(new InfoValue("privacyPolicyUrl", consent.privacyPolicyUrl));
            consentInfos.add(new InfoValue("promptUserConsent", "ask for user consent on GDPR or CCPA.", "Prompt", new ConsentPromptTask(consent)));
        }

        List<ListItem> items = new ArrayList<ListItem>();

        for (InfoValue info : consentInfos) {
            // A non-null listener is what makes an entry a button row.
            if (info.listener != null)
                items.add(new ButtonItem(info.title, info.subtitle, info.buttonText, info.listener, this));
            else
                items.add(new BasicInfoItem(info.title, info.subtitle, BasicInfoItem.BasicInfoStyle.SubTitle));
        }

        consentList.setAdapter(new ItemAdapter(items, this));
        // EventBus refuses to register a subscriber twice, hence the check. After recreate,
        // onDestroy unregisters the old instance and the new one registers here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A consent or location change rebuilds the screen with the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsentChanged(ConsentChangedEvent event) {
        // The MAIN thread mode delivers this on the UI thread even when the event is posted from
        // the check thread, which recreate requires.
        recreate();
    }

    @Override
    public void onDestroy() {
        // Unregistered before the activity goes away so that later events are not delivered to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
