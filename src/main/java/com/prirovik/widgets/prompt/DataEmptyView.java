/*
 * A PromptView that hides itself (GONE) once constructed and adds nothing else.
 */
package com.prirovik.widgets.prompt;

import android.content.Context;
import android.util.AttributeSet;

public class DataEmptyView extends PromptView {
    public DataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(GONE);
    }
}
