/*
 * Checks that the resources built for the app reach Robolectric and that ids used in code as plain
 * numbers still name the intended resources.
 */
package com.brilano.storymaker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources that aapt builds reach Robolectric, and the ids the code holds as numbers keep their values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void numericIdsNameTheSameResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The numeric constant must resolve to the resource entry with this name.
        assertEquals("close_iv", res.getResourceEntryName(app.ids.Id.close_iv));
        assertEquals("birthday_button_ok", res.getResourceEntryName(app.ad.init.IdResources.birthday_button_ok));
        // This copy of the id must equal the generated R value.
        assertEquals(R.id.module_list, app.consent.ui.ViewIds.module_list);
        assertEquals("Story Maker", res.getString(R.string.app_name));
    }
}
