/*
 * Copies two layout ids from R into constants of its own; the private constructor stops
 * instantiation.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * Layout ids of the transition screen.
 */
public final class Layout {
    public static final int activity_custom_transition = R.layout.activity_custom_transition;
    public static final int dialog_transition_customize = R.layout.dialog_transition_customize;

    private Layout() {
    }
}
