/*
 * Style ids for the consent screens' theme and policy dialog.
 */
package app.consent.ui;

import com.brilano.storymaker.R;

/**
 * The styles of the consent dialogs.
 */
public final class StyleIds {
    public static final int AppTheme2 = R.style.AppTheme2;
    public static final int MaterialAlertDialog_Policy = R.style.MaterialAlertDialog_Policy;
}
