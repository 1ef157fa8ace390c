/*
 * A LinearLayout whose direct children act as a single-choice group through their selected state.
 * onFinishInflate registers the inflated children as radios, makes this their click listener and
 * selects the child at checkedIndex. A click selects the clicked child, clears the others and
 * reports the index. setChecked changes the selection without notifying the listener.
 */
package com.quatatro.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RadioContainer extends LinearLayout implements View.OnClickListener {

    /**
     * Filled only in onFinishInflate, so children added later in code are not part of the group.
     */
    public List<View> radioViews = new ArrayList<>();

    /* default checked index, if negative number, no default checked */
    public int checkedIndex = -1;

    public OnCheckedChangedListener checkedListener;

    public RadioContainer(Context context) {
        super(context);
    }

    public RadioContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // Stays -1 if v is not a registered radio; every radio is then cleared and -1 is reported.
        int newCheckedIndex = -1;
        for (int i = 0; i < radioViews.size(); i++) {
            View radio = radioViews.get(i);
            if (radio == v) {
                newCheckedIndex = i;
                radio.setSelected(true);
            } else {
                radio.setSelected(false);
            }
        }
        checkedIndex = newCheckedIndex;
        if (checkedListener != null) {
            // Fires on every click, including a click on the radio that is already checked.
            checkedListener.onCheckedChanged(this, v, newCheckedIndex);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            v.setOnClickListener(this);
            v.setSelected(i == checkedIndex);
            radioViews.add(v);
            // The default is reported only if a listener is already set at inflation time. A
            // listener set afterwards gets no initial call.
            if (i == checkedIndex && checkedListener != null) {
                checkedListener.onCheckedChanged(this, v, i);
            }
        }
    }

    public void setChecked(int index) {
        // An out-of-range index is ignored. checkedIndex is not updated and no listener is called
        // in any case.
        if (index >= 0 && index < radioViews.size()) {
            for (int i = 0; i < radioViews.size(); i++) {
                if (i == index) {
                    radioViews.get(i).setSelected(true);
                } else {
                    radioViews.get(i).setSelected(false);
                }
            }
        }
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener checkedListener) {
        this.checkedListener = checkedListener;
    }


    public interface OnCheckedChangedListener {

        void onCheckedChanged(RadioContainer container, View view, int index);
    }


}
