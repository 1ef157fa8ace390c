package video.picker;

import com.brilano.storymaker.R;

/**
 * Folder icons shown in the picker's headers.
 */
public final class Icons {
    public static final int app_header_icon = R.drawable.app_header_icon;
    public static final int share_whatsapp = R.drawable.share_whatsapp;
    public static final int share_instagram = R.drawable.share_instagram;
    public static final int other_header_icon = R.drawable.other_header_icon;
}
