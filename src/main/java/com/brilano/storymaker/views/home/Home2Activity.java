/*
 * Reuses the template browser as a picker that returns a result instead of opening the editor. It
 * is started for a result and forces the close-button layout after the parent's setup.
 * showTemplate puts the chosen template under the template extra, sets RESULT_OK and leaves with
 * the top exit animation.
 */
package com.brilano.storymaker.views.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateArrayBean;

public class Home2Activity extends HomeActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, Home2Activity.class);
        activity.startActivityForResult(intent, 0x1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateNavButtons(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.exit_from_top);
    }

    @Override
    public void showTemplate(TemplateArrayBean templateArrayBean) {
        Intent intent = new Intent();
        intent.putExtra("template", (Parcelable) templateArrayBean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
