/*
 * Holds a ColorPickerContainer for the pick view's touch callbacks. The field is final and set
 * once, at construction, from the container that is passed in.
 */
package app.ids.listener;

import com.quatatro.common.ui.ColorPickView;
import com.quatatro.common.ui.ColorPickerContainer;

/**
 * The pick view's touch listener: carries the container whose preview and colour listener the
 * touches drive.
 */
public final class TextViewHelper implements ColorPickView.OnTouchedListener {
    public final ColorPickerContainer container;

    public TextViewHelper(ColorPickerContainer container) {
        this.container = container;
    }
}
