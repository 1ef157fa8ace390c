/*
 * Holds a consent entry's title, URL, optional text and an optional task to run with an Activity.
 * The two-argument constructor leaves text and callback null.
 */
package consent.core;

import android.app.Activity;

public class ConsentConfig {

    public String title;
    public String url;
    public String text;
    public ActionTask<Activity> callback;


    public ConsentConfig(String title, String url) {

        this.title = title;
        this.url = url;

    }

    public ConsentConfig(String title, String url, String text, ActionTask<Activity> cb) {

        this.title = title;
        this.url = url;
        this.text = text;
        this.callback = cb;

    }
}
