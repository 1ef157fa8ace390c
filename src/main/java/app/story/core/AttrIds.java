/*
 * The editor widgets' styleable attribute arrays from R are exposed here under fields of the same
 * names. Each field refers to R's own array, not a copy, so its element order matches R's index
 * constants.
 */
package app.story.core;

import com.brilano.storymaker.R;

/**
 * The attribute sets that the editor's widgets read (res/values/attrs_editor.xml).
 */
public final class AttrIds {
    public static final int[] CarouselRecyclerView = R.styleable.CarouselRecyclerView;
    public static final int[] CircleProgressView = R.styleable.CircleProgressView;
    public static final int[] MusicTrimView = R.styleable.MusicTrimView;
    public static final int[] RatioFrameLayout = R.styleable.RatioFrameLayout;
    public static final int[] SettingsMenu = R.styleable.SettingsMenu;
    public static final int[] ShareMenu = R.styleable.ShareMenu;
    public static final int[] StoryMenu = R.styleable.StoryMenu;
    public static final int[] WebViewIndicator = R.styleable.WebViewIndicator;

    private AttrIds() {
    }
}
