/*
 * Drives the text sticker dialog from start to finish under Robolectric. The test types text,
 * picks the right-alignment button and a palette colour, then confirms, and checks the bean handed
 * to the dialog's confirm listener.
 */
package com.brilano.storymaker.views.story.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.sticker.TextEditorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TextStickerDialogTest {

    @Test
    public void typedTextAlignmentAndColourComeBackInTheBeanUnderTheStickersNames() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextStickerDialog dialog = new TextStickerDialog(activity, null, 0);
        // A one-element array gives the lambda somewhere to store the bean, since a lambda can
        // only capture effectively final locals.
        TextEditorBean[] confirmed = new TextEditorBean[1];
        dialog.confirmListener = bean -> confirmed[0] = bean;
        dialog.show();
        // Idling the main looper runs anything that show() posted before the test looks up views.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) dialog.findViewById(R.id.content_et)).setText("Hello");
        dialog.findViewById(R.id.gravity_right_iv).performClick();
        dialog.findViewById(R.id.text_color_iv).performClick();
        // Runs whatever the clicks posted to the main looper before the colour list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colors = dialog.findViewById(R.id.color_rv);
        // A RecyclerView creates its item views only when it is laid out. Without this measure and
        // layout pass at 1080 px wide and at most 400 px tall, getChildAt(0) would have no child
        // to click.
        colors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        colors.layout(0, 0, 1080, colors.getMeasuredHeight());
        // The fourth swatch of the first row is palette colour 3.
        colors.getChildAt(0).findViewById(R.id.color4).performClick();
        dialog.findViewById(R.id.bt_confirm_iv).performClick();

        assertNotNull(confirmed[0]);
        assertEquals("Hello", confirmed[0].text);
        assertEquals(2, confirmed[0].alignment);
        // The expected colour is read from the same AppUtils palette, so the check still holds if
        // the palette values change.
        assertEquals(AppUtils.getColors()[3], confirmed[0].textColor);

    }
}
