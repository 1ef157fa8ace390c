/*
 * Copies one dimension id from R into a constant; the class cannot be instantiated.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * Dimension ids of the transition screen.
 */
public final class Dimen {
    public static final int content_left_margin = R.dimen.content_left_margin;

    private Dimen() {
    }
}
