package video.picker;

import com.brilano.storymaker.R;

/**
 * Strings of the video picker.
 */
public final class StringIds {
    public static final int app_name = R.string.app_name;
}
