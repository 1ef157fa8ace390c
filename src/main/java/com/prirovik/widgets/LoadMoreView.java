/*
 * A RelativeLayout that inflates a footer layout into itself and keeps the inner load_more layout
 * so that visibility calls can be sent to it.
 */
package com.prirovik.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.res.Ids;
import app.common.res.Layouts;

/**
 * 加载更多时，显示的 View.
 */
public class LoadMoreView extends RelativeLayout {
    public LoadMoreView(Context context) {
        super(context);
        inflate(getContext(), Layouts.widget_footer, this);
        loadMoreLayout = (RelativeLayout) findViewById(Ids.load_more);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), Layouts.widget_footer, this);
        loadMoreLayout = (RelativeLayout) findViewById(Ids.load_more);
    }

    /**
     * Only the inner layout changes; this container keeps its own visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        loadMoreLayout.setVisibility(visibility);
    }

    public RelativeLayout loadMoreLayout;
}
