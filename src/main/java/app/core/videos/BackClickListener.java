/*
 * Joins ActivityHolder to the title bar's back listener type; all of its behaviour comes from the
 * ActivityHolder superclass.
 */
package app.core.videos;

import android.app.Activity;

import com.prirovik.videos.widgets.VideosBackColorTextTitleBar;

import video.picker.ActivityHolder;

/**
 * The videos screen's back listener: the title bar finishes the activity held here.
 */
public class BackClickListener extends ActivityHolder implements VideosBackColorTextTitleBar.BackClickListener {
    public BackClickListener(Activity activity) {
        super(activity);
    }
}
