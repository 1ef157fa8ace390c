/*
 * Text watcher that copies each edited text into the sticker dialog's editor bean. It then passes
 * the updated bean to the dialog's change listener, if one is set.
 */
package app.sticker.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.brilano.storymaker.views.story.sticker.TextStickerDialog;

public class StickerTextWatcher implements TextWatcher {
    public final TextStickerDialog dialog;

    public StickerTextWatcher(TextStickerDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The bean is updated before the listener runs, so the listener always receives the new
        // text; with no listener, only the bean changes.
        dialog.editorBean.text=s.toString();
        TextStickerDialog.TextChangeListener listener = dialog.changeListener;
        if (listener != null) {
            listener.onChange(dialog.editorBean);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
